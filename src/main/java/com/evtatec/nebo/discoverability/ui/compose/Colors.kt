/*
 * Defines a single opaque blue color constant for this compose package.
 */
package com.evtatec.nebo.discoverability.ui.compose

import androidx.compose.ui.graphics.Color

val NeBlue = Color(0xFF1A9FFF)
