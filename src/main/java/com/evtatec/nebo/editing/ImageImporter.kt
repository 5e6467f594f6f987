/*
 * Imports an image from a URI into an ImageHolder on a worker thread and lists the image MIME
 * types the importer accepts.
 */
package com.evtatec.nebo.editing

import android.net.Uri
import androidx.annotation.WorkerThread

interface ImageImporter {

    @WorkerThread
    fun importImage(uri: Uri) : ImageHolder

    companion object {
        val SUPPORTED_IMAGE_MIMETYPES = arrayOf("image/png",  "image/jpeg",  "image/jpg",  "image/webp",  "image/heif",  "image/heic", "image/gif", "image/avif", "image/x-ms-bmp", "image/x-adobe-dng")
    }
}
