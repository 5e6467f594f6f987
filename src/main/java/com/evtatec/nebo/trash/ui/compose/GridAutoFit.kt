package com.evtatec.nebo.trash.ui.compose

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A [GridCells] implementation that creates one more column than the number of
 * [minSize] wide cells that fit inside the available width.
 *
 * @param minSize The reference width of each column cell, must be larger than zero.
 */
class GridAutoFit(
    private val minSize: Dp
) : GridCells {
    /**
     * Zero is rejected because with zero spacing the column count below would divide by zero.
     */
    init {
        require(minSize > 0.dp) {
            "Provided min size $minSize should be larger than zero."
        }
    }

    override fun Density.calculateCrossAxisCellSizes(
        availableSize: Int,
        spacing: Int
    ): List<Int> {
        val minSize = minSize.roundToPx()
        // Counts the columns that fit, then adds one. For example, 1000px wide, 16px spacing and
        // 200px min: 1016 / 216 = 4, so 5 columns.
        val count = (availableSize + spacing) / (minSize + spacing) + 1
        return calculateCellsCrossAxisSizeImpl(availableSize, count, spacing)
    }

    /**
     * Equality rests only on minSize, so two instances with the same size compare as one
     * configuration.
     */
    override fun hashCode(): Int = minSize.hashCode()
    override fun equals(other: Any?): Boolean =
        other is GridAutoFit && this.minSize == other.minSize
}
