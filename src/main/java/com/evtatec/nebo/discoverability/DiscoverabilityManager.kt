/*
 * Tracks which features still await discovery and publishes the single next one through a
 * StateFlow. One mutex guards the in-memory feature list and the repository calls. init or
 * updateDiscoverableFeaturesList drops features the repository already marks discovered, and
 * discover removes a feature after recording it. After each change, features passing
 * needsDiscovery for the current session count are ranked by minimumSessionCount, and the lowest
 * is published, or null.
 */
package com.evtatec.nebo.discoverability

import com.evtatec.nebo.discoverability.session.ISessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DiscoverabilityManager(
    features: List<IDiscoverableFeature>,
    private val discoveryRepository: IDiscoveryRepository,
    private val sessionManager: ISessionManager,
    private val extraMetrics: IExtraMetrics? = null
) : IDiscoverabilityManager(extraMetrics) {
    private val mutex = Mutex()
    private val discoverableFeatures: MutableList<IDiscoverableFeature> =
        features.toMutableList()

    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _nextDiscovery = MutableStateFlow<IDiscoverableFeature?>(null)
    override val nextDiscovery: StateFlow<IDiscoverableFeature?> = _nextDiscovery

    override suspend fun init() {
        mutex.withLock {
            discoverableFeatures.run {
                // The filtered copy is built before clear, so the list is not changed while it is
                // being read.
                filterNot { feature -> discoveryRepository.isDiscovered(feature) }.let {
                    clear()
                    addAll(it)
                }
            }
        }
        // This runs after the lock is released because Mutex is not reentrant; methods that
        // already hold the lock call the unlocked variant instead.
        updateDiscoverableFeatures()
    }

    override suspend fun discover(feature: IDiscoverableFeature) {
        mutex.withLock {
            if (!discoveryRepository.isDiscovered(feature)) {
                discoveryRepository.discover(feature)
            }
            discoverableFeatures.run {
                if (contains(feature)) {
                    remove(feature)
                }
            }
            updateDiscoverableFeaturesUnlocked()
        }
    }

    suspend fun updateDiscoverableFeatures() {
        mutex.withLock {
            updateDiscoverableFeaturesUnlocked()
        }
    }

    /**
     * This should only be called within a mutex to avoid concurrent read/write
     */
    private suspend fun updateDiscoverableFeaturesUnlocked() {
        // Eligible features with minimumSessionCount 3 and 1 publish the one with 1; an empty or
        // fully ineligible list publishes null.
        _nextDiscovery.value = discoverableFeatures.filter { feature ->
            feature.needsDiscovery(FeatureDiscoveryState(
                sessionManager.getSessionCount(),
                discoveryRepository,
                extraMetrics
            ))
        }.sortedBy { it.minimumSessionCount }.firstOrNull()
    }

    override suspend fun setDiscoverable(feature: IDiscoverableFeature) {
        mutex.withLock {
            discoveryRepository.setDiscoverable(feature)
            // Only surface the feature if it is currently eligible for discovery
            val candidates = discoverableFeatures.filter { discoverable ->
                discoverable.needsDiscovery(FeatureDiscoveryState(
                    sessionManager.getSessionCount(),
                    discoveryRepository,
                    extraMetrics
                ))
            }.sortedBy { it.minimumSessionCount }
            // The feature is published even when another candidate has a lower
            // minimumSessionCount; if it is not eligible, nextDiscovery keeps its previous value.
            if (candidates.contains(feature)) {
                _nextDiscovery.value = feature
            }
        }
    }

    override suspend fun updateDiscoverableFeaturesList(
        features: List<IDiscoverableFeature>
    ) {
        mutex.withLock {
            // This replaces the whole list, so features missing from the new list are dropped even
            // if undiscovered.
            features.filterNot { feature ->
                discoveryRepository.isDiscovered(feature)
            }.let {
                discoverableFeatures.clear()
                discoverableFeatures.addAll(it)
            }
            updateDiscoverableFeaturesUnlocked()
        }
    }

    suspend fun clearDataStore() {
        mutex.withLock {
            // Only the repository is cleared; the in-memory list and nextDiscovery are not
            // recomputed here.
            discoveryRepository.clear()
        }
    }

    interface Provider {
        fun provideEditingDiscoverabilityManager(): DiscoverabilityManager
        fun provideGridDiscoverabilityManager(): DiscoverabilityManager
    }
}
