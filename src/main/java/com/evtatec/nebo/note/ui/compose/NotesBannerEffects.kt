/*
 * Turns the notes view model's folder and storage state into banners and a blocking dialog.
 * NotesSystemBanners observes two LiveData streams as Compose state. Each change restarts a
 * LaunchedEffect keyed to that value, which pushes or dismisses banners through BannerViewModel.
 * The storage effect only raises a flag, and the dialog is drawn during composition while that
 * flag is true. Closing the dialog records the popup as seen, so Critical does not reopen it until
 * a Low or Good state resets that record.
 */
package com.evtatec.nebo.note.ui.compose

import android.content.Intent
import android.os.storage.StorageManager
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.evtatec.nebo.R
import com.evtatec.nebo.banner.Banner
import com.evtatec.nebo.banner.BannerViewModel
import com.evtatec.nebo.banner.Priority
import com.evtatec.nebo.banner.Type
import com.evtatec.nebo.common.utils.PlatformUtils
import com.evtatec.nebo.note.FolderState
import com.evtatec.nebo.note.FolderUIState
import com.evtatec.nebo.note.NotesViewModel
import com.evtatec.nebo.storage.StorageState
import com.evtatec.nebo.utils.getSupportURL

/**
 * Used as a prefix: the corrupted-page banner id appends the notebook uuid, so each notebook gets
 * its own banner id.
 */
const val BANNER_ID_CORRUPTED_PAGE = "MainActivity.BANNER_ID_CORRUPTED_PAGE"
const val BANNER_ID_STORAGE_WARNING = "MainActivity.BANNER_ID_STORAGE_WARNING"

@Composable
fun NotesSystemBanners(
    notesViewModel: NotesViewModel,
    bannerViewModel: BannerViewModel,
) {
    val context = LocalContext.current
    // These initial values stand in until each LiveData has a value: an empty FolderUIState and a
    // Good storage state.
    val folderUIState by notesViewModel.folderUIState.observeAsState(FolderUIState())
    val storageState by notesViewModel.storageState.observeAsState(StorageState.Good())

    // Restarts whenever folderUIState changes by equality, cancelling any run still in progress.
    LaunchedEffect(folderUIState) {
        val notebookKey = folderUIState.notebookKey

        // Nothing happens while no notebook is set or the folder is not Loaded, so a folder that
        // is still loading neither raises nor clears the banner.
        if (notebookKey != null && folderUIState.folderState == FolderState.Loaded) {
            val bannerId = "$BANNER_ID_CORRUPTED_PAGE.${notebookKey.uuid()}"
            if (folderUIState.hasCorrupted) {
                val bannerMessage = context.getString(R.string.corrupted_banner_notes_message)
                val bannerActionLabel = context.getString(R.string.corrupted_banner_contact_support)
                val onClickCallback = Runnable { PlatformUtils.openUrl(context, getSupportURL(context)) }
                val banner = Banner.CorruptedBanner(bannerId, bannerMessage, Type.PERMANENT, bannerActionLabel, onClickCallback)
                bannerViewModel.push(banner, true)
            } else {
                // Dismisses by priority rather than by id, so every FORBIDDEN and CORRUPTED banner
                // goes, not only this notebook's.
                bannerViewModel.dismiss(Priority.FORBIDDEN, false)
                bannerViewModel.dismiss(Priority.CORRUPTED, false)
            }
        }
    }

    // Remembered flag that drives the dialog below; it survives recomposition but not leaving the
    // composition.
    var showCriticalStorageDialog by remember { mutableStateOf(false) }

    LaunchedEffect(storageState) {
        when (storageState) {
            is StorageState.Critical -> {
                // In the Critical state the low-storage warning banner is removed, and the dialog
                // takes its place.
                bannerViewModel.dismiss(BANNER_ID_STORAGE_WARNING)
                BannerViewModel.removeBannerFromBlackList(BANNER_ID_STORAGE_WARNING)
                // Opens the dialog only if it has not been closed since storage was last Low or
                // Good.
                if (!notesViewModel.hasStoragePopupBeenShown()) {
                    showCriticalStorageDialog = true
                }
            }

            is StorageState.Low -> {
                // Resetting the seen flag means a later drop from Low to Critical shows the dialog
                // again.
                notesViewModel.setStoragePopupSeen(false)
                val message = context.getString(R.string.banner_low_storage_message)
                val actionLabel = context.getString(R.string.banner_low_storage_setting)
                // Opens the system screen for freeing storage.
                val onClickCallback = Runnable { context.startActivity(Intent(StorageManager.ACTION_MANAGE_STORAGE)) }
                val banner = Banner.WarningBanner(BANNER_ID_STORAGE_WARNING, message, Type.PERMANENT, actionLabel, onClickCallback)
                bannerViewModel.push(banner, true)
            }

            is StorageState.Good -> {
                bannerViewModel.dismiss(BANNER_ID_STORAGE_WARNING)
                BannerViewModel.removeBannerFromBlackList(BANNER_ID_STORAGE_WARNING)
                notesViewModel.setStoragePopupSeen(false)
            }
        }
    }

    // The dialog exists only while the flag is true; onDismiss clears the flag, which removes the
    // dialog on the next recomposition.
    if (showCriticalStorageDialog) {
        CriticalStorageAlertDialog(
            onDismiss = {
                notesViewModel.setStoragePopupSeen(true)
                showCriticalStorageDialog = false
            }
        )
    }
}

@Composable
private fun CriticalStorageAlertDialog(
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current

    // The empty onDismissRequest ignores back presses and outside taps, so only the two buttons
    // close the dialog, and both call onDismiss.
    AlertDialog(
        onDismissRequest = { /* Blocking dialog - no dismiss */ },
        title = {
            Text(
                text = stringResource(R.string.storage_critical_dialog_title),
                style = MaterialTheme.typography.headlineSmall,
            )
        },
        text = {
            Text(
                text = stringResource(R.string.storage_critical_dialog_message),
                style = MaterialTheme.typography.bodyMedium,
            )
        },
        confirmButton = {
            TextButton(
                onClick = {
                    context.startActivity(Intent(StorageManager.ACTION_MANAGE_STORAGE))
                    onDismiss()
                }
            ) {
                Text(stringResource(R.string.storage_critical_dialog_action))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                // Cancel closes the dialog without opening storage settings, but still marks the
                // popup as seen.
                Text(stringResource(android.R.string.cancel))
            }
        }
    )
}
