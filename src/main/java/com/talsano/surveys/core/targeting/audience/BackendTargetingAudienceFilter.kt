package com.talsano.surveys.core.targeting.audience

import com.talsano.surveys.core.targeting.backend.BackendTargetingResultProvider

/**
 * The part of an audience only the server can check, as its last result says.
 */
internal class BackendTargetingAudienceFilter(
    private val audienceId: Long,
    private val backendTargetingResultProvider: BackendTargetingResultProvider,
) : AudienceFilter {
    override fun isSatisfied(): Boolean = backendTargetingResultProvider.isAudienceSatisfied(audienceId)
}
