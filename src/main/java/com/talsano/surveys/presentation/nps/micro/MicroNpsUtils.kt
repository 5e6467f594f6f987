package com.talsano.surveys.presentation.nps.micro

import android.content.Context
import com.talsano.surveys.R

internal object MicroNpsUtils {
    /**
     * itemSizePx: the side of a score; innerSpacingPx: the gap between scores.
     */
    data class NpsItemMetrics(val itemSizePx: Int, val innerSpacingPx: Int)

    /**
     * Sizes for two rows (six scores over five) that fill the screen width less the page padding:
     * six items and five gaps on the top row.
     */
    fun computePortraitHorizontalSizes(context: Context, screenWidthPx: Int): NpsItemMetrics {
        val resources = context.resources
        val padding = resources.getDimensionPixelSize(R.dimen.talsano_micro_page_padding)
        val spacing = resources.getDimensionPixelSize(R.dimen.talsano_micro_question_nps_horizontal_item_spacing)
        val available = (screenWidthPx - 4 * padding).coerceAtLeast(0)
        val itemSize = ((available - 5 * spacing) / 6).coerceAtLeast(0)
        return NpsItemMetrics(itemSize, spacing)
    }
}
