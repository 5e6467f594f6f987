/*
 * Pairs a thickness icon with the ratio that a tap on it applies.
 */
package com.evtatec.nebo.penpanel

data class ThicknessPill(val iconRes: Int, val thicknessRatio: Float)
