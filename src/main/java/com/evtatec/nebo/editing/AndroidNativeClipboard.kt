/*
 * Moves content between the editor's SWIGClipboard and the Android system clipboard in both
 * directions. updateNativeClipboard reads text, HTML and a .nebo file path from the editor
 * clipboard and publishes them as one ClipData item, with the file exposed through
 * ClipboardContentProvider. getNativeClipboard walks the system clip's items and classifies each
 * by the content resolver's MIME type for its URI. It fills a SWIGClipboard with text, an imported
 * image path or a .nebo file path, copying foreign .nebo files into the cache clipboard directory.
 * getClipboardMetadata does the same classification without reading content, and canPaste only
 * checks that a primary clip exists.
 */
package com.evtatec.nebo.editing

import android.app.Application
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import com.evtatec.atk.core.MimeType
import com.evtatec.atk.core.SWIGVectorMimeType
import com.evtatec.atk.text.SWIGClipboard
import com.evtatec.nebo.clipboard.ClipboardContentProvider
import com.evtatec.nebo.log.TechnicalLogger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.UUID

/**
 * imageImporter defaults to ImageImporterImpl; when pasting images it turns an item URI into a
 * local file plus the MIME type the editor should receive.
 */
class AndroidNativeClipboard(
    private val application: Application,
    private val logger: TechnicalLogger,
    private val imageImporter: ImageImporter = ImageImporterImpl(application),
) : INativeClipboardExtended {

    companion object {
        const val TAG = "AndroidNativeClipboard"

        /**
         * Subdirectory of the app cache where pasted images and copied foreign .nebo files are
         * written.
         */
        private const val CLIPBOARD_SUB_DIRECTORY = "clipboard"

        /**
         * Texts shorter than this are used whole as the clip description; at 20 characters or more
         * the first 20 are kept and an ellipsis is added, so a 25-character text becomes 20
         * characters plus an ellipsis.
         */
        private const val TEXT_LIMIT = 20
        /**
         * HTML longer than this is dropped entirely rather than truncated; the check compares
         * String length, not encoded bytes.
         */
        private const val HTML_BYTE_SIZE_LIMIT = 300_000L

        /**
         * Builds a single-item clip whose description always declares plain text and adds HTML and
         * URI-list types only when those parts exist, so the declared types match what the item
         * carries.
         */
        private fun createClipData(
            context: Context,
            description: String?,
            text: String,
            html: String?,
            filepath: String?,
        ): ClipData {
            // The local path is turned into a content URI served by ClipboardContentProvider
            // rather than placed on the clip as a raw path.
            val filepathUri = filepath?.let {
                val file = File(it)
                ClipboardContentProvider.getUriForFile(context, file)
            }

            val mimeTypes = buildList {
                add(ClipDescription.MIMETYPE_TEXT_PLAIN)
                if (html != null) {
                    add(ClipDescription.MIMETYPE_TEXT_HTML)
                }
                if (filepathUri != null) {
                    add(ClipDescription.MIMETYPE_TEXT_URILIST)
                }
            }

            return ClipData(
                ClipDescription(
                    description,
                    mimeTypes.toTypedArray(),
                ),
                ClipData.Item(text, html, null, filepathUri)
            )
        }
    }

    override fun updateNativeClipboard(clipboard: SWIGClipboard) {
        // Missing text becomes an empty string, so the clip always has a plain-text part.
        val text = clipboard.getOrElse(MimeType.TEXT) { "" }
        val textPreview = if (text.length < TEXT_LIMIT) {
            text
        } else {
            "${text.take(TEXT_LIMIT)}…"
        }
        val html = clipboard.getOrNull(MimeType.HTML)?.let { html ->
            html.takeIf { html.length <= HTML_BYTE_SIZE_LIMIT }
        }
        val imagepngpath = clipboard.getOrNull(MimeType.PNG)
        // The NEBO entry has the form path;suffix (getNativeClipboard writes ';0'), so everything
        // after the last ';' is stripped; for example '/cache/clipboard/a.nebo;0' gives
        // '/cache/clipboard/a.nebo'.
        val nebo = clipboard.getOrNull(MimeType.NEBO)?.substringBeforeLast(";")

        // The shortened text preview becomes the clip description label, while the full text goes
        // into the item.
        val clip = createClipData(application, textPreview, text, html, nebo)

        val systemClipboard = application.getSystemService(ClipboardManager::class.java)
        systemClipboard.setPrimaryClip(clip)
    }

    override fun getNativeClipboard(): SWIGClipboard {
        val content = SWIGClipboard()

        val systemClipboard = application.getSystemService(ClipboardManager::class.java)
        val clip: ClipData
        // A missing clip and any exception while reading it both return the empty clipboard.
        try {
            clip = systemClipboard.primaryClip ?: return content
        } catch (e: Exception) {
            return content
        }

        for (i in 0 until clip.itemCount) {
            val item = clip.getItemAt(i)
            // Only URI items get a MIME type; plain text or HTML items without a URI fall to the
            // null branch and are read as text.
            val mimeType = item.uri?.let { application.contentResolver.getType(it) }
            when (mimeType) {
                null -> {
                    content.put(MimeType.TEXT, item.coerceToText(application).toString())
                }

                ClipDescription.MIMETYPE_TEXT_HTML,
                ClipDescription.MIMETYPE_TEXT_PLAIN,
                -> {
                    content.put(MimeType.TEXT, item.coerceToText(application).toString())
                }

                in ImageImporter.SUPPORTED_IMAGE_MIMETYPES -> {
                    try {
                        val (file, contentMimeType) = imageImporter.importImage(item.uri)

                        val clipboardSubDir = File(application.cacheDir, CLIPBOARD_SUB_DIRECTORY)
                        clipboardSubDir.mkdirs()

                        // Imported images are moved to a fixed name, so each image paste replaces
                        // the previous one; a PNG, for example, ends up as
                        // cache/clipboard/clip.png.
                        val correctFile = File(clipboardSubDir, "clip.${file.extension}")
                        if (correctFile.exists()) correctFile.delete()
                        if (file.renameTo(correctFile)) {
                            content.put(contentMimeType, correctFile.absolutePath)
                        } else {
                            logger.logError(
                                IllegalArgumentException(
                                    "Clipboard file can't be imported ($file rename to $correctFile failed)"
                                )
                            )
                            // When the rename fails the imported file is deleted so it does not
                            // linger.
                            file.delete()
                        }
                    } catch (e: Exception) {
                        // Import errors are logged and only this item is skipped; the remaining
                        // items are still read.
                        logger.logError(
                            IllegalStateException("Clipboard file can't be imported ${item.uri} ($mimeType)", e)
                        )
                    }
                }

                "application/com.evtatec.nebo.clipdata" -> {
                    // Retrieve the original file path (.nebo) used for this clipboard
                    application.contentResolver.query(item.uri, arrayOf("_path"), null, null, null, null)
                        .use { cursor ->
                            if (cursor != null && cursor.moveToFirst()) {
                                val filePath = cursor.getString(cursor.getColumnIndex("_path"))
                                val uri = item.uri
                                // For URIs on the com.evtatec.nebo.clipboard host the queried path
                                // is used directly without copying; the ';0' suffix matches the
                                // format updateNativeClipboard strips.
                                if (uri.host == "com.evtatec.nebo.clipboard") {
                                    content.put(MimeType.NEBO, "$filePath;0")
                                } else {
                                    // Otherwise copy the file into the clipboard cache directory
                                    val clipboardSubDir = File(application.cacheDir, CLIPBOARD_SUB_DIRECTORY)
                                    clipboardSubDir.mkdirs()

                                    // A random name keeps each copied foreign file separate, and
                                    // the delete clears any existing file at that name.
                                    val correctFile = File(clipboardSubDir, "${UUID.randomUUID()}.nebo")
                                    if (correctFile.isFile) correctFile.delete()

                                    try {
                                        // openFileDescriptor may return null, in which case
                                        // nothing is added for this item.
                                        application.contentResolver.openFileDescriptor(uri, "r")
                                            ?.use { parcelFileDescriptor ->
                                                FileInputStream(parcelFileDescriptor.fileDescriptor).use { fis ->
                                                    // Check for empty FileChannel
                                                    if (fis.channel.size() <= 0) {
                                                        // Empty sources are logged and never copied, so no
                                                        // empty .nebo file is created.
                                                        val ex =
                                                            IllegalStateException("Try to paste empty content")
                                                        logger.logError(ex)
                                                    } else {
                                                        FileOutputStream(correctFile).use { fos ->
                                                            fis.copyTo(fos)
                                                        }
                                                        content.put(MimeType.NEBO, "${correctFile.absolutePath};0")
                                                    }
                                                }
                                            }
                                    } catch (e: Exception) {
                                        logger.logError(
                                            IllegalStateException("Clipboard file can't be imported $uri ($mimeType)", e)
                                        )
                                        // A partly written copy is removed so the cache holds no
                                        // truncated file.
                                        if (correctFile.exists()) correctFile.delete()
                                    }
                                }
                            }
                        }
                }
            }
        }
        return content
    }

    /**
     * Follows getNativeClipboard's classification but only reports which kinds are present,
     * without importing or copying anything; image types here are limited to PNG and JPEG.
     */
    override fun getClipboardMetadata(): SWIGVectorMimeType {
        val content = SWIGVectorMimeType()
        val systemClipboard = application.getSystemService(ClipboardManager::class.java)

        val clip: ClipData
        try {
            clip = systemClipboard.primaryClip ?: return content
        } catch (e: Exception) {
            return content
        }

        for (i in 0 until clip.itemCount) {
            val item = clip.getItemAt(i)
            val mimeType = item.uri?.let { application.contentResolver.getType(it) }
            // Items with any other MIME type add nothing to the result.
            when (mimeType) {
                null -> content.push_back(MimeType.TEXT)
                ClipDescription.MIMETYPE_TEXT_HTML -> content.push_back(MimeType.TEXT)
                ClipDescription.MIMETYPE_TEXT_PLAIN -> content.push_back(MimeType.TEXT)
                "image/png" -> content.push_back(MimeType.PNG)
                "image/jpeg" -> content.push_back(MimeType.JPEG)
                "application/com.evtatec.nebo.clipdata" -> content.push_back(MimeType.NEBO)
            }
        }

        return content
    }

    /**
     * Only checks that a primary clip exists, not that any item has a type getNativeClipboard can
     * read; a missing ClipboardManager counts as false.
     */
    override fun canPaste(): Boolean = application
        .getSystemService(ClipboardManager::class.java)
        ?.hasPrimaryClip() == true
}
