/*
 * Pairs an image file with its MIME type as returned by ImageImporter.
 */
package com.evtatec.nebo.editing

import java.io.File

data class ImageHolder(val file: File, val mimeType: String)
