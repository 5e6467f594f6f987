/*
 * Acts as a Compose disposable-effect result whose dispose step removes the given back-stack
 * listener from the given FragmentManager.
 */
package com.evtatec.nebo.settings.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.fragment.app.FragmentManager

private class BackStackListenerDisposable(
  private val fragmentManager: FragmentManager,
  private val listener: FragmentManager.OnBackStackChangedListener,
) : DisposableEffectResult {
  override fun dispose() {
    fragmentManager.removeOnBackStackChangedListener(listener)
  }
}
