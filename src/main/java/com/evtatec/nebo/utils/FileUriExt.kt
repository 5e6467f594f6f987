/*
 * Produces a Uri to write a new picture to. From Android 10 onward it inserts a MediaStore image
 * row under Pictures, and that insert may yield null. If the insert throws, or on older versions,
 * it creates an empty temp file in Pictures/NeboImagesAlbum and wraps it in a FileProvider content
 * Uri.
 */
package com.evtatec.nebo.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException

@Throws(IOException::class)
fun Context.getFileUriForPicture(fileName: String, mimeType: String): Uri? {

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        try {
            @Suppress("KotlinConstantConditions")
            val contentValues = ContentValues().apply {
                 put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                 put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                 put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        } catch (e: Exception) {
            // catching all exceptions sustainably (e.g. IllegalArgument, UnSupported, SQL), fallback
            getFileUriForPictureFallback(this, fileName)
        }
    } else {
        getFileUriForPictureFallback(this, fileName)
    }
}

private fun getExternalPictureStorageDirectory(): File? =
        if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
            // external storage is not available
            null
        } else {
            // create pic storage directory
            val storageDir = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES,
                ), "NeboImagesAlbum",
            )
            // An existing folder is reused; if the folder is missing and mkdirs fails, null is
            // returned.
            if (!storageDir.isDirectory && !storageDir.mkdirs()) {
                // failed to create subfolder in pictures directory
                null
            } else {
                storageDir
            }
        }

@Throws(IOException::class)
private fun getFileUriForPictureFallback(context: Context, fileName: String): Uri? {
    // For "photo.png" the prefix is "photo" and the suffix ".png", and random digits go between
    // them. The prefix must be at least three characters. A null directory makes createTempFile
    // fall back to the default temp folder.
    val img = File.createTempFile(
        fileName.replaceAfterLast(".", "").removeSuffix("."),
        fileName.replaceBeforeLast(".", ""),
        getExternalPictureStorageDirectory(),
    )
    return FileProvider.getUriForFile(
        context,
        "com.evtatec.nebo.file",
        img,
    )
}
