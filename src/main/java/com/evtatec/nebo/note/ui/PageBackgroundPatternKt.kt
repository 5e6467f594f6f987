/*
 * Publishes the fixed set of page patterns offered for choice, with JVM callers reaching it
 * through the class PageBackgroundPatternKt.
 */
@file:JvmName("PageBackgroundPatternKt")

package com.evtatec.nebo.note.ui

import com.evtatec.atk.core.BackgroundPattern
import kotlinx.collections.immutable.persistentListOf

/**
 * Gives the display order, none selected.
 */
val pageBackgroundPatterns = persistentListOf(
    PageBackgroundPattern(BackgroundPattern.NONE),
    PageBackgroundPattern(BackgroundPattern.DOTS),
    PageBackgroundPattern(BackgroundPattern.LINES),
    PageBackgroundPattern(BackgroundPattern.GRID)
)
