/*
 * Tells the folder editor whether it is creating or editing.
 */
package com.evtatec.nebo.dms.edit_new_folder

enum class FolderEditorAction {
    CREATE, EDIT
}
