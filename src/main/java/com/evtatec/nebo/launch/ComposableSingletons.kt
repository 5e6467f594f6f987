/*
 * Holds fixed composable lambdas shaped as navigation destination content for the launch flow: a
 * centered spinner, the language selection pane, the migration pane, and two that draw nothing.
 * Because they are object properties, each is a single shared instance.
 */
package com.evtatec.nebo.launch

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.evtatec.nebo.ui.compose.LanguageSelectionPane
import com.evtatec.nebo.ui.compose.PLSMigrationPane

/**
 * A collection of generated composable functions.
 */
public object ComposableSingletons {
  public object LaunchActivity {
    /**
     * Full-screen progress indicator.
     */
    @Suppress("LEXICAL_SCOPE_MISSED_RECEIVER")
    internal val progressIndicatorContent: @Composable
    /**
     * The receiver and the NavBackStackEntry are ignored; the Box fills the available space so the
     * indicator sits at its center.
     */
    AnimatedContentScope.(NavBackStackEntry) -> Unit =
        {
          Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
          }
        }

    @Suppress("LEXICAL_SCOPE_MISSED_RECEIVER")
    internal val languageSelectionContent: @Composable
    AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { LanguageSelectionPane() }

    @Suppress("LEXICAL_SCOPE_MISSED_RECEIVER")
    internal val plsMigrationContent: @Composable
    AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { PLSMigrationPane() }

    /**
     * Renders nothing, whatever back stack entry it gets.
     */
    internal val lambda906820036: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        { }

    internal val lambda1922383560: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        { }
  }
}
