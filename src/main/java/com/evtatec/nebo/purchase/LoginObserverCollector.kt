/*
 * Forwards each emitted login flag to the repository's logged-in or logged-out handler.
 */
package com.evtatec.nebo.purchase

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class LoginObserverCollector(private val repository: SubscriptionRepository) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Launching on the repository scope lets emit return before the handler finishes.
        repository.scope.launch {
            if (value) {
                repository.onLoggedIn()
            } else {
                repository.onLoggedOut()
            }
        }
    }
}
