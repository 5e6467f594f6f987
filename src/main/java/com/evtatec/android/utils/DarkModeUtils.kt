package com.evtatec.android.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Returns `true` if dark mode is currently active, `false` otherwise.
 */
fun Context.isDarkMode(): Boolean {
    // Masks out the other uiMode bits, so NIGHT_NO and NIGHT_UNDEFINED both give false. The
    // Fragment variant throws when the fragment is not attached.
    return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Returns `true` if dark mode is currently active, `false` otherwise.
 */
fun Activity.isDarkMode() = (this as Context).isDarkMode()

/**
 * Returns `true` if dark mode is currently active, `false` otherwise.
 */
fun Fragment.isDarkMode() = requireContext().isDarkMode()

/**
 * Returns `true` if dark mode is currently active, `false` otherwise.
 */
fun View.isDarkMode() = context.isDarkMode()

/**
 * The same checks as one object, for the callers that name it and hand the context, fragment or
 * view as an argument.
 */
object DarkModeUtils {
    @JvmStatic
    fun isDarkMode(context: Context): Boolean = context.isDarkMode()

    @JvmStatic
    fun isDarkMode(fragment: Fragment): Boolean = fragment.isDarkMode()

    @JvmStatic
    fun isDarkMode(view: View): Boolean = view.isDarkMode()
}
