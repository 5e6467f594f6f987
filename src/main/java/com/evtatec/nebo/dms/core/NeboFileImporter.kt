/*
 * Imports an external .nebo file by copying the content at the given Uri into the working
 * directory through ImportController.copyFile.
 */
package com.evtatec.nebo.dms.core

import android.app.Application
import android.net.Uri
import com.evtatec.nebo.dms.util.ImportController
import com.evtatec.nebo.log.TechnicalLoggerProvider
import java.io.File
import java.util.UUID

class NeboFileImporter(
    val application: Application,
    private val workingDir: File
) : INeboFileImporter {

    override fun importNeboFile(importUri: Uri): ImportController.ImportResult {
        // Each import gets a fresh random UUID file name. The logger is passed only when the
        // Application implements TechnicalLoggerProvider; otherwise it is null.
        return ImportController.copyFile(
            application,
            workingDir,
            importUri,
            "${UUID.randomUUID()}.nebo",
            (application as? TechnicalLoggerProvider)?.provideTechnicalLogger()
        )
    }
}
