/*
 * Builds and shows a three-button Material alert dialog from string resource ids: the love-it
 * choice is the positive button, needs-work is the neutral button and later is the negative
 * button, and each button gets its caller-supplied click listener.
 */
package com.evtatec.nebo.rating

import android.content.DialogInterface
import android.content.Context
import androidx.annotation.StringRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder

fun showPreRatingDialog(context: Context,
                        @StringRes title: Int,
                        @StringRes subtitle: Int,
                        @StringRes loveItButtonText: Int,
                        loveItButtonClickListener: DialogInterface.OnClickListener,
                        @StringRes needsWorkButtonText: Int,
                        needsWorkButtonClickListener: DialogInterface.OnClickListener,
                        @StringRes laterButtonText: Int,
                        laterButtonClickListener: DialogInterface.OnClickListener) {
    MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(subtitle)
            .setPositiveButton(loveItButtonText, loveItButtonClickListener)
            .setNeutralButton(needsWorkButtonText, needsWorkButtonClickListener)
            .setNegativeButton(laterButtonText, laterButtonClickListener)
            .setCancelable(false)
            .show()
}
