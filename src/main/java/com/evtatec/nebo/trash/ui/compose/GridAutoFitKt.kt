package com.evtatec.nebo.trash.ui.compose

/**
 * Splits the grid size, minus the spacing between slots, into [slotCount] cell sizes,
 * spreading the remaining pixels one by one over the first cells.
 */
internal fun calculateCellsCrossAxisSizeImpl(
    gridSize: Int,
    slotCount: Int,
    spacing: Int
): List<Int> {
    // slotCount must be positive or the division fails. For example, 1000px, 5 slots and 16px
    // spacing give 936px for cells: 187px each, and the first cell gets 188px.
    val gridSizeWithoutSpacing = gridSize - spacing * (slotCount - 1)
    val slotSize = gridSizeWithoutSpacing / slotCount
    var remainingSize = gridSizeWithoutSpacing % slotCount

    return List(slotCount) { index ->
        slotSize + if (index < remainingSize) 1 else 0
    }
}
