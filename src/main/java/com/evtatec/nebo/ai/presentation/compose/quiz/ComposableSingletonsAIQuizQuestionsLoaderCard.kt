/*
 * Keeps one close-icon composable for the questions loader card; unlike the pane's version it sets
 * no size, so Icon's default sizing applies, with the theme's onSurface tint.
 */
package com.evtatec.nebo.ai.presentation.compose.quiz

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.evtatec.nebo.common.R

internal object `ComposableSingletons$AIQuizQuestionsLoaderCardKt` {

    internal val closeIcon: @Composable () -> Unit = {
        Icon(ImageVector.vectorResource(R.drawable.ic_close), "close button", tint = MaterialTheme.colors.onSurface)
    }
}
