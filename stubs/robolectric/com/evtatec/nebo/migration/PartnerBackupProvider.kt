package com.evtatec.nebo.migration

// Stand-in for the partner app's backup ContentProvider (authority com.evtatec.nebo.lenovo.backup),
// which the partner-app migration (ContentResolverLenovoBackupSource) calls. Registered under
// Robolectric by the test that runs the migration (Robolectric.setupContentProvider); it serves the
// backup file that test hands it, through the calls and states the migration reads: startBackup,
// getStatus (idle, backing, done or error) and the backup stream.

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException

class PartnerBackupProvider : ContentProvider() {

    companion object {
        const val AUTHORITY = "com.evtatec.nebo.lenovo.backup"

        /** The partner app's backup; null when it has none to give. */
        @Volatile
        var backupFile: File? = null
    }

    private var started = false
    private var statusCalls = 0

    override fun onCreate() = true

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? = when (method) {
        "startBackup" -> {
            started = true
            statusCalls = 0
            status()
        }
        "getStatus" -> status()
        else -> null
    }

    /** A started backup reports one progress step before it is done. */
    private fun status(): Bundle = Bundle().apply {
        val file = backupFile
        when {
            !started -> putString("phase", "idle")
            file == null || !file.isFile -> {
                putString("phase", "error")
                putString("error_code", "no_backup")
                putString("error_message", "The partner app has no backup to give")
            }
            statusCalls++ == 0 -> {
                putString("phase", "backing")
                putInt("current", 0)
                putInt("total", 1)
            }
            else -> {
                putString("phase", "done")
                putString("uri", "content://$AUTHORITY/backup")
            }
        }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = backupFile?.takeIf { it.isFile && uri.lastPathSegment == "backup" }
            ?: throw FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
