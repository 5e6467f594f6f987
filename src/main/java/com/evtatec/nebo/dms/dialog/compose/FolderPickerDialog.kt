/*
 * Shows a picker dialog with a search field as its title, the folders grouped under their
 * collection names, and confirm and cancel buttons. Every edit of the field goes to
 * viewModel.filter, and the view model answers through its state. Tapping a folder calls
 * selectFolder. The selection comes back through selectedFolder, which highlights that row and
 * enables confirm. Confirm hands the selected key to onConfirmed, while cancel and outside
 * dismissal call onDismiss.
 */
package com.evtatec.nebo.dms.dialog.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evtatec.nebo.dms.dialog.SimpleDMSViewModel
import com.evtatec.snt.core.NotebookKey

/**
 * Picks the folder that imported files or moved pages go to: the library's folders by collection,
 * narrowed by a search field; the primary action confirms the selected folder.
 */
@Composable
fun FolderPickerDialog(
    config: FolderPickerConfig,
    onDismiss: () -> Unit,
    onConfirmed: (NotebookKey) -> Unit,
    viewModel: SimpleDMSViewModel = viewModel(factory = SimpleDMSViewModel.factory),
) {
    // Until the LiveData emits, the state reads as Loading, so the first frame shows the spinner
    // rather than an empty list.
    val state by viewModel.state.observeAsState(SimpleDMSViewModel.DMSState.Loading)
    // Stays null until a folder is tapped, and that null keeps the confirm button disabled.
    val selectedFolder by viewModel.selectedFolder.observeAsState()
    // The field text lives here and the filter lives in the view model, so every change below
    // updates both together. Otherwise the shown text and the filtered list would drift apart.
    var query by remember { mutableStateOf("") }
    val singletons = `ComposableSingletons$FolderPickerDialogKt`

    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            OutlinedTextField(
                value = query,
                onValueChange = {
                    query = it
                    viewModel.filter(it)
                },
                singleLine = true,
                leadingIcon = singletons.searchIcon,
                trailingIcon = {
                    IconButton(onClick = {
                        query = ""
                        viewModel.filter("")
                    }, content = singletons.closeIcon)
                },
                modifier = Modifier.fillMaxWidth().testTag("folder_picker_search"),
            )
        },
        text = {
            when (val current = state) {
                is SimpleDMSViewModel.DMSState.Ready -> LazyColumn(modifier = Modifier.heightIn(max = 360.dp)) {
                    // Each collection adds a header item followed by one item per folder, all in
                    // the same lazy list. Collection and folder keys therefore share one key
                    // space, and Compose fails if two serialized keys are equal.
                    current.collections.forEach { collection ->
                        item(key = collection.collectionKey.serialize()) {
                            Text(
                                text = collection.name,
                                style = MaterialTheme.typography.titleSmall,
                                modifier = Modifier.padding(vertical = 8.dp),
                            )
                        }
                        // A row is highlighted when its key equals the selected one. Tapping only
                        // selects a folder; nothing is confirmed until the primary button is
                        // pressed.
                        items(collection.folders, key = { it.notebookKey.serialize() }) { folder ->
                            val isSelected = folder.notebookKey == selectedFolder
                            Text(
                                text = folder.name,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(
                                        if (isSelected) MaterialTheme.colorScheme.secondaryContainer
                                        else MaterialTheme.colorScheme.surface,
                                    )
                                    .clickable { viewModel.selectFolder(folder.notebookKey) }
                                    .padding(12.dp)
                                    .testTag("folder_picker_folder"),
                            )
                        }
                    }
                }
                // A label resource of 0 means no label, because 0 is never a valid resource id. In
                // that case the column stays empty rather than calling stringResource with 0.
                SimpleDMSViewModel.DMSState.NoFolder -> Column {
                    if (config.emptyStateLabelRes != 0) {
                        Text(stringResource(config.emptyStateLabelRes))
                    }
                }
                // Shown before the first emission and whenever the view model reports Loading
                // again.
                SimpleDMSViewModel.DMSState.Loading -> Box { CircularProgressIndicator() }
            }
        },
        confirmButton = {
            TextButton(
                enabled = selectedFolder != null,
                onClick = { selectedFolder?.let(onConfirmed) },
                modifier = Modifier.testTag("folder_picker_confirm"),
            ) {
                // The label comes from the config, so the same dialog can carry a different action
                // wording for each caller.
                Text(stringResource(config.primaryActionLabelRes))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = singletons.cancelLabel)
        },
    )
}
