package com.evtatec.nebo.ai.presentation.compose

import androidx.compose.ui.unit.Dp

/**
 * The constructor is private, so instances are created only inside this class.
 */
data class FABProperties private constructor(
    val size: Dp,
    val margin: Dp,
)
