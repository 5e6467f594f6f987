/*
 * Gives one page a thumbnail. A corrupted page gets the path of the generator's existing thumbnail
 * file written into the model's page list. Any other page has a thumbnail generated on the work
 * dispatcher.
 */
package com.evtatec.nebo.editing

import com.evtatec.snt.core.ChildPageThumbnailGenerator

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.withContext

suspend fun requestThumbnailCoroutine(
    childPage: ChildPage,
    model: ChildPagesViewModel
) {
    if (childPage.isCorrupted) {
        // Returns without change if the list is unset, there is no generator, newRef yields null
        // or no file comes back.
        val pages =
            model._childPages.value ?: return
        val generator = model.thumbnailGenerator
        val thumbnailFile = when (generator) {
            null -> return
            is ChildPageThumbnailGenerator -> {
                ChildPageThumbnailGenerator.newRef(generator)?.use {
                    it.getThumbnailFile(
                        childPage.id
                    )
                }
            }
            else -> error("Unsupported IChildPageThumbnailGenerator type")
        } ?: return
        // Only the entry with a matching id is replaced. Its replacement is a copy of the passed
        // page, not the listed one.
        model._childPages.value = pages.map { page ->
            if (childPage.id == page.id) childPage.copy(
                thumbnailFilepath = thumbnailFile.absolutePath
            ) else page
        }.toImmutableList()
    } else {
        withContext(model.workDispatcher) {
            requestThumbnailGenerateCoroutine(model, childPage)
        }
    }
}
