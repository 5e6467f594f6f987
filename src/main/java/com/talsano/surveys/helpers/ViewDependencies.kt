package com.talsano.surveys.helpers

import com.talsano.surveys.presentation.theming.FontProvider

/**
 * What the survey views need besides their data: fonts and an image loader.
 */
class ViewDependencies(
    val fontProvider: FontProvider,
    val imageLoader: ImageLoader,
)
