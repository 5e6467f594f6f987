/*
 * Resolves a Typeface for one of four font styles, first from the font system the injected
 * provider returns and, when that yields nothing, from TalsanoFontSystem.default. Each style maps
 * to a FontSource that is either a resource id, loaded through ResourcesCompat, or an asset path,
 * loaded through Typeface.createFromAsset. Asset loads are cached per path, failures included, so
 * a bad path is attempted once per instance. A miss on the primary source is logged before the
 * fallback is tried, and a null result from provideFont means both sources failed.
 */
package com.talsano.surveys.presentation.theming

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.talsano.surveys.FontSource
import com.talsano.surveys.TalsanoFontSystem
import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.infrastructure.storage.interfaces.TalsanoFontSystemProvider

class TalsanoFontProvider(
    private val fontSystemProvider: TalsanoFontSystemProvider,
    private val logger: SdkLogger
) : FontProvider {

    /**
     * Keyed by asset path; because failures are stored too, a missing or broken asset is not
     * reopened on later requests.
     */
    private val assetTypefaceCache = mutableMapOf<String, Result<Typeface>>()

    override fun provideFont(context: Context, fontType: FontType): Typeface? {
        return loadFont(context, fontType)
            ?: loadFallbackFont(context, fontType)
    }

    private fun loadFont(context: Context, fontType: FontType): Typeface? {
        val font =
            loadFont(getSourceFor(fontSystemProvider.provideFontSystem(), fontType), context)

        if (font == null) {
            logger.error("Presentation", "Font not found for fontType: $fontType")
        }
        return font
    }

    private fun loadFallbackFont(context: Context, fontType: FontType): Typeface? {
        // The fallback miss is not logged, so if it also fails the only sign is the null returned
        // by provideFont.
        return loadFont(getSourceFor(TalsanoFontSystem.default, fontType), context)
    }

    private fun getSourceFor(fontSystem: TalsanoFontSystem, fontType: FontType): FontSource {
        return when (fontType) {
            FontType.REGULAR -> fontSystem.regular
            FontType.REGULAR_ITALIC -> fontSystem.regularItalic
            FontType.BOLD -> fontSystem.bold
            FontType.BOLD_ITALIC -> fontSystem.boldItalic
        }
    }

    private fun loadFont(fontSource: FontSource, context: Context): Typeface? {
        return when (fontSource) {
            is FontSource.ResId -> load(fontSource, context)
            is FontSource.AssetPath -> load(fontSource, context)
        }
    }

    private fun load(fontSource: FontSource.ResId, context: Context): Typeface? {
        return try {
            ResourcesCompat.getFont(context, fontSource.resId)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    private fun load(fontSource: FontSource.AssetPath, context: Context): Typeface? {
        // The block runs only for a path not yet cached; unwrapping with getOrNull turns a cached
        // failure into null on every later call.
        return assetTypefaceCache.getOrPut(fontSource.path) {
            try {
                Result.success(Typeface.createFromAsset(context.assets, fontSource.path))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }.getOrNull()
    }
}
