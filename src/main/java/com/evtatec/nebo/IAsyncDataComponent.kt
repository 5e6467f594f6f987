package com.evtatec.nebo

/**
 * Loads data asynchronously.
 */
interface IAsyncDataComponent
{
    /**
     * Loads the initial data.
     * If data is already loaded, it doesn't load it again.
     */
    suspend fun loadInitialDataIfNeeded()
}
