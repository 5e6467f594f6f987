/*
 * Holds a floating action button's size and margin as Dp values.
 */
package com.evtatec.nebo.ai.presentation.compose

import androidx.compose.ui.unit.Dp

data class FABProperties(
    val size: Dp,
    val margin: Dp,
)
