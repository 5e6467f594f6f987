/*
 * Hands out the current Respondent on request, through its single method.
 */
package com.talsano.surveys.infrastructure.storage.interfaces

import com.talsano.surveys.entities.models.Respondent

interface RespondentProvider {
    fun provideRespondent(): Respondent
}
