/*
 * Turns an image Uri into an image file in the app cache directory. importImage first resolves the
 * MIME type, then decodes the bitmap through decodeBitmap, which falls back to
 * decodeBitmapFromStream when no file descriptor can be opened, and applies the EXIF rotation. It
 * then writes the bitmap as PNG or JPEG and returns the file with its output MIME type. Every
 * failure throws instead of returning null, and the decoded bitmap is recycled after writing
 * whether writing succeeds or not.
 */
package com.evtatec.nebo.editing

import android.app.Application
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.exifinterface.media.ExifInterface
import com.evtatec.android.utils.rotate
import com.evtatec.android.utils.saveToFile
import java.io.File
import java.io.FileNotFoundException
import java.util.UUID

class ImageImporterImpl(private val application: Application) : ImageImporter {

    companion object {
        /**
         * Passed as the quality to saveToFile for every output format, PNG included, though only
         * the JPEG path is lossy.
         */
        private const val CAMERA_IMAGE_COMPRESSION_QUALITY = 80
    }

    override fun importImage(uri: Uri): ImageHolder {
        val contentResolver = application.contentResolver

        // The resolver's answer wins. A guess from the file extension is tried only for file:
        // Uris, and if both give null the import throws.
        val mimeType: String = contentResolver.getType(uri)
            ?: fallbackMimeTypeGuess(uri)
            ?: throw IllegalArgumentException("Can't determine mime type from Uri: $uri")

        // Decoding happens before the format check below, so an unsupported type is only rejected
        // after the whole image has been decoded.
        val bitmap = decodeBitmap(uri, mimeType)

        try {
            // Collapses the input type to one of two outputs: for example image/webp or image/heic
            // become image/png, and image/jpg becomes image/jpeg.
            val outMimeType = when (mimeType) {
                "image/avif", "image/heic", "image/heif", "image/webp", "image/x-adobe-dng", "image/gif",
                "image/png", "image/x-ms-bmp" -> "image/png"
                "image/jpeg", "image/jpg" -> "image/jpeg"
                else -> throw IllegalArgumentException("Unsupported mime type from Uri $uri: $mimeType")
            }

            val (compressFormat, fileExtension) = when (outMimeType) {
                "image/png" -> Bitmap.CompressFormat.PNG to MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(outMimeType)
                "image/jpeg" -> Bitmap.CompressFormat.JPEG to MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(outMimeType)
                else -> throw IllegalArgumentException("Unsupported mime type from Uri $uri: $mimeType")
            }

            // createTempFile adds its own random digits after the prefix, so a name looks like
            // IMG_<uuid><digits>.png. The file stays in cacheDir and is handed to the caller.
            val imageFile =
                File.createTempFile("IMG_${UUID.randomUUID()}", ".$fileExtension", application.cacheDir)

            bitmap.saveToFile(imageFile, CAMERA_IMAGE_COMPRESSION_QUALITY, compressFormat)

            return ImageHolder(imageFile, outMimeType)
        } finally {
            // Runs even when saving throws, so the decoded pixels are freed on every path after
            // decoding; the caller only receives the file.
            bitmap.recycle()
        }
    }

    /**
     * Prefers a file descriptor so BitmapFactory and ExifInterface can both read the source
     * directly. Only a FileNotFoundException triggers the stream fallback; any other error
     * propagates.
     */
    private fun decodeBitmap(uri: Uri, mimeType: String): Bitmap {
        val contentResolver = application.contentResolver

        try {
            // try opening a file descriptor (which would allow to retrieve EXIF data)
            val srcFd = contentResolver.openFileDescriptor(uri, "r")
                ?: throw IllegalStateException("Can't retrieve image from Uri: $uri")

            // if we successfully opened a file descriptor from the Uri, try decoding the bitmap
            srcFd.use {
                val decodeBitmapFromFD = BitmapFactory.decodeFileDescriptor(it.fileDescriptor)
                    ?: throw IllegalArgumentException("Unsupported image format ($mimeType) from Uri: $uri")
                val exifInterface = ExifInterface(it.fileDescriptor)
                // rotationDegrees is 0, 90, 180 or 270, taken from the EXIF orientation tag, so
                // the returned bitmap is turned the way that tag asks; a null result from rotate
                // is treated as a decode failure.
                return decodeBitmapFromFD.rotate(exifInterface.rotationDegrees)
                    ?: throw IllegalArgumentException("Unsupported image format ($mimeType) from Uri: $uri")
            }
        } catch (fnfe: FileNotFoundException) {
            // if we can't open a file descriptor from ContentResolver, transfer manually data to file and try reading again
            return decodeBitmapFromStream(uri, mimeType)
        }
    }

    /**
     * Copies the whole stream to a temporary file so BitmapFactory and ExifInterface can each open
     * it by path. The copy is deleted in finally whether decoding succeeds or throws.
     */
    private fun decodeBitmapFromStream(uri: Uri, mimeType: String): Bitmap {
        val srcFile =
            File.createTempFile("IMG_SRC_${UUID.randomUUID()}", null, application.cacheDir)
        try {
            val inputStream = application.contentResolver.openInputStream(uri)
                ?: throw IllegalStateException("Can't retrieve image from Uri: $uri")

            inputStream.use { input ->
                srcFile.outputStream().use { output -> input.copyTo(output) }
            }

            val decodeBitmapFile = BitmapFactory.decodeFile(srcFile.path)
                ?: throw IllegalArgumentException("Unsupported image format ($mimeType) from Uri: $uri")
            val exifInterface = ExifInterface(srcFile.path)
            return decodeBitmapFile.rotate(exifInterface.rotationDegrees)
                ?: throw IllegalArgumentException("Unsupported image format ($mimeType) from Uri: $uri")
        } finally {
            srcFile.delete()
        }
    }

    private fun fallbackMimeTypeGuess(uri: Uri): String? = when (uri.scheme) {
        ContentResolver.SCHEME_FILE -> {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
        }
        else -> null
    }
}
