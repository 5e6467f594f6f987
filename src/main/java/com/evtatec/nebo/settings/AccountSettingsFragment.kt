package com.evtatec.nebo.settings

import android.content.Context

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.nebo.R
import com.evtatec.nebo.cloudsync.CloudManager

internal fun computeAccountFreemiumDisplayState(
    hasPaidEntitlement: Boolean,
    isFreePeriod: Boolean
): AccountFreemiumDisplayState {
    // A paid entitlement outranks a free period: both true gives the premium title and paid
    // summary.
    val titleRes = when {
        hasPaidEntitlement -> R.string.pref_account_in_apps_premium_title
        isFreePeriod -> R.string.pref_account_in_apps_trial_title
        else -> R.string.pref_account_in_apps_freemium_title
    }
    val summaryRes = when {
        hasPaidEntitlement -> R.string.pref_account_freemium_summary_paid
        isFreePeriod -> R.string.pref_account_freemium_summary_trial
        else -> R.string.pref_account_freemium_summary_free
    }
    return AccountFreemiumDisplayState(
        titleRes = titleRes,
        summaryRes = summaryRes,
        isPurchased = hasPaidEntitlement
    )
}

/**
 * The application context must implement CloudManager.Provider, or the cast throws
 * ClassCastException.
 */
internal fun showSignOutConfirmationDialog(context: Context, completion: () -> Unit) {
    val cloudManager = (context.applicationContext as CloudManager.Provider).provideCloudManager()
    MaterialAlertDialogBuilder(context).apply {
        if (cloudManager.isCloudConnected) {
            setTitle(R.string.sso_login_disconnect_dialog_title)
            setMessage(R.string.sso_login_disconnect_dialog_message)
        } else {
            setMessage(context.getString(R.string.sso_login_disconnect_dialog_title))
        }
        // completion runs only from the positive button.
        setPositiveButton(R.string.sso_login_disconnect_dialog_positive_button) { _, _ -> completion() }
        // A null listener means the negative button just dismisses the dialog.
        setNegativeButton(R.string.sso_login_disconnect_dialog_negative_button, null)
        create().show()
    }
}
