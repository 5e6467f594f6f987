/*
 * Delays re-sending user traits that change again soon after their previous timestamp.
 * `updateThrottleTimestamps` gives such traits a `throttledToMs` deadline, and
 * `getTraitsReadyToSend` keeps only the traits without one. A loop started at construction posts
 * `sendThrottledTraits` to `sdkExecutor` every `TIMER_INTERVAL`. That step sends persisted traits
 * whose deadline has passed and saves them with the deadline cleared, while `flush` does the same
 * for every throttled trait regardless of its deadline.
 */
package com.talsano.surveys.infrastructure.storage.contacts

import com.talsano.surveys.PersistenceManager
import com.talsano.surveys.core.utils.Executor
import com.talsano.surveys.helpers.isCredential
import com.talsano.surveys.traits.UserTrait
import com.talsano.surveys.utils.TimestampProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TalsanoContactAttributesThrottle(
    private val persistenceManager: PersistenceManager,
    private val contactsRepository: ContactsRepository,
    private val timestampProvider: TimestampProvider,
    private val sdkExecutor: Executor,
    dispatcher: CoroutineDispatcher
) : ContactAttributesThrottle {

    private val coroutineScope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob())

    init {
        coroutineScope.launch {
            while (isActive) {
                // The check itself runs on `sdkExecutor`; the coroutine only schedules it.
                sdkExecutor.post { sendThrottledTraits() }
                delay(TIMER_INTERVAL)
            }
        }
    }

    private fun sendThrottledTraits() {
        val savedTraits = persistenceManager.provideUserTraits()
        val throttledTraits = getElapsedTraits(savedTraits)

        if (throttledTraits.isNotEmpty())
            sendTraits(throttledTraits, savedTraits)
    }

    private fun getElapsedTraits(savedTraits: List<UserTrait>): List<UserTrait> {
        val currentTimestamp = timestampProvider.currentTimeMillis()
        return savedTraits.filter { trait ->
            trait.throttledToMs?.let { currentTimestamp >= it } == true
        }
    }

    override fun updateThrottleTimestamps(
        updatedTraits: List<UserTrait>,
        savedTraits: List<UserTrait>
    ): List<UserTrait> {
        // With duplicate keys in `savedTraits`, the last trait for each key wins.
        val savedTraitsMap = savedTraits.associateBy { it.key }
        return updatedTraits.map { updatedTrait ->
            val savedTrait = savedTraitsMap[updatedTrait.key]
            applyThrottling(updatedTrait, savedTrait)
        }
    }

    private fun applyThrottling(updatedTrait: UserTrait, savedTrait: UserTrait?): UserTrait =
        if (savedTrait != null && canApplyThrottling(updatedTrait, savedTrait)) {
            updatedTrait.copy().apply {
                throttledToMs = calculateThrottleTimestamp(updatedTrait, savedTrait)
            }
        } else {
            updatedTrait
        }

    /**
     * Credential traits, and saved traits without a timestamp, are never throttled.
     */
    private fun canApplyThrottling(updatedTrait: UserTrait, savedTrait: UserTrait): Boolean =
        !updatedTrait.isCredential() && savedTrait.timestampMs != null

    private fun calculateThrottleTimestamp(
        updatedTrait: UserTrait,
        savedTrait: UserTrait
    ): Long? {
        // Missing timestamps count as 0. Example: saved at 1000 and updated at 2500 gives 1500
        // elapsed. If that is under `THROTTLE_DELAY` and the saved trait has no deadline, the
        // deadline becomes 1000 plus `THROTTLE_DELAY`.
        val elapsedTime = (updatedTrait.timestampMs ?: 0) - (savedTrait.timestampMs ?: 0)
        return when {
            elapsedTime < THROTTLE_DELAY.inWholeMilliseconds && savedTrait.throttledToMs == null ->
                (savedTrait.timestampMs ?: 0) + THROTTLE_DELAY.inWholeMilliseconds

            else -> savedTrait.throttledToMs
        }
    }

    /**
     * Traits holding a deadline are withheld until the timer or `flush` sends them.
     */
    override fun getTraitsReadyToSend(traits: List<UserTrait>): List<UserTrait> =
        traits.filter { it.throttledToMs == null }

    override fun flush() {
        val savedTraits = persistenceManager.provideUserTraits()
        val throttledTraits = savedTraits.filter { it.throttledToMs != null }

        if (throttledTraits.isNotEmpty())
            sendTraits(throttledTraits, savedTraits)
    }

    private fun sendTraits(throttledTraits: List<UserTrait>, savedTraits: List<UserTrait>) {
        // The repository receives the due traits together with the full saved list.
        contactsRepository.updateUserTraits(throttledTraits, savedTraits)
        markTraitsAsSent(throttledTraits)
    }

    private fun markTraitsAsSent(traits: List<UserTrait>) {
        val unthrottledTraits = traits.map { trait ->
            trait.copy().apply { throttledToMs = null }
        }
        // Only the sent traits are saved again, now without a deadline, so the timer does not
        // resend them.
        persistenceManager.saveTraits(unthrottledTraits)
    }
}
