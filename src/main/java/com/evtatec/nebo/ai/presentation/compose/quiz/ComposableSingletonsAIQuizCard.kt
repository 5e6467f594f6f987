/*
 * Holds fixed composable lambdas for the quiz card's icons, button labels and progress spinners,
 * each created once and stored on the object so callers reuse the same instance. Most labels take
 * a RowScope receiver, which matches the content slot of Material buttons. The loading indicator
 * takes an AnimatedVisibilityScope receiver, so it can be passed as AnimatedVisibility content.
 * Drawables come from the imported common R, while strings are read from the ai module's own R.
 */
package com.evtatec.nebo.ai.presentation.compose.quiz

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.evtatec.nebo.common.R

internal object ComposableSingletonsAIQuizCard {

    /**
     * The tint is read from MaterialTheme when the icon is composed, so it follows the current
     * theme's onSurface color.
     */
    internal val overflowMenuIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_more_vert), contentDescription = "Overflow Menu", tint = MaterialTheme.colors.onSurface)
    }

    internal val closeIcon: @Composable () -> Unit = {
        Icon(ImageVector.vectorResource(R.drawable.ic_close), "close", tint = MaterialTheme.colors.onSurface)
    }

    internal val submitLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(com.evtatec.nebo.ai.R.string.ai_submit))
    }

    /**
     * The 10.dp horizontal padding widens the True and False labels beyond their text; submit and
     * retry labels have none.
     */
    internal val trueLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(com.evtatec.nebo.ai.R.string.ai_quiz_button_true), Modifier.padding(horizontal = 10.dp))
    }

    internal val falseLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(com.evtatec.nebo.ai.R.string.ai_quiz_button_false), Modifier.padding(horizontal = 10.dp))
    }

    internal val retryLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(com.evtatec.nebo.ai.R.string.ai_quiz_button_retry))
    }

    /**
     * requiredSize keeps the spinner at 18.dp even if the parent's constraints differ, unlike size
     * in nextQuestionLoadingLabel. Its stroke is 2.dp.
     */
    internal val loadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
        CircularProgressIndicator(Modifier.requiredSize(18.dp), Color.Gray, 2.dp)
    }

    /**
     * Places the next-question text and an 18.dp spinner side by side, 8.dp apart, centered
     * vertically.
     */
    internal val nextQuestionLoadingLabel: @Composable RowScope.() -> Unit = {
        Row(Modifier, Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
            Text(stringResource(com.evtatec.nebo.ai.R.string.ai_quiz_button_next_question))
            CircularProgressIndicator(Modifier.size(18.dp), Color.Gray, 2.dp)
        }
    }
}
