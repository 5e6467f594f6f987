/*
 * Immutable value holding an event's name, string properties, invoke time in milliseconds and
 * optional history.
 */
package com.talsano.surveys.core.models

data class ActiveEvent (val name: String,
                                 val properties: Map<String ,String>,
                                 val invokeTimeMs: Long,
                                 val history: ActiveEventHistory?)
