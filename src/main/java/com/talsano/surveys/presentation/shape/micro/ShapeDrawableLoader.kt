/*
 * Loads the heart, thumb or star icon named by the shape string and tints it with the scheme's
 * answer colour at a selected or unselected opacity. Each state's drawable is built on first
 * request and cached for later calls on this loader.
 */
package com.talsano.surveys.presentation.shape.micro

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.talsano.surveys.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.theming.ColorHelper

class ShapeDrawableLoader(
    private val colorScheme: ColorScheme,
    private val shape: String?
) {

    /**
     * One cache per selection state, so the two tints never overwrite each other.
     */
    private var selectedDrawableCached: Drawable? = null
    private var unselectedDrawableCached: Drawable? = null

    fun getShapeDrawable(context: Context, isSelected: Boolean): Drawable? {
        return if (isSelected) {
            // A null load is not cached, so an unknown shape retries the lookup on every call.
            selectedDrawableCached ?: loadShapeDrawable(context, true).also {
                selectedDrawableCached = it
            }
        } else {
            unselectedDrawableCached ?: loadShapeDrawable(context, false).also {
                unselectedDrawableCached = it
            }
        }
    }

    private fun loadShapeDrawable(context: Context, isSelected: Boolean): Drawable? {
        // Any other or null shape, or a missing resource, returns null without tinting.
        val drawable = when (shape) {
            "hearts" -> ContextCompat.getDrawable(context, R.drawable.ic_micro_heart)
            "thumbs" -> ContextCompat.getDrawable(context, R.drawable.ic_micro_thumb)
            "stars" -> ContextCompat.getDrawable(context, R.drawable.ic_micro_star)
            else -> return null
        } ?: return null
        val opacity = if (isSelected) {
            MicroColorControlOpacity.ShapeSelected.opacityValue
        } else {
            MicroColorControlOpacity.ShapeNotSelected.opacityValue
        }
        // SRC_IN keeps the icon's alpha outline and replaces its colour with the answer colour.
        val filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ColorHelper.getArgbValue(colorScheme.answer, opacity),
            BlendModeCompat.SRC_IN,
        )
        // mutate gives this drawable its own state, so the filter does not tint other drawables
        // loaded from the same resource.
        return drawable.mutate().apply { colorFilter = filter }
    }
}
