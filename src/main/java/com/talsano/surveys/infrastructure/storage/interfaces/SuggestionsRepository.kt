/*
 * Keeps suggestions built from a workspace, adds one for each active event, and can drop them all.
 */
package com.talsano.surveys.infrastructure.storage.interfaces

import com.talsano.surveys.core.models.ActiveEvent
import com.talsano.surveys.entities.survey.Workspace

internal interface SuggestionsRepository {
    fun updateSuggestionsFrom(workspace: Workspace)

    fun addEventSuggestionFor(activeEvent: ActiveEvent)

    fun clear()
}
