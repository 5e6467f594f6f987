/*
 * Counts variable declarations under one integer key in a Preferences DataStore. It increments the
 * count inside an edit transaction and reads it from the first data snapshot, where a missing
 * value counts as zero.
 */
package com.evtatec.nebo.discoverability

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.firstOrNull

class FeatureUsageMetrics(private val dataStore: DataStore<Preferences>) :
    IFeatureUsageMetrics, IExtraMetrics {
    private object DiscoveryDataStoreKeys {
        val variableDeclarationKey = intPreferencesKey("variable_declaration_key")
    }

    override suspend fun recordVariableDeclaration() {
        // The read and the write share one transaction, so concurrent calls don't lose increments.
        // A missing key starts at 0, so the first call stores 1.
        dataStore.edit { preferences ->
            val oldCount =
                preferences[DiscoveryDataStoreKeys.variableDeclarationKey] ?: 0
            preferences[DiscoveryDataStoreKeys.variableDeclarationKey] = oldCount + 1
        }
    }

    override suspend fun getVariableDeclarationsCount(): Int {
        return dataStore.data.firstOrNull()
            ?.get(DiscoveryDataStoreKeys.variableDeclarationKey) ?: 0
    }
}
