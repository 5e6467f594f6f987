/*
 * Ways a multiple-choice branch rule compares the selected answer ids with its values.
 */
package com.talsano.surveys.core.logic.branch.groups

enum class BranchLogicMultipleChoiceCondition {
    IS_EXACTLY,
    INCLUDES_ALL,
    INCLUDES_ANY,
    DOES_NOT_INCLUDE_ANY,
    HAS_ANY_VALUE,
}
