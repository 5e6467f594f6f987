/*
 * Deletes old thumbnail files through the view model's thumbnail generator. Nothing happens when
 * there is no generator, and any generator type other than ChildPageThumbnailGenerator fails the
 * check.
 */
package com.evtatec.nebo.editing

import com.evtatec.snt.core.ChildPageThumbnailGenerator

internal fun ChildPagesViewModel.removeOldThumbnailFiles() {
    thumbnailGenerator?.let { generator ->
        check(generator is ChildPageThumbnailGenerator) { "Unsupported IChildPageThumbnailGenerator type" }
        // The work runs on a new reference that use closes after cleaning. A null reference skips
        // cleanup.
        ChildPageThumbnailGenerator.newRef(generator)?.use { generator ->
            generator.cleanOldThumbnails()
        }
    }
}
