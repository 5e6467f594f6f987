package com.evtatec.nebo.dms.core

import android.net.Uri
import com.evtatec.nebo.dms.util.ImportController

/**
 * Service to import .nebo files.
 */
interface INeboFileImporter {

    /**
     * Imports a nebo file.
     * @param importUri: The uri of the file to import.
     * @return the import result @see [ImportController.ImportResult]
     */
    fun importNeboFile(importUri: Uri): ImportController.ImportResult
}
