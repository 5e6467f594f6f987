/*
 * Draws a thin 2 by 18 dp bar whose opacity cycles forever, giving a blinking text cursor.
 */
package com.evtatec.nebo.ai.presentation.compose.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun BlinkingCursor() {
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // Alpha runs linearly from 1 to 0 over 500 ms. Reverse mode then brings it back to 1 over the
    // next 500 ms, so one full blink takes one second.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ), label = ""
    )

    // The bar uses the theme's onSurface colour at the animated alpha, so its tint comes from the
    // current theme.
    Box(
        modifier = Modifier
            .size(width = 2.dp, height = 18.dp)
            .background(MaterialTheme.colors.onSurface.copy(alpha = alpha))
    )
}
