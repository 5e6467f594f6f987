/*
 * Defines a shared Compose color for the UI.
 */
package com.evtatec.nebo.dms.ui.compose

import androidx.compose.ui.graphics.Color

/**
 * The leading FF alpha byte makes it fully opaque.
 */
val NeBlue = Color(0xFF1A9FFF)
