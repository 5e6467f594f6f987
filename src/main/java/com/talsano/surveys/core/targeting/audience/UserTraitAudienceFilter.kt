/*
 * Tests one user trait in three steps: find the trait by key, match its value by the operator,
 * then check how long ago it was set if a window is given.
 */
package com.talsano.surveys.core.targeting.audience

import com.talsano.surveys.core.targeting.provider.CoreUserTraitsProvider
import com.talsano.surveys.utils.TimestampProvider

/**
 * The user trait key compared with values (any of them may match); with updatedWithinMs the trait
 * must also have been set no longer ago than that.
 */
internal class UserTraitAudienceFilter(
    private val key: String,
    private val operator: UserTraitOperator,
    private val values: List<String>,
    private val updatedWithinMs: Long?,
    private val userTraitsProvider: CoreUserTraitsProvider,
    private val timestampProvider: TimestampProvider,
) : AudienceFilter {
    override fun isSatisfied(): Boolean {
        // When the list holds several traits with this key, the last one wins.
        val trait = userTraitsProvider.provideUserTraits().lastOrNull { it.key == key }
        val value = trait?.value
        val valueMatches = when (operator) {
            UserTraitOperator.IS_EQUAL -> value != null && values.any { it == value }
            // A missing trait fails IS_NOT_EQUAL as well; only DOES_NOT_EXIST passes without a
            // value.
            UserTraitOperator.IS_NOT_EQUAL -> value != null && values.none { it == value }
            UserTraitOperator.CONTAINS -> value != null && values.any { value.contains(it, ignoreCase = true) }
            UserTraitOperator.EXISTS -> value != null
            UserTraitOperator.DOES_NOT_EXIST -> value == null
        }
        if (!valueMatches) return false
        val within = updatedWithinMs ?: return true
        // When a window is set, a trait without a timestamp fails. Example: a trait set 5,000 ms
        // ago passes a 10,000 ms window, and one set 12,000 ms ago fails it.
        val setAt = trait?.timestampMs ?: return false
        return timestampProvider.currentTimeMillis() - setAt <= within
    }
}
