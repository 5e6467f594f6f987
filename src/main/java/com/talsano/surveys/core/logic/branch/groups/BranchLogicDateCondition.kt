/*
 * Lists the conditions a date group can test on a date answer.
 */
package com.talsano.surveys.core.logic.branch.groups

enum class BranchLogicDateCondition {
    QUESTION_IS_ANSWERED,
    QUESTION_IS_NOT_ANSWERED,
    HAS_ANY_VALUE,
}
