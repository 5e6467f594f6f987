package com.evtatec.nebo.dms.core

import com.evtatec.snt.core.NotebookKey

/**
 * Lifecycle and trigger calls suspend; both cancelSync overloads are plain functions, callable
 * outside a coroutine.
 */
interface IAutoSyncTimerManager {

    suspend fun start()
    suspend fun stop()
    suspend fun pause()
    suspend fun resume()

    suspend fun onAppGoingToBackground()
    suspend fun onAppResumedFromBackground()
    
    // Page editing mode
    suspend fun enterPageEditingMode()
    suspend fun exitPageEditingMode()

    // Triggers sync on resume
    suspend fun triggerResumeSync()

    // Triggers sync immediately
    suspend fun triggerSyncNow()

    // Triggers a refresh immediately
    suspend fun triggerRefreshNow()

    /**
     * While a sync runs (the first one after becoming premium), no timer or network event starts
     * another one for [pausePeriodMs].
     */
    suspend fun blockSyncEventsIfPremiumInitialSyncRunning(pausePeriodMs: Long)

    /**
     * Cancels all syncs for every notebook.
     */
    fun cancelSync()

    /**
     * Cancels sync operations for the notebookKey notebook
     * @param notebookKey the given notebook key
     */
    fun cancelSync(notebookKey: NotebookKey)

    /**
     * Provider interface exposing the IAutoSyncTimerManager instance.
     */
    interface Provider {
        fun provideAutoSyncTimerManager(): IAutoSyncTimerManager
    }
}
