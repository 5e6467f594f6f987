/*
 * Opaque blue tint that NeboTheme uses as its default accent.
 */
package com.evtatec.nebo.ui.compose

import androidx.compose.ui.graphics.Color

val NeBlue = Color(0xFF1a9fff)
