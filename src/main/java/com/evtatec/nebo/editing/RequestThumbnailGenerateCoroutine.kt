/*
 * Asks the model's thumbnail generator to produce a thumbnail for one page through a fresh
 * reference scoped by use.
 */
package com.evtatec.nebo.editing

import com.evtatec.snt.core.ChildPageThumbnailGenerator

suspend fun requestThumbnailGenerateCoroutine(
    model: ChildPagesViewModel,
    childPage: ChildPage
) {
    try {
        // Returns quietly when there is no generator or no reference. An unsupported type throws
        // IllegalStateException, which the catch below swallows.
        val generatorRef = when (val generator = model.thumbnailGenerator ?: return) {
            is ChildPageThumbnailGenerator -> {
                ChildPageThumbnailGenerator.newRef(generator) ?: return
            }
            else -> {
                error("Unsupported IChildPageThumbnailGenerator type")
            }
        }

        generatorRef.use { generator ->
            generator.generateThumbnail(childPage.id, false)
        }
    } catch (e: RuntimeException) {
        // Thumbnail generation failures are ignored
    }
}
