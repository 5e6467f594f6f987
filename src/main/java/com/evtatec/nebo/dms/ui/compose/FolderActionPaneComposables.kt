/*
 * Supplies composable lambdas for a folder action pane: a hint label for the folder title, and a
 * cancel label taken from the common module's strings. Both use the material Text, not material3.
 */
package com.evtatec.nebo.dms.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.evtatec.nebo.dms.R

internal object FolderActionPaneComposables {

    val folderTitleHintText = @Composable {
        Text(text = stringResource(R.string.folder_title_hint))
    }

    // Content of a TextButton, hence the RowScope receiver
    val cancelText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(com.evtatec.nebo.common.R.string.dialog_cancel))
    }
}
