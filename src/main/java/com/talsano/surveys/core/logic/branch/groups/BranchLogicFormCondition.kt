/*
 * Lists the conditions a form group can test on form answers.
 */
package com.talsano.surveys.core.logic.branch.groups

enum class BranchLogicFormCondition {
    IS_FILLED_IN,
    IS_NOT_FILLED_IN,
    HAS_ANY_VALUE,
}
