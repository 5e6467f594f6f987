package com.talsano.surveys.core.targeting.audience

import com.talsano.surveys.core.targeting.provider.CoreUserTraitsProvider
import com.talsano.surveys.helpers.findUserIdTrait

/**
 * known: the respondent has a user id trait; not known: it has none.
 */
internal class KnownUserAudienceFilter(
    private val known: Boolean,
    private val userTraitsProvider: CoreUserTraitsProvider,
) : AudienceFilter {
    override fun isSatisfied(): Boolean {
        val hasUserId = !findUserIdTrait(userTraitsProvider.provideUserTraits())?.value.isNullOrEmpty()
        return hasUserId == known
    }
}
