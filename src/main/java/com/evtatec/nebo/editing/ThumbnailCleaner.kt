/*
 * Has the view model's thumbnail generator, when present, clean old thumbnails through a fresh
 * reference that use closes afterwards; with no generator it returns at once.
 */
package com.evtatec.nebo.editing

import com.evtatec.snt.core.ChildPageThumbnailGenerator

internal class ThumbnailCleaner(
    private val viewModel: ChildPagesViewModel
) {
    suspend operator fun invoke() {
        when (val generator = viewModel.thumbnailGenerator) {
            null -> return

            is ChildPageThumbnailGenerator -> {
                ChildPageThumbnailGenerator.newRef(generator)
                    ?.use { thumbnailGenerator ->
                        with(thumbnailGenerator) {
                            cleanOldThumbnails()
                        }
                    }
            }

            else -> {
                // Any other generator type fails with IllegalStateException.
                error("Unsupported IChildPageThumbnailGenerator type")
            }
        }
    }
}
