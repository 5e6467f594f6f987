/*
 * Holds navigation destination content as lambdas stored once in an object, so the same instances
 * can be reused instead of being rebuilt. Each lambda has the AnimatedContentScope receiver and
 * NavBackStackEntry parameter, and none reads the entry.
 */
package com.evtatec.nebo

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

internal object ComposableSingletonsLaunchActivityKt {
    /**
     * Draws nothing when its destination is shown.
     */
    internal val placeholderContentA: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = { }
    /**
     * Hands the whole destination to LanguageSelectionPane.
     */
    internal val languageSelectionContent: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
        LanguageSelectionPane()
    }
    /**
     * Fills the destination with a busy indicator.
     */
    internal val progressContent: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
        // show a spinner
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Center puts the spinner in the middle of the full-size box.
            CircularProgressIndicator()
        }
    }
    internal val plsMigrationContent: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        { PLSMigrationPane() }
    /**
     * Same empty body as placeholderContentA, but a separate lambda instance.
     */
    internal val placeholderContentB: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        { }
}
