package com.evtatec.nebo.editing.impl.ui

import android.content.Context
import android.util.TypedValue
import androidx.core.graphics.ColorUtils
import com.evtatec.android.utils.isDarkMode
import com.evtatec.nebo.editing.R

/**
 * Configuration for overriding the default rendered items like search hit color.
 * All provided properties will be used, optional properties will be set to a reasonable default
 * value.<br></br>
 * Note that [from] picks the pageBoundsBorderColor according to the dark mode.
 */
data class CustomRenderedItemsConfiguration @JvmOverloads constructor(
    val searchHitColor: Int,
    val searchSelectedHitColor: Int,
    /**
     * The padding of the search hits rendered rectangle to increase or decrease its size.
     */
    val searchHitPaddingPx: Int = 10,
    val pageBoundsBorderColor: Int,
    /**
     * The width of a page border
     */
    val pageBoundsBorderWidthPx: Int = 1,
) {

    companion object {

        @JvmStatic
        fun from(uiContext: Context): CustomRenderedItemsConfiguration {
            val typedValue = TypedValue()
            // Passing true resolves theme references, so typedValue.data holds the final color int
            // rather than a resource id.
            uiContext.theme.resolveAttribute(android.R.attr.colorPrimary, typedValue, true)
            val resources = uiContext.resources
            // Both hit colors keep the primary color's RGB and differ only by alpha, which comes
            // from integer resources in the 0..255 range.
            val searchHitColor = ColorUtils.setAlphaComponent(
                typedValue.data, resources.getInteger(R.integer.search_hit_alpha)
            )
            val searchSelectedHitColor = ColorUtils.setAlphaComponent(
                typedValue.data, resources.getInteger(R.integer.search_selected_hit_alpha)
            )

            // ARGB values: translucent white in dark mode and translucent black otherwise, so the
            // border stands out on either background.
            val pageBoundsBorderColor = if (uiContext.isDarkMode()) {
                0x29ffffff
            } else {
                0x51000000
            }
            // searchHitPaddingPx and pageBoundsBorderWidthPx keep their defaults of 10 and 1.
            return CustomRenderedItemsConfiguration(
                searchHitColor = searchHitColor,
                searchSelectedHitColor = searchSelectedHitColor,
                pageBoundsBorderColor = pageBoundsBorderColor
            )
        }
    }
}
