/*
 * Declares importing a notebook from a Uri into an ImportController.ImportResult, and cleaning up
 * whatever that import left behind.
 */
package com.evtatec.nebo.dms.core

import android.net.Uri
import com.evtatec.nebo.dms.util.ImportController
import com.evtatec.snt.core.CollectionKey

interface INotebookImporter {

    fun importNotebook(importUri: Uri, collectionKey: CollectionKey, filename: String): ImportController.ImportResult

    fun clean(importResult: ImportController.ImportResult)
}
