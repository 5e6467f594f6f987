package com.evtatec.android.utils

import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Displays the dialog only if no dialog with the same tag is already shown.
 */
fun DialogFragment.showAtMostOnce(fragmentManager: FragmentManager, tag: String) {
    // Locking on the dialog class only serialises calls made for dialogs of the same class.
    synchronized(javaClass) {
        val existingFragment = fragmentManager.findFragmentByTag(tag)
        if (existingFragment !is DialogFragment) {
            show(fragmentManager, tag)
            // Commits the show right away, so the next call already finds the tag.
            fragmentManager.executePendingTransactions()
        }
    }
}

/**
 * Make sure the soft keyboard doesn't hide the entire dialog
 */
fun DialogFragment.allowWindowToBeResizedWithVirtualKeyboard() {
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

/** Listens on this activity's fragment manager for the results sent under [requestKey]. */
fun androidx.fragment.app.FragmentActivity.setFragmentResultListener(
    requestKey: String,
    listener: (requestKey: String, result: android.os.Bundle) -> Unit
) {
    supportFragmentManager.setFragmentResultListener(requestKey, this, listener)
}

/**
 * The same helpers as one object, for the callers that name it and hand the dialog as an
 * argument.
 */
object DialogFragmentExt {
    @JvmStatic
    fun showAtMostOnce(dialogFragment: DialogFragment, fragmentManager: FragmentManager, tag: String) =
        dialogFragment.showAtMostOnce(fragmentManager, tag)

    @JvmStatic
    fun allowWindowToBeResizedWithVirtualKeyboard(dialogFragment: DialogFragment) =
        dialogFragment.allowWindowToBeResizedWithVirtualKeyboard()
}
