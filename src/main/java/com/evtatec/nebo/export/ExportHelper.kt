/*
 * Builds Android share intents for exported files and backups, and tracks whether an export
 * chooser was shown. getExportIntent turns file paths into FileProvider content URIs and wraps
 * them in a view intent. It passes that intent to getChooserIntent, which builds either a custom
 * chooser for HTML or a send chooser. For the send chooser, getIndividualIntents supplies the
 * first entries and some apps are moved to the front. exportBackup follows the same pattern for
 * one backup file and starts the chooser itself. Two flags record exporting: one kept in memory
 * under a lock, one stored in default shared preferences so it outlives the process.
 */
package com.evtatec.nebo.export

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.evtatec.atk.core.MimeType
import com.evtatec.nebo.common.R
import com.evtatec.nebo.common.utils.DialogUtils
import com.evtatec.nebo.common.utils.FileUtils
import com.evtatec.snt.dms.NeboBackupController
import java.io.File

object ExportHelper {
    /**
     * Guards wasExportDisplayed so the three accessors below read and write it one thread at a
     * time.
     */
    private val ExportLock = Any()
    /**
     * Kept in memory only, so it is false again after every process restart, unlike the preference
     * written by setProbablyGoneExportingInternal.
     */
    private var wasExportDisplayed = false

    /**
     * Returns an intent out of an export type and a collection of paths to the exported file
     */
    @JvmStatic
    fun getExportIntent(context: Context, exportType: MimeType, outputFiles: Collection<String>): Intent {
        // Throws IllegalStateException on an empty collection, because the first URI below becomes
        // the intent data.
        check(outputFiles.isNotEmpty()) { "Can't generate an export intent if there is no file to share" }

        // 1. prepare the data
        val exportUris = ArrayList(outputFiles.map { path ->
            FileProvider.getUriForFile(
                context, "com.evtatec.nebo.file",
                File(path)
            )
        })
        // This view intent is never launched directly; getChooserIntent uses its data, type, flags
        // and extras to build the send intent and to query which apps can view the file.
        val openIntent = Intent(Intent.ACTION_VIEW).apply {
            // The read-grant flag lets receiving apps open the content URIs; getChooserIntent
            // copies these flags onto every intent it derives.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
            if (exportType == MimeType.TEXT && outputFiles.size == 1) {
                // For a single text file the whole content is read into memory, so the chooser can
                // share it as plain text instead of as a file.
                putExtra(Intent.EXTRA_TEXT, FileUtils.readFile(File(outputFiles.first())))
            }
            // Only the first URI is the data, while every URI, the first included, also travels in
            // the stream list.
            setDataAndType(exportUris.first(), exportType.contentType)
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, exportUris)
        }

