/*
 * Declares the two relation values, AND and OR.
 */
package com.talsano.surveys.core.targeting.displayfilter.event

enum class EventTriggerRelation {
    AND,
    OR
}
