/*
 * Renders the dialog body for editing a note's name and, when allowed, its cover. NoteEditingPane
 * only copies fields of NoteEditingUIState into NoteEditingPaneContent, whose onCoverChanged
 * receives onCoverColorChanged. The content stacks a title, an optional cover preview and cover
 * picker, a name field, and a Cancel/OK row in one scrolling column. All state comes in as
 * parameters and every change goes back through the callbacks, so the caller must feed updated
 * values back for the screen to change.
 */
package com.evtatec.nebo.note.dialogs.ui.compose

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
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.note.dialogs.NoteEditingUIState
import com.evtatec.nebo.note.ui.compose.CoverData
import com.evtatec.nebo.note.ui.compose.Cover
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun NoteEditingPane(
        uiState: NoteEditingUIState,
        onNoteNameChanged: (String) -> Unit,
        onCoverColorChanged: (Int) -> Unit,
        onEdit: () -> Unit,
        onDismiss: () -> Unit
) {
    NoteEditingPaneContent(
            showCoverSection = uiState.canEditCover,
            noteName = uiState.noteTitle,
            coverData = uiState.noteCover,
            availableCovers = uiState.availableNoteCovers,
            onNoteNameChanged = onNoteNameChanged,
            onCoverChanged = onCoverColorChanged,
            onEdit = onEdit,
            onDismiss = onDismiss
    )
}

/**
 * Each callback is optional: with null, the buttons still render and react to clicks but do
 * nothing.
 */
@Composable
fun NoteEditingPaneContent(
        showCoverSection: Boolean,
        noteName: String,
        coverData: CoverData,
        availableCovers: ImmutableList<CoverData>,
        onNoteNameChanged: ((String) -> Unit)? = null,
        onCoverChanged: ((Int) -> Unit)? = null,
        onEdit: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
) {
    // Reading this CompositionLocal ties the layout choice to the current configuration, so a
    // width change is picked up on recomposition.
    val configuration = LocalConfiguration.current
    // Fill the whole screen on narrow displays, wrap the content otherwise
    val baseModifier =
            if (configuration.screenWidthDp.dp < 600.dp) {
                Modifier.fillMaxSize()
            } else {
                Modifier.wrapContentSize()
            }
    // Padding comes before verticalScroll, so the 24dp inset stays fixed around the scrolling area
    // instead of scrolling with the content.
    Column(
            modifier =
                    baseModifier
                            .testTag("note_editing_dialog_root")
                            .padding(24.dp)
                            .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
                text = stringResource(R.string.dialog_editNotebookTitle),
                modifier = Modifier.fillMaxSize(),
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = MaterialTheme.typography.titleLarge,
        )
        // When false, neither the preview nor the picker is composed, but the name field and
        // buttons still are.
        if (showCoverSection) {
            Cover(
                    cover = coverData,
                    modifier = Modifier.heightIn(max = 180.dp),
            )
            // The match is by colors alone, so the first cover with equal colors wins, and with no
            // match the index is -1.
            val coverIndex = availableCovers.indexOfFirst { it.colors == coverData.colors }
            NotebookCoverList(
                    covers = availableCovers,
                    selectedIndex = coverIndex,
                    modifier = Modifier.padding(top = 16.dp),
                    onColorSelected = onCoverChanged,
            )
        }
        // onConfirm gets the same callback as the OK button.
        NoteNameField(
                name = noteName,
                modifier = Modifier.testTag("note_editing_title_field").padding(top = 8.dp),
                nameHint = com.evtatec.nebo.R.string.note_creation_name_hint_notebook,
                onNoteNameChanged = onNoteNameChanged,
                onConfirm = onEdit
        )
        Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End),
                verticalAlignment = Alignment.Bottom,
        ) {
            // The elvis fallback keeps onClick non-null when no handler is given.
            TextButton(
                    onClick = onDismiss ?: {},
                    modifier = Modifier.testTag("note_editing_cancel_button").hoverHandCursor(),
            ) {
                Text(text = stringResource(android.R.string.cancel))
            }
            Button(
                    onClick = onEdit ?: {},
                    modifier = Modifier.testTag("note_editing_confirm_button").hoverHandCursor(),
            ) {
                Text(text = stringResource(android.R.string.ok))
            }
        }
    }
}
