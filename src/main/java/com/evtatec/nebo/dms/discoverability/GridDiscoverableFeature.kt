package com.evtatec.nebo.dms.discoverability

import com.evtatec.nebo.discoverability.FeatureDiscoveryState
import com.evtatec.nebo.discoverability.IDiscoverableFeature
import com.evtatec.nebo.discoverability.ui.TooltipUIState

/**
 * Features whose discovery tooltips are displayed in grid views.
 *
 * To add a new feature :
 * 1. Create a new [GridDiscoverableFeature]
 * 2. Add it to [gridDiscoverableFeatures]
 */
sealed class GridDiscoverableFeature {

  companion object {
    /**
     * Converts a [TooltipUIState] to the matching feature of [gridDiscoverableFeatures], or null
     */
    fun fromTooltipState(tooltipState: TooltipUIState?): IDiscoverableFeature? {
      if (tooltipState == null) {
        return null
      }

      val size = gridDiscoverableFeatures.size
      // Tooltip ids are indexes into gridDiscoverableFeatures. With the single current entry, id 0
      // gives AddNoteFeature and any other id gives null.
      return if (tooltipState.id in 0 until size) gridDiscoverableFeatures[tooltipState.id] else null
    }
  }

  /**
   * Defines where the tooltips will be displayed
   */
  enum class DiscoverableFeatureDestination {
    DMS_LIST_FRAGMENT,
    MAIN_FRAGMENT,
  }

  /**
   * Defines which screen will show feature discovery tooltips
   */
  open val destination = DiscoverableFeatureDestination.MAIN_FRAGMENT

  /**
   * Holds the discovery for the sync button
   */
  data object SyncButtonFeature : GridDiscoverableFeature(), IDiscoverableFeature {
    override val minimumSessionCount: Int = 2
    override val discoveryKey: String = "is_sync_button_feature_discovered"

    /**
     * Shown on the DMS list screen instead of the default main screen.
     */
    override val destination = DiscoverableFeatureDestination.DMS_LIST_FRAGMENT

    override suspend fun needsDiscovery(state: FeatureDiscoveryState): Boolean {
      // Skips discovery until sessionCount reaches 2.
      if (state.sessionCount < minimumSessionCount) {
        return false
      }
      // Offered only while the repository has not recorded it as discovered.
      return !state.discoveryRepository.isDiscovered(this)
    }
  }

  /**
   * Holds the discovery for the add note button
   */
  data object AddNoteFeature : GridDiscoverableFeature(), IDiscoverableFeature {
    override val minimumSessionCount: Int = 0
    override val discoveryKey: String = "is_add_note_feature_discovered"

    override suspend fun needsDiscovery(state: FeatureDiscoveryState): Boolean {
      // With a minimum of 0, this only rejects a negative session count.
      if (state.sessionCount < minimumSessionCount) {
        return false
      }
      return !state.discoveryRepository.isDiscovered(this)
    }
  }

}
