/*
 * Builds a Compose disposable effect that, on disposal, empties the FragmentManager's back stack
 * and then removes the fragment held under the given tag.
 */
package com.evtatec.nebo.settings.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.fragment.app.FragmentManager

private class FragmentHostDisposableEffect(
  private val fragmentManager: FragmentManager,
  private val tag: String,
) : (DisposableEffectScope) -> DisposableEffectResult {
  override fun invoke(scope: DisposableEffectScope) = object : DisposableEffectResult {
    override fun dispose() {
      // Fragment transactions throw once state is saved, so cleanup is skipped entirely then.
      if (fragmentManager.isStateSaved) {
        return
      }
      try {
        // Pops one entry at a time, synchronously, until none remain, so the tag lookup sees the
        // final state.
        while (fragmentManager.backStackEntryCount > 0) {
          fragmentManager.popBackStackImmediate()
        }
        // If no fragment has the tag, there is nothing left to remove.
        val stale = fragmentManager.findFragmentByTag(tag) ?: return
        fragmentManager.beginTransaction().remove(stale).commitNow()
      } catch (e: IllegalStateException) {
        // Best-effort cleanup; failures are ignored.
      }
    }
  }
}
