/*
 * Immutable state for the folder editor dialog: title and confirm strings, whether confirming is
 * allowed, the name, the collection and its choices, and the colour.
 */
package com.evtatec.nebo.dms.edit_new_folder

import androidx.annotation.StringRes
import com.evtatec.nebo.dms.R
import com.evtatec.snt.core.CollectionKey
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * The defaults describe a new-folder dialog with an empty name, confirming disabled and colour 0.
 */
data class FolderEditorState(
    @StringRes val dialogTitle: Int = R.string.dialog_new_folder_title,
    @StringRes val dialogConfirmTitle: Int = R.string.action_create_notebook,
    val isActionAllowed: Boolean = false,
    val folderName: String = "",
    val collectionKey: CollectionKey = CollectionKey(),
    val collectionNames: ImmutableMap<CollectionKey, String> = persistentMapOf(),
    val folderColor: Int = 0,
    val folderColors: ImmutableList<Int> = colors
)
