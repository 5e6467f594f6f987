package com.talsano.surveys.entities.models

import com.talsano.surveys.core.models.ActiveEvent
import kotlinx.serialization.Serializable

/**
 * An event name, with its property names, that the workspace may want to target.
 */
@Serializable
data class EventSuggestion(
    val name: String,
    val properties: List<String> = emptyList(),
) {
    companion object {
        internal fun fromActiveEvent(activeEvent: ActiveEvent) =
            EventSuggestion(activeEvent.name, activeEvent.properties.keys.toList())
    }
}

/**
 * The properties of both, without repeats.
 */
fun EventSuggestion.withMergedPropertiesFrom(other: EventSuggestion): EventSuggestion =
    copy(properties = (properties + other.properties).distinct())
