/*
 * Shows a modal dialog that edits a note's title through a NoteEditingViewModel. The title is read
 * from the view model's LiveData state, and each edit goes back through setTitle. Confirming calls
 * applyChanges and then dismisses. Cancelling, or dismissing from outside, only calls onDismiss,
 * so the edits are never applied.
 */
package com.evtatec.nebo.note.dialogs.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.nebo.R
import com.evtatec.nebo.dms.ui.compose.NeboDialogTheme
import com.evtatec.nebo.note.dialogs.NoteEditingUIState
import com.evtatec.nebo.note.dialogs.NoteEditingViewModel
import com.evtatec.snt.core.PageKey

/**
 * The default view model is keyed by "noteRename:" plus the serialized page key. Each page
 * therefore gets its own instance in the owning ViewModelStore, while dialogs for the same page
 * share one.
 */
@Composable
fun NoteRenameDialog(
    pageKey: PageKey,
    onDismiss: () -> Unit,
    noteEditingViewModel: NoteEditingViewModel = viewModel(
        key = "noteRename:" + pageKey.serialize(),
        factory = NoteEditingViewModel.NoteEditionViewModelFactory(pageKey) ,
    ),
) {
    // Until the LiveData emits, the initial NoteEditingUIState() is used, so the field starts from
    // that default title.
    val state = noteEditingViewModel.noteEditingUIState.observeAsState(NoteEditingUIState())
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = MaterialTheme.shapes.medium) {
            // Tint and background come from the enclosing Material color scheme's primary and
            // surface colors.
            NeboDialogTheme(
                tintColor = MaterialTheme.colorScheme.primary,
                backgroundColor = MaterialTheme.colorScheme.surface,
            ) {
                Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(24.dp)) {
                    Text(stringResource(R.string.note_title_dialog_title), modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Start, maxLines = 1, style = MaterialTheme.typography.titleLarge)

                    // The OK button and the field's confirm action share this lambda, so both
                    // paths call applyChanges before onDismiss.
                    val onDone = {
                        noteEditingViewModel.applyChanges()
                        onDismiss()
                    }
                    NoteNameField(name = state.value.noteTitle, onNoteNameChanged = noteEditingViewModel::setTitle, onConfirm = onDone, modifier = Modifier.fillMaxWidth(), nameHint = R.string.note_creation_name_hint_notebook)

                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End), verticalAlignment = Alignment.Bottom) {
                        // Cancel only dismisses. Titles already passed to setTitle stay in the
                        // view model without applyChanges being called.
                        TextButton(onClick = onDismiss, modifier = Modifier.hoverHandCursor()) {
                            Text(stringResource(android.R.string.cancel))
                        }

                        Button(onClick = onDone, modifier = Modifier.hoverHandCursor()) {
                            Text(stringResource(android.R.string.ok))
                        }
                    }
                }
            }
        }
    }
}
