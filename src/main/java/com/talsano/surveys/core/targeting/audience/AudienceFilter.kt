package com.talsano.surveys.core.targeting.audience

/**
 * One condition of an audience, checked against the respondent as things are now.
 */
internal interface AudienceFilter {
    fun isSatisfied(): Boolean
}
