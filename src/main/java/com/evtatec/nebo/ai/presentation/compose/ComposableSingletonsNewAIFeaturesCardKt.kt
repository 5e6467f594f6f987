/*
 * Holds one composable lambda that draws a 24 dp vector icon tinted white, loaded from the
 * ic_sparkles drawable and given "FAB" as its content description for accessibility services.
 */
package com.evtatec.nebo.ai.presentation.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.evtatec.nebo.ai.R

/**
 * As an object property, the lambda is built once and the same instance is shared by every caller.
 */
internal object ComposableSingletonsNewAIFeaturesCardKt {
    // White sparkles icon shown in the floating action button
    internal val sparklesIcon: @Composable () -> Unit = {
        Icon(
            ImageVector.vectorResource(R.drawable.ic_sparkles),
            "FAB",
            Modifier.size(24.dp),
            Color.White
        )
    }
}
