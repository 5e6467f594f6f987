@file:JvmName("ResourcesExt")

package com.evtatec.android.utils

/** Resource id meaning "no resource". */
const val ID_NULL = 0

/** The colour that the theme of this context gives to the attribute [attr]. */
fun android.content.Context.resolveColorAttribute(@androidx.annotation.AttrRes attr: Int): Int {
    val value = android.util.TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != ID_NULL) androidx.core.content.ContextCompat.getColor(this, value.resourceId) else value.data
}
