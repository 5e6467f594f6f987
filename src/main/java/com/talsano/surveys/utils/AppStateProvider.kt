package com.talsano.surveys.utils

import com.talsano.surveys.helpers.Observable

data class AppState(
    val isNetworkAvailable: Boolean,
    val isInForeground: Boolean,
)

/**
 * Network and foreground state together; events are sent only when both hold.
 */
interface AppStateProvider {
    val currentState: AppState

    fun observeAppStateChanges(): Observable<AppState>
}
