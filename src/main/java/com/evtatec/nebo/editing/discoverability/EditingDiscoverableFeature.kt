/*
 * Defines a closed set of singleton editing features, each of which decides in needsDiscovery
 * whether its discovery tooltip is still due. Every check first compares the state's sessionCount
 * with a minimum. Some features then ask the discovery repository whether they are discoverable at
 * all. All of them finish by asking whether they have already been discovered. A feature's id is
 * its index in editingDiscoverableFeatures, and fromTooltipState maps a TooltipUIState id back to
 * the feature so callers can read its destination.
 */
package com.evtatec.nebo.editing.discoverability

import com.evtatec.nebo.discoverability.FeatureDiscoveryState
import com.evtatec.nebo.discoverability.IDiscoverableFeature
import com.evtatec.nebo.discoverability.ui.TooltipUIState

/**
 * Every subclass here also implements IDiscoverableFeature, which the cast inside id depends on.
 */
sealed class EditingDiscoverableFeature() {

    data object BoardFeature: EditingDiscoverableFeature(), IDiscoverableFeature {
        override val minimumSessionCount: Int = 0
        override val discoveryKey: String = "is_board_feature_discovered"

        /**
         * With minimumSessionCount 0 the session gate passes for any non-negative count
         * (sessionCount 0 gives 0 >= 0, true), so the answer rests on the repository's
         * isDiscovered alone.
         */
        override suspend fun needsDiscovery(state: FeatureDiscoveryState): Boolean {
            // The comparison is inclusive, so a count equal to the minimum already qualifies.
            val minSessionMet = state.sessionCount >= minimumSessionCount
            if (!minSessionMet) return false

            // Passing this lets the repository look the feature up by its own discoveryKey, so
            // each object is tracked separately.
            return !state.discoveryRepository.isDiscovered(this)
        }
    }

    data object NotebookFeature: EditingDiscoverableFeature(), IDiscoverableFeature {
        override val minimumSessionCount = 0
        override val discoveryKey = "is_notebook_feature_discovered"

        override suspend fun needsDiscovery(state: FeatureDiscoveryState): Boolean {
            val minSessionMet = state.sessionCount >= minimumSessionCount
            if (!minSessionMet) return false

            return !state.discoveryRepository.isDiscovered(this)
        }
    }

    data object PdfFeature: EditingDiscoverableFeature(), IDiscoverableFeature {
        override val minimumSessionCount: Int = 0
        override val discoveryKey: String = "is_pdf_feature_discovered"

        override suspend fun needsDiscovery(state: FeatureDiscoveryState): Boolean {
            val minSessionMet = state.sessionCount >= minimumSessionCount
            if (!minSessionMet) return false

            return !state.discoveryRepository.isDiscovered(this)
        }
    }

    data object DocumentFeature: EditingDiscoverableFeature(), IDiscoverableFeature {
        override val minimumSessionCount: Int = 0
        override val discoveryKey: String = "is_document_feature_discovered"

        override suspend fun needsDiscovery(state: FeatureDiscoveryState): Boolean {
            val minSessionMet = state.sessionCount >= minimumSessionCount
            if (!minSessionMet) return false

            return !state.discoveryRepository.isDiscovered(this)
        }
    }

    data object ScratchOutGestureFeature: EditingDiscoverableFeature(), IDiscoverableFeature {
        override val minimumSessionCount: Int = 0
        override val discoveryKey: String = "is_scratch_out_gesture_feature_discovered"

        /**
         * Unlike the earlier objects, this check has three gates in order: session count,
         * isDiscoverable, then isDiscovered.
         */
        override suspend fun needsDiscovery(state: FeatureDiscoveryState): Boolean {
            val minSessionMet = state.sessionCount >= minimumSessionCount
            if (!minSessionMet) return false

            val repo = state.discoveryRepository
            // A false from isDiscoverable returns before isDiscovered is consulted, so the feature
            // is never offered in that case, whatever its discovered flag says.
            if (!repo.isDiscoverable(this, false)) return false

            return !repo.isDiscovered(this)
        }
    }

    data object ShapesFeature: EditingDiscoverableFeature(), IDiscoverableFeature {
        override val minimumSessionCount: Int = 0
        override val discoveryKey: String = "is_shapes_feature_discovered"

        override suspend fun needsDiscovery(state: FeatureDiscoveryState): Boolean {
            val minSessionMet = state.sessionCount >= minimumSessionCount
            if (!minSessionMet) return false

            val repo = state.discoveryRepository
            if (!repo.isDiscoverable(this, false)) return false

            return !repo.isDiscovered(this)
        }
    }

    data object DocumentConvertTextFeature: EditingDiscoverableFeature(), IDiscoverableFeature {
        override val minimumSessionCount: Int = 0
        override val discoveryKey: String = "is_document_convert_text_feature_discovered"

