/*
 * Names the tests a display rule may apply to a range question's answer.
 */
package com.talsano.surveys.core.logic.display.groups

enum class DisplayLogicRangeGroupCondition {
    IS,
    IS_NOT,
    IS_BETWEEN,
    HAS_ANY_VALUE,
}
