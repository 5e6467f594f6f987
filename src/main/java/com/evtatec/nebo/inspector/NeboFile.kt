/*
 * Pairs a file with a display label and computes getFilepathMd5sum once at construction.
 */
package com.evtatec.nebo.inspector

import java.io.File

data class NeboFile(
    val file: File,
    val label: String
) {
    val filepathMd5sum = file.getFilepathMd5sum()
}
