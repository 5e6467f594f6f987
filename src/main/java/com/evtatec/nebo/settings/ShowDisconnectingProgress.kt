/*
 * Shows the disconnect progress dialog, labelled with the provider's display name, for GDrive or
 * Dropbox; None shows nothing. Cancellation is rethrown, and any other failure while building or
 * showing the dialog is logged rather than propagated.
 */
package com.evtatec.nebo.settings

import android.util.Log
import com.evtatec.nebo.R
import com.evtatec.nebo.cloudsync.CloudManager.CloudProviderType
import java.util.concurrent.CancellationException

fun showDisconnectingProgress(fragment: SyncSettingsFragment, provider: CloudProviderType) {
    // Fragment.resources needs an attached context, so nothing is shown while the fragment is
    // detached or has no view.
    if (fragment.isAdded && (fragment.view != null) && (fragment.context != null)) {
        val model = when (provider) {
            CloudProviderType.GDrive -> ProviderGDrive
            CloudProviderType.Dropbox -> ProviderDropbox
            CloudProviderType.None -> null
        }

        model?.run {
            try {
                fragment.showDisconnectProgress(
                    fragment.resources.getString(
                        R.string.disconnect_cloud,
                        fragment.resources.getString(name)
                    )
                )
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Exception) {
                Log.e("SyncSettingsFragmentTag", "Failed to show disconnect progress", e)
            }
        }
    }
}
