/*
 * Shows a pane for renaming a note and choosing its cover. NoteEditingPane observes the view
 * model's UI state and hands its fields, plus the caller's callbacks, to NoteEditingPaneContent.
 * That composable lays out an optional cover preview and picker, a name field, and a row with a
 * cancel button and a confirm button. Because the content composable has no state of its own and
 * takes nullable callbacks, it can be shown without any view model.
 */
package com.evtatec.nebo.note.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evtatec.nebo.R
import com.evtatec.nebo.note.NoteEditingUIState
import com.evtatec.nebo.note.NoteEditingViewModel
import kotlinx.collections.immutable.ImmutableList

@Composable
fun NoteEditingPane(
    noteEditingViewModel: NoteEditingViewModel,
    onNoteNameChanged: (String) -> Unit,
    onCoverColorChanged: (Int) -> Unit,
    onEdit: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Until the LiveData emits, observeAsState supplies a default NoteEditingUIState(), so the
    // pane renders at once; each later emission recomposes it with the new title, cover and cover
    // list.
    val noteEditingUIState by noteEditingViewModel.noteEditingUIState.observeAsState(NoteEditingUIState())
    NoteEditingPaneContent(
        canEditCover = noteEditingUIState.canEditCover,
        noteName = noteEditingUIState.noteTitle,
        coverData = noteEditingUIState.noteCover,
        availableCovers = noteEditingUIState.availableNoteCovers,
        onNoteNameChanged = onNoteNameChanged,
        onCoverColorChanged = onCoverColorChanged,
        onEdit = onEdit,
        onDismiss = onDismiss,
    )
}

@Composable
fun NoteEditingPaneContent(
    canEditCover: Boolean,
    noteName: String,
    coverData: CoverData,
    availableCovers: ImmutableList<CoverData>,
    onNoteNameChanged: ((String) -> Unit)? = null,
    onCoverColorChanged: ((Int) -> Unit)? = null,
    onEdit: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
) {
    // Uses the current screen width, so the pane recomputes this on rotation or resize; for
    // example, 411dp is compact and fills the screen, while 800dp only wraps its content.
    val isRegularWindowClass = LocalConfiguration.current.screenWidthDp.dp >= 600.dp
    val modifier = if (isRegularWindowClass) {
        Modifier.wrapContentSize()
    } else {
        Modifier.fillMaxSize() // Take full screen when compact window size
    }
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp) // At least 24dp from window edges
            .verticalScroll(rememberScrollState()), // Scrollable if extra long content
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When canEditCover is false, both the preview and the picker are left out, and only the
        // name field and buttons remain.
        if (canEditCover) {
            Cover(
                coverData = coverData,
                modifier = Modifier.heightIn(max = 180.dp)
            )

            NotebookCoverList(
                availableCovers = availableCovers,
                coverSelectedIndex = availableCovers.indexOfFirst {
                    it.colors == coverData.colors
                },
                modifier = Modifier.padding(top = 16.dp),
                onCoverColorChanged = onCoverColorChanged
            )
        }

        // The label is the same string resource whether or not the cover section is shown.
        NoteNameField(
            noteDefaultName = noteName,
            modifier = Modifier.padding(top = 8.dp),
            labelStringId = R.string.note_creation_name_hint_notebook,
            onNoteNameChanged = onNoteNameChanged
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(
                space = 16.dp,
                alignment = Alignment.End
            ),
            verticalAlignment = Alignment.Bottom
        ) {
            // A null callback becomes an empty lambda, so the button is still drawn and clickable
            // but has no effect.
            TextButton(
                onClick = onDismiss ?: {},
                content = { Text(stringResource(R.string.action_sheet_action_cancel)) },
            )

            Button(
                onClick = onEdit ?: {},
                content = { Text(stringResource(R.string.note_creation_cta_create_notebook)) }
            )
        }
    }
}
