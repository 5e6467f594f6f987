package com.evtatec.nebo.penpanel

import com.evtatec.atk.core.IColorInversionPolicy

/**
 * Without a policy, displayedColor equals color. An out-of-range selectedIndex highlights nothing.
 */
internal fun List<Int>.toColorPills(
  selectedIndex: Int,
  colorPolicy: IColorInversionPolicy?
): List<ColorPill> {
  return mapIndexed { index, color ->
    ColorPill(
      index = index,
      color = color,
      displayedColor = colorPolicy?.invertColor2(color) ?: color,
      isHighlighted = index == selectedIndex
    )
  }
}
