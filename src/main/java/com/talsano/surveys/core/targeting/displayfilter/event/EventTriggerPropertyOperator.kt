/*
 * Lists the operators a property check can use, including existence checks and ANY.
 */
package com.talsano.surveys.core.targeting.displayfilter.event

enum class EventTriggerPropertyOperator {
    IS_EQUAL,
    IS_NOT_EQUAL,
    CONTAINS,
    DOES_NOT_CONTAIN,
    EXISTS,
    DOES_NOT_EXIST,
    ANY
}
