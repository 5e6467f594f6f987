/*
 * Supplies a network state repository instance to whoever needs one.
 */
package com.evtatec.nebo.common.network

interface NeboNetworkStateRepositoryProvider {
    fun provideNeboNetworkStateRepository(): NeboNetworkStateRepository
}
