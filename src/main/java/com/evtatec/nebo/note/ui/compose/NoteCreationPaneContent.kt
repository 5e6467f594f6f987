/*
 * Lays out the pane's cancel and create actions in a full-width row with 24dp horizontal and 8dp
 * vertical padding.
 */
package com.evtatec.nebo.note.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evtatec.nebo.R

@Composable
internal fun NoteCreationPaneContentButtons(onDismiss: (() -> Unit)?, onCreate: (() -> Unit)?) {
    // Alignment.End inside spacedBy packs both buttons against the end edge with 16dp between
    // them, so cancel sits just before create.
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End), verticalAlignment = Alignment.Top, modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp)) {
        // A null callback becomes an empty lambda here and at create, leaving the button clickable
        // with no effect.
        TextButton(onClick = onDismiss ?: {}) { Text(text = stringResource(id = R.string.cancel)) }
        Button(onClick = onCreate ?: {}) { Text(text = stringResource(id = R.string.create)) }
    }
}
