/*
 * Shows a dialog for editing a page's title and cover color. It is backed by a view model whose
 * key is built from the page's serialized key. The view model's UI state LiveData is observed and
 * handed to the pane. Field edits go straight to the view model's setters, and confirming calls
 * applyChanges before dismissing. On narrow screens the dialog fills the window with square
 * corners.
 */
package com.evtatec.nebo.note.dialogs.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evtatec.nebo.dms.ui.compose.NeboDialogTheme
import com.evtatec.nebo.note.dialogs.NoteEditingUIState
import com.evtatec.nebo.note.dialogs.NoteEditingViewModel
import com.evtatec.snt.core.PageKey

/**
 * The default view model is requested with a per-page key, so recompositions for the same page
 * keep one instance while another page gets its own.
 */
@Composable
fun NoteEditingDialog(
    pageKey: PageKey,
    onDismiss: () -> Unit,
    noteEditingViewModel: NoteEditingViewModel =
        viewModel(
            key = "noteEditing:" + pageKey.serialize(),
            factory = NoteEditingViewModel.NoteEditionViewModelFactory(pageKey),
        ),
) {
    // Widths up to and including 600 dp count as small: 600 is small, 601 is not.
    val isSmallScreen = LocalConfiguration.current.screenWidthDp.dp <= 600.dp

    val noteEditingUiStateLiveData = noteEditingViewModel.noteEditingUIState
    // Until the LiveData emits a value, the pane receives a default NoteEditingUIState.
    val noteEditingUiState = noteEditingUiStateLiveData.observeAsState(
        NoteEditingUIState()
    )

    // Turning off the platform default width on small screens lets fillMaxSize span the whole
    // window.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = !isSmallScreen,
        )
    ) {
        val dialogModifier = if (isSmallScreen) {
            Modifier.fillMaxSize()
        } else {
            // Larger screens use 90% of the available width.
            Modifier.fillMaxWidth(0.9f)
        }
        val dialogShape = if (isSmallScreen) {
            RectangleShape
        } else {
            MaterialTheme.shapes.medium
        }
        Surface(modifier = dialogModifier, shape = dialogShape) {
            NeboDialogTheme(
                tintColor = MaterialTheme.colorScheme.primary,
                backgroundColor = MaterialTheme.colorScheme.surface
            ) {

                // Only onEdit calls applyChanges; cancelling calls onDismiss alone.
                NoteEditingPane(
                    noteEditingUiState.value,
                    onNoteNameChanged = noteEditingViewModel::setTitle,
                    onCoverColorChanged = noteEditingViewModel::setCoverColor,
                    onEdit = {
                        noteEditingViewModel.applyChanges()
                        onDismiss()
                    },
                    onDismiss = onDismiss
                )
            }
        }
    }
}
