package com.evtatec.nebo.ai.presentation.compose.quiz

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.evtatec.nebo.common.R

/**
 * These lambdas capture nothing, so each can be held once and shared.
 */
internal object `ComposableSingletons$AIQuizDisclaimerCardKt` {

    /**
     * 24dp close icon tinted from the theme's onSurface colour.
     */
    internal val `lambda$1795173106`: @Composable () -> Unit = {
        Icon(ImageVector.vectorResource(R.drawable.ic_close), "close", Modifier.size(24.dp), MaterialTheme.colors.onSurface)
    }

    /**
     * The RowScope receiver fits a row-scoped content slot for the OK label.
     */
    internal val `lambda$25771234`: @Composable RowScope.() -> Unit = {
        Text(stringResource(com.evtatec.nebo.ai.R.string.ai_quiz_ok))
    }
}
