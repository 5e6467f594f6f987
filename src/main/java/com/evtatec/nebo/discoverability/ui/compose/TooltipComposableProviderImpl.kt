/*
 * Wraps an optional tooltip UI state, an optional target rectangle and a dismissal callback as a
 * composable provider that renders DiscoverabilityTooltip with those values as given.
 */
package com.evtatec.nebo.discoverability.ui.compose

import android.graphics.Rect

import androidx.compose.runtime.Composable

import com.evtatec.android.utils.ComposeViewManager
import com.evtatec.nebo.discoverability.ui.TooltipUIState

class TooltipComposableProviderImpl(private val state: TooltipUIState?, private val targetRect: Rect?,
    private val onTooltipDismissed: () -> Unit): ComposeViewManager.ComposableProvider {
  @Composable
  override fun ProvideComposableContent() {
    DiscoverabilityTooltip(state, targetRect, onTooltipDismissed)
  }
}
