package com.evtatec.nebo.grid

/**
 * Meta-state of a notebook.
 * It contains generic information about a notebook. It does not contain any information about the
 * content of the notebook. See [PageModel].
 */
enum class NotebookState {
    /**
     * Notebook is being loaded in memory.
     */
    Loading,

    /**
     * Notebook info is loaded in memory and up-to-date with disk.
     */
    Loaded,

    /**
     * Notebook info is loaded in memory but is being updated with disk info.
     */
    Updating,

    /**
     * Notebook info is not loaded in memory.
     */
    Unloaded
}
