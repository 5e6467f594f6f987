/*
 * Swaps the matching page in the child-page list for a copy carrying the new thumbnail path, and
 * does nothing while the list is still null.
 */
package com.evtatec.nebo.editing

import java.io.File

import kotlinx.collections.immutable.toImmutableList

internal suspend fun ChildPagesViewModel.applyThumbnailResult(pageId: String, thumbnailPath: String, success: Boolean) = kotlinx.coroutines.coroutineScope {
    val current = _childPages.value ?: return@coroutineScope
    val path = thumbnailPath
    val ok = success
    _childPages.value = current.map { page ->
        if (page.id != pageId) {
            page
        } else {
            // A failed render, or a path that is not an existing file, stores null.
            val file = path.takeIf { ok && File(it).isFile }?.let { File(it) }
            page.copy(thumbnailFilepath = file?.absolutePath)
        }
    }.toImmutableList()
}
