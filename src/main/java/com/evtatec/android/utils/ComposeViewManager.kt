/*
 * Installs composable content in a ComposeView inside a MaterialTheme and disposes the composition
 * when the view tree's lifecycle is destroyed.
 */
package com.evtatec.android.utils

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

object ComposeViewManager {

    /**
     * Implementers supply their content here, and the extension calls it inside the theme.
     */
    interface ComposableProvider {
        @Composable
        fun ProvideComposableContent()
    }

    fun ComposeView.setComposableContent(content: ComposableProvider) {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            MaterialTheme {
                content.ProvideComposableContent()
            }
        }
    }
}