        // 2. create the chooser
        val chooserTitle = context.getString(
            when (exportType) {
                MimeType.DOCX -> R.string.export_to_word
                MimeType.HTML -> R.string.view_in_browser
                MimeType.PDF -> R.string.export_to_pdf
                MimeType.PNG -> R.string.export_to_png
                MimeType.SVG -> R.string.export_to_svg
                MimeType.TEXT -> R.string.share_as_text
                MimeType.PPTX -> com.evtatec.nebo.R.string.export_to_powerpoint
                MimeType.NEBO -> R.string.export_to_nebo
                else -> 0
            }
        )
        return getChooserIntent(context, openIntent, chooserTitle, exportType)
    }

    @JvmStatic
    fun getChooserIntent(context: Context, openIntent: Intent, title: String, exportType: MimeType): Intent {
        // Special case for openning html in chrome
        if (exportType == MimeType.HTML) {
            // For HTML the view intent itself is offered, plus one extra entry aimed at the
            // browser activity named by the two string resources, with the same URI, type and
            // grant flags.
            val chromeIntent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(openIntent.data, openIntent.type)
                setClassName(
                    context.getString(R.string.chrome_package_name),
                    context.getString(R.string.chrome_class_name)
                )
                addFlags(openIntent.flags)
            }
            val customChooser = DialogUtils.createCustomChooser(
                openIntent,
                title,
                arrayOf(chromeIntent),
                context.packageManager
            )
            return customChooser
        } else {
            // Build the actual intent to send
            // If more than one file or not text to share, the intent is of type send_multiple
            val actualExportIntent =
                if (openIntent.getStringExtra(Intent.EXTRA_TEXT)?.isNotBlank() == true) {
                    // Taken when the view intent carries non-blank text, so a single non-empty
                    // text file is sent as EXTRA_TEXT; a blank text file falls through to the
                    // stream branch.
                    Intent(Intent.ACTION_SEND).apply {
                        type = exportType.contentType
                        flags = openIntent.flags
                        putExtra(Intent.EXTRA_TEXT, openIntent.getStringExtra(Intent.EXTRA_TEXT))
                    }
                } else {
                    // Every other case sends the URI list as ACTION_SEND_MULTIPLE, even when there
                    // is only one file.
                    Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                        type = exportType.contentType
                        flags = openIntent.flags
                        putExtra(Intent.EXTRA_STREAM, openIntent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))
                    }
                }

            val chooser = Intent.createChooser(actualExportIntent, title)

            // Move some apps to the front of the list if they're installed
            val intents = getIndividualIntents(openIntent, context).toMutableList()

            // Each match is removed and reinserted at index 0, so the app checked last ends up
            // first. For PDF, with entries [A, B, C] where B matches the first check and C the
            // second, the first move gives [B, A, C] and the second [C, B, A]. A package that is
            // not found (index -1) is skipped.
            when (exportType) {
                MimeType.PDF -> {
                    // Substring match on the package name, so related packages sharing
                    // the prefix also match.
                    intents.indexOfFirst { it.`package`?.contains("com.microsoft.office.word") == true } // Word
                        .takeIf { it != -1 }
                        ?.let { intents.add(0, intents.removeAt(it)) }
                    intents.indexOfFirst { it.`package`?.contains("com.adobe.reader") == true } // Adobe
                        .takeIf { it != -1 }
                        ?.let { intents.add(0, intents.removeAt(it)) }
                }
                MimeType.DOCX -> {
                    intents.indexOfFirst { it.`package`?.contains("com.andropenoffice") == true } // open office
                        .takeIf { it != -1 }
                        ?.let { intents.add(0, intents.removeAt(it)) }
                    intents.indexOfFirst { it.`package`?.contains("com.microsoft.office.word") == true } // Word
                        .takeIf { it != -1 }
                        ?.let { intents.add(0, intents.removeAt(it)) }
                }
                MimeType.PPTX -> {
                    intents.indexOfFirst { it.`package`?.contains("com.andropenoffice") == true } // open office
                        .takeIf { it != -1 }
                        ?.let { intents.add(0, intents.removeAt(it)) }
                    intents.indexOfFirst { it.`package`?.contains("com.microsoft.office.powerpoint") == true } // PowerPoint
                        .takeIf { it != -1 }
                        ?.let { intents.add(0, intents.removeAt(it)) }
                }
                else -> { }
            }
            // These view-capable intents, each pinned to one package, are listed ahead of the
            // chooser's own send targets.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray())

            return chooser
        }
    }

    /**
     * Lists activities that handle the intent as a default action and skips this app's own
     * package. It returns one copy of the intent per match, with its package set so that entry
     * opens only that app. A package with several matching activities yields several identical
     * copies.
     */
    private fun getIndividualIntents(intent: Intent, context: Context): Array<out Intent> {
        val targetedIntents = ArrayList<Intent>()
        val resolveInfo = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        val currentPackageName = context.packageName
        resolveInfo.forEach {
            val activityInfo: ActivityInfo = it.activityInfo
            if (activityInfo.packageName != currentPackageName) {
                targetedIntents.add(Intent(intent).apply { `package` = activityInfo.packageName })
            }
        }
        return targetedIntents.toTypedArray()
    }

    @JvmStatic
    fun onExportDisplayed() {
        synchronized(ExportLock) { wasExportDisplayed = true }
    }

    @JvmStatic
    fun resetExportDisplayed() {
        synchronized(ExportLock) { wasExportDisplayed = false }
    }

    /**
     * True if onExportDisplayed ran since the last resetExportDisplayed in this process;
     * exportBackup calls onExportDisplayed after starting its chooser.
     */
    @JvmStatic
    fun isExportDisplayed(): Boolean {
        synchronized(ExportLock) { return wasExportDisplayed }
    }

    /**
     * Stores true under the pref_export_probably_exporting key; unlike wasExportDisplayed, the
     * value survives a process restart.
     */
    @JvmStatic
    fun setProbablyGoneExporting(context: Context) {
        setProbablyGoneExportingInternal(context, true)
    }

    @JvmStatic
    fun resetProbablyGoneExporting(context: Context) {
        setProbablyGoneExportingInternal(context, false)
    }

    private fun setProbablyGoneExportingInternal(context: Context, isProbablyGoneExporting: Boolean) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // The KTX edit block applies the change, which updates the in-memory preferences at once
        // and writes to disk in the background.
        sharedPreferences.edit {
            putBoolean(context.getString(com.evtatec.nebo.R.string.pref_export_probably_exporting), isProbablyGoneExporting)
        }
    }

    @JvmStatic
    fun wasProbablyGoneExporting(context: Context): Boolean {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Returns false when the key has never been written.
        return sharedPreferences.getBoolean(context.getString(com.evtatec.nebo.R.string.pref_export_probably_exporting), false)
    }

    @JvmStatic
    fun exportBackup(context: Context, backupPath: String) {
        val intent = getExportBackupIntent(context, backupPath)

        // The title is the backup file name as formatted by NeboBackupController, followed by its
        // archive extension in parentheses.
        val chooser = Intent.createChooser(
            intent,
            "${NeboBackupController.neboBackupFileName(File(backupPath).name)} (${NeboBackupController.archiveExtension()})"
        )
        val individualIntents = getIndividualIntents(
            Intent(intent).apply {
                type = "application/binary"
            },
            context
        )
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, individualIntents)
        // The in-memory flag is set only after startActivity returns without throwing.
        context.startActivity(chooser)
        onExportDisplayed()
    }

    @JvmStatic
    fun getExportBackupIntent(context: Context, backupPath: String): Intent {
        val backupUri = FileProvider.getUriForFile(
            context,
            "com.evtatec.nebo.file",
            File(backupPath)
        )
        // The single URI goes in EXTRA_STREAM as one parcelable, not as a list, which is the form
        // ACTION_SEND expects.
        return Intent(Intent.ACTION_SEND).apply {
            type = "text/*"
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(Intent.EXTRA_STREAM, backupUri)
        }
    }
}
