/*
 * Holds ready-made composable lambdas for a streaming text card: an overflow menu icon, three text
 * labels and a disclaimer. Each lambda is stored once as a value on the object, so callers reuse
 * the same instance instead of building a new one on every composition. The RowScope and
 * AnimatedVisibilityScope receivers mean these lambdas can only be invoked inside a row-scoped
 * slot or an AnimatedVisibility content block.
 */
package com.evtatec.nebo.ai.presentation.compose.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.evtatec.nebo.common.R

object ComposableSingletonsStreamingTextCard {
    /**
     * The drawable comes from the common module's R, while the labels below use the ai module's R,
     * so each resource must exist in its own module.
     */
    internal val overflowMenuIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                R.drawable.ic_more_vert
            ),
            contentDescription = "Overflow Menu",
            tint = MaterialTheme.colors.onSurface
        )
    }
    internal val copyLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                com.evtatec.nebo.ai.R.string.ai_copy
            )
        )
    }
    internal val addToNoteLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                com.evtatec.nebo.ai.R.string.ai_add_to_note
            )
        )
    }
    internal val tryAgainLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                com.evtatec.nebo.ai.R.string.ai_try_again
            )
        )
    }
    /**
     * The 8dp spacer separates the disclaimer from the content above it, and alpha 0.5f shows
     * onSurface at half opacity.
     */
    internal val generatedContentDisclaimer: @Composable AnimatedVisibilityScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(8.dp),
        )
        Text(
            text = stringResource(
                com.evtatec.nebo.ai.R.string.ai_generated_content_disclaimer
            ),
            style = MaterialTheme.typography.body2,
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.5f)
        )
    }
}
