/*
 * Merges network availability and the app's lifecycle into one AppState and republishes it. The
 * init block subscribes to both sources, so each network or lifecycle change pushes a newly read
 * currentState to the single shared observable. currentState is recomputed on every read rather
 * than cached.
 */
package com.talsano.surveys.utils

import com.talsano.surveys.helpers.NetworkStateProvider
import com.talsano.surveys.helpers.Observable

internal class TalsanoAppStateProvider(
    private val networkStateProvider: NetworkStateProvider,
    private val appLifecycleProvider: AppLifecycleProvider,
) : AppStateProvider {

    private val appStateObservable = Observable<AppState>()

    init {
        networkStateProvider.observeNetworkChanges().addObserver { emitCurrentState() }
        appLifecycleProvider.observeLifecycleChanges().addObserver { emitCurrentState() }
    }

    override val currentState: AppState
        get() = AppState(
            networkStateProvider.isNetworkAvailable,
            appLifecycleProvider.currentState == AppLifecycleState.FOREGROUND
        )

    override fun observeAppStateChanges(): Observable<AppState> {
        return appStateObservable
    }

    private fun emitCurrentState() {
        appStateObservable.notifyObservers(currentState)
    }
}
