/*
 * Builds search-highlight colors from the theme's colorPrimary. Hit and selected-hit colors share
 * its RGB and differ only in alpha, which is read from integer resources. The margin keeps its
 * default of 10.
 */
package com.evtatec.nebo.editing.impl.ui

import android.content.Context
import android.util.TypedValue
import androidx.core.graphics.ColorUtils
import com.evtatec.nebo.editing.R

data class SearchRenderingConfiguration @JvmOverloads constructor(
    val hitColor: Int,
    val selectedHitColor: Int,
    val margin: Int = 10
) {
    companion object {
        @JvmStatic
        fun from(uiContext: Context): SearchRenderingConfiguration {
            val value = TypedValue()
            // resolveRefs is true, so value.data holds the final color; if the attribute is
            // missing, data stays 0.
            uiContext.theme.resolveAttribute(android.R.attr.colorPrimary, value, true)

            // setAlphaComponent rejects alpha outside 0–255, so both integer resources must fall
            // in that range.
            return SearchRenderingConfiguration(
                hitColor = ColorUtils.setAlphaComponent(
                    value.data,
                    uiContext.resources.getInteger(R.integer.search_hit_alpha)
                ),
                selectedHitColor = ColorUtils.setAlphaComponent(
                    value.data,
                    uiContext.resources.getInteger(R.integer.search_selected_hit_alpha)
                )
            )
        }
    }
}
