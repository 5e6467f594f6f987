/*
 * States of an image import: idle, importing a URI, success with its MIME type, or error with the
 * exception raised.
 */
package com.evtatec.nebo.editing

import android.net.Uri

sealed class ImageImportState {
    data object Idle : ImageImportState()
    data class Importing(val uri: Uri) : ImageImportState()
    data class Success(val uri: Uri, val mimeType: String) : ImageImportState()
    data class Error(val uri: Uri, val exception: Exception) : ImageImportState()
}
