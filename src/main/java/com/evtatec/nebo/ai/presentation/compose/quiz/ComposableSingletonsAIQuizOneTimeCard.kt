/*
 * Keeps one composable drawing the quiz outline icon at 24.dp, always tinted white whatever the
 * theme, with "FAB" as its content description; it draws no background of its own.
 */
package com.evtatec.nebo.ai.presentation.compose.quiz

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.evtatec.nebo.common.R

internal object `ComposableSingletons$AIQuizOneTimeCardKt` {

    internal val quizIcon: @Composable () -> Unit = {
        Icon(ImageVector.vectorResource(R.drawable.ic_quiz_outline), "FAB", Modifier.size(24.dp), Color.White)
    }
}
