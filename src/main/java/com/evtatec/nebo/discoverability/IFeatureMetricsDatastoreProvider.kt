package com.evtatec.nebo.discoverability

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * Supplies the Preferences DataStore where metrics-reporting features keep their values.
 */
interface IFeatureMetricsDatastoreProvider {
    /**
     * Provides [DataStore] for [Preferences] to be used by metrics reporting [IDiscoverableFeature]s.
     * @return the [DataStore] to be used.
     */
    fun provideFeatureMetricsDatastore(): DataStore<Preferences>
}
