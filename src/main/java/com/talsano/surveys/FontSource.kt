package com.talsano.surveys

import androidx.annotation.FontRes

/**
 * Where a font comes from: a font resource, or a font file in the app's assets.
 */
sealed class FontSource {
    data class ResId(@FontRes val resId: Int) : FontSource()

    data class AssetPath(val path: String) : FontSource()
}
