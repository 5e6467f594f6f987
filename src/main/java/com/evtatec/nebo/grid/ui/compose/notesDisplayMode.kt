/*
 * Shows one icon button whose icon follows the grid's notes display mode, read from the
 * GridViewModel's folder state; a click asks the view model to toggle the mode.
 */
package com.evtatec.nebo.grid.ui.compose

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.evtatec.nebo.grid.FolderUIState
import com.evtatec.nebo.grid.GridViewModel

@Composable
fun NotesDisplayMode(gridViewModel: GridViewModel) {
    // A default FolderUIState stands in until the LiveData emits, so its display mode picks the
    // first icon.
    val viewState by gridViewModel.getFolderUIState().observeAsState(initial = FolderUIState())
    val iconResource = viewState.displayMode.iconResource

    DisplayModeButton(icon = iconResource, onButtonClicked = gridViewModel::toggleNotesDisplayMode)
}

@Composable
fun DisplayModeButton(
    modifier: Modifier = Modifier,
    icon: Int,
    onButtonClicked: () -> Unit
) {
    IconButton(
        onClick = onButtonClicked,
        modifier = modifier
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = icon),
            contentDescription = null,
            tint = MaterialTheme.colors.onSurface
        )
    }
}
