/*
 * Imports the image at a URI through the view model's importer; the result may be null.
 */
package com.evtatec.nebo.editing

import android.net.Uri

internal class ImportImageLambda(private val viewModel: PageViewModel, private val uri: Uri) {
    operator fun invoke(): ImageHolder? {
        return viewModel.imageImporter.importImage(uri)
    }
}