        override suspend fun needsDiscovery(state: FeatureDiscoveryState): Boolean {
            val minSessionMet = state.sessionCount >= ShapesFeature.minimumSessionCount
            if (!minSessionMet) return false

            val repo = state.discoveryRepository
            // The order matters: the discoverable gate runs before the discovered lookup, the same
            // as in ShapesFeature and ConvertTextFeature.
            if (!repo.isDiscoverable(this, false)) return false

            return !repo.isDiscovered(this)
        }
    }

    data object ConvertTextFeature: EditingDiscoverableFeature(), IDiscoverableFeature {
        override val minimumSessionCount: Int = 0
        override val discoveryKey: String = "is_convert_text_feature_discovered"

        override suspend fun needsDiscovery(state: FeatureDiscoveryState): Boolean {
            val minSessionMet = state.sessionCount >= minimumSessionCount
            if (!minSessionMet) return false

            val repo = state.discoveryRepository
            if (!repo.isDiscoverable(this, false)) return false

            return !repo.isDiscovered(this)
        }
    }

    data object PdfAddPageFeature: EditingDiscoverableFeature(), IDiscoverableFeature {
        override val minimumSessionCount: Int = 0
        override val discoveryKey: String = "is_pdf_add_page_feature_discovered"
        /**
         * This is the only object in the set that overrides the default MAIN_FRAGMENT destination,
         * so its tooltip is routed to CHILD_PAGES.
         */
        override val destination: DiscoverableFeatureDestination = DiscoverableFeatureDestination.CHILD_PAGES

        override suspend fun needsDiscovery(state: FeatureDiscoveryState): Boolean {
            val minSessionMet = state.sessionCount >= minimumSessionCount
            if (!minSessionMet) return false

            return !state.discoveryRepository.isDiscovered(this)
        }
    }

    data object PenOptionsFeature: EditingDiscoverableFeature(), IDiscoverableFeature {
        override val discoveryKey: String = "is_pen_options_feature_discovered"
        /**
         * With a minimum of 2, a sessionCount of 1 returns false from needsDiscovery without
         * touching the repository, while a count of 2 or more goes on to isDiscovered.
         */
        override val minimumSessionCount: Int = 2

        override suspend fun needsDiscovery(state: FeatureDiscoveryState): Boolean {
            val minSessionMet = state.sessionCount >= minimumSessionCount
            if (!minSessionMet) return false

            return !state.discoveryRepository.isDiscovered(this)
        }
    }

    data object AIQuizFeature: EditingDiscoverableFeature(), IDiscoverableFeature {
        override val discoveryKey: String = "is_ai_quiz_feature_discovered"
        /**
         * The tooltip becomes eligible from the third counted session onward; counts 0 to 2 stop
         * at the session gate.
         */
        override val minimumSessionCount: Int = 3

        override suspend fun needsDiscovery(state: FeatureDiscoveryState): Boolean {
            val minSessionMet = state.sessionCount >= minimumSessionCount
            if (!minSessionMet) return false

            return !state.discoveryRepository.isDiscovered(this)
        }
    }

    data object AIExplainFeature: EditingDiscoverableFeature(), IDiscoverableFeature {
        override val discoveryKey: String = "is_ai_feature_discovered"
        /**
         * Only a sessionCount of 0 is rejected here; any count from 1 upward defers to
         * isDiscovered.
         */
        override val minimumSessionCount: Int = 1

        override suspend fun needsDiscovery(state: FeatureDiscoveryState): Boolean {
            val minSessionMet = state.sessionCount >= minimumSessionCount
            if (!minSessionMet) return false

            return !state.discoveryRepository.isDiscovered(this)
        }
    }

    /**
     * This default applies to every object that does not override it, and callers reach it through
     * the feature returned by fromTooltipState.
     */
    open val destination: DiscoverableFeatureDestination = DiscoverableFeatureDestination.MAIN_FRAGMENT

    /**
     * These two values are the only routing targets a feature can declare.
     */
    enum class DiscoverableFeatureDestination {
        CHILD_PAGES, MAIN_FRAGMENT
    }

    /**
     * The id is this object's position in editingDiscoverableFeatures, so reordering that
     * list changes every id a TooltipUIState may carry. indexOf gives -1 when the object is
     * absent, and the cast throws if a subclass does not also implement IDiscoverableFeature.
     */
    val id: Int get() = editingDiscoverableFeatures.indexOf(this as IDiscoverableFeature)

    /**
     * The lookup goes only from a tooltip id back to a feature. It depends on the same list
     * ordering that id uses.
     */
    companion object {
        /**
         * Used to obtain the existing feature from `TooltipUIState`, in order to get the destination
         * associated with the feature at the index represented by the state.
         *
         * @param tooltipState The UI state relating to the currently-displayed tooltip
         * @return The `IDiscoverableFeature` at the tooltip's id, otherwise null if the id is out of range
         */
        fun fromTooltipState(tooltipState: TooltipUIState): IDiscoverableFeature? {
            // The range check guards the list index. With 11 entries, ids 0 to 10 resolve, while
            // 11 or the -1 that id yields for an absent object return null instead of throwing.
            return if (tooltipState.id in 0 until editingDiscoverableFeatures.size)
                editingDiscoverableFeatures[tooltipState.id]
            else null
        }

    }

}
