/*
 * Load stages of a folder; FolderUIState starts from Unloaded.
 */
package com.evtatec.nebo.note

enum class FolderState {
    Loading,
    Loaded,

    Updating,

    Unloaded
}
