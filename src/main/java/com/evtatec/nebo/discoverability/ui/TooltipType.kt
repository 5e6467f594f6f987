package com.evtatec.nebo.discoverability.ui

/**
 * Type of tooltip to display.
 * @property Small small tooltip.
 * @property Large large tooltip.
 * @property Modal modal tooltip that blocks interaction with the rest of the screen.
 */
enum class TooltipType { Small, Large, Modal }
