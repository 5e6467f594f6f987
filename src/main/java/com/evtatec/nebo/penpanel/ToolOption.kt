/*
 * Icon, label and the tool property key/value one option applies.
 */
package com.evtatec.nebo.penpanel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ToolOption(
    @DrawableRes
    val iconRes: Int,
    @StringRes
    val labelRes: Int,
    val propertyKey: String,
    val propertyValue: String,
)
