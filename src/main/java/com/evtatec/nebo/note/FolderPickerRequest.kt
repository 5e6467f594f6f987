/*
 * Three folder-picker actions: importing a Nebo file, importing a PDF with a language, or moving
 * pages.
 */
package com.evtatec.nebo.note

import android.net.Uri

import com.evtatec.snt.core.PageKey

sealed class FolderPickerRequest {
    data class ImportNeboFile(val uri: Uri) : FolderPickerRequest()
    data class ImportPdf(val uri: Uri, val lang: String) : FolderPickerRequest()
    data class MovePages(val pageKeys: List<PageKey>) : FolderPickerRequest()
}
