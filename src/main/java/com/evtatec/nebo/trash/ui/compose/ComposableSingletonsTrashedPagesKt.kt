package com.evtatec.nebo.trash.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

// TrashedPages.kt - Composable singletons
internal object `ComposableSingletons$TrashedPagesKt` {
  // Cached composable: Loading indicator
  internal val `lambda$-186940644`: @Composable AnimatedVisibilityScope.() -> Unit = {
      androidx.compose.material3.CircularProgressIndicator(color =
          MaterialTheme.colorScheme.onSurface)
  }

  // Content slot: Selection state
  internal val `lambda$-686954232`: @Composable AnimatedVisibilityScope.() -> Unit = {
     SelectionState()
  }
}
