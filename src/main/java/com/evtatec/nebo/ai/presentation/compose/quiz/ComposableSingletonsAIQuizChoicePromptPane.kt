/*
 * Keeps one close-icon composable for the quiz choice prompt pane, sized to 24.dp and tinted with
 * the theme's onSurface color, stored once on the object so the same lambda is reused.
 */
package com.evtatec.nebo.ai.presentation.compose.quiz

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.evtatec.nebo.common.R

internal object ComposableSingletonsAIQuizChoicePromptPane {

    internal val closeIcon: @Composable () -> Unit = {
        Icon(ImageVector.vectorResource(R.drawable.ic_close), "close button", Modifier.size(24.dp), MaterialTheme.colors.onSurface)
    }
}
