package com.evtatec.nebo.note.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Provides access to singletons for `@Composable()` `val` properties,
 * preventing unnecessary recompositions.
 */
object `ComposableSingletons$NotesGridKt` {

    /**
     * The AnimatedVisibilityScope receiver means this content only composes inside
     * AnimatedVisibility.
     */
    internal val `lambda$-1377225569`: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
        GridSelectionState()
    }

    /**
     * This overlay fills its parent with the primary colour at 16% alpha, so the content beneath
     * stays visible.
     */
    internal val `lambda$1474860374`: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = MaterialTheme.colorScheme.primary.copy(alpha = 0.16f)
                )
        )
    }

    /**
     * No progress value is passed, so the indicator spins indefinitely.
     */
    internal val `lambda$-453543565`: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
        CircularProgressIndicator(
            color = MaterialTheme.colorScheme.onSurface
        )
    }

}
