package com.evtatec.nebo.discoverability

/**
 * Holds per-feature discovery state: whether a feature may currently be surfaced and whether the
 * user has already discovered it. Every call suspends, so it must run inside a coroutine. A
 * default flag of true applies unless callers pass one.
 */
interface IDiscoveryRepository {
    /**
     * Marks selected [IDiscoverableFeature] as currently discoverable.
     * @param feature to set
     */
    suspend fun setDiscoverable(feature: IDiscoverableFeature)

    /**
     * Returns whether the given feature is currently discoverable.
     * @param feature the feature to query.
     * @return true if the given feature is discoverable, false otherwise.
     */
    suspend fun isDiscoverable(feature: IDiscoverableFeature, defaultValue: Boolean = true): Boolean

    /**
     * Marks selected [IDiscoverableFeature] as discovered.
     * @param feature to mark
     */
    suspend fun discover(feature: IDiscoverableFeature)

    /**
     * Returns whether the given feature is already discovered.
     * @param feature the feature to inspect.
     * @return true if the given feature is discovered, false otherwise.
     */
    suspend fun isDiscovered(feature: IDiscoverableFeature): Boolean

    /**
     * Clears all data from the repository.
     */
    suspend fun clear()
}
