/*
 * The tests a single-choice branch rule applies to the chosen answer id.
 */
package com.talsano.surveys.core.logic.branch.groups

enum class BranchLogicSingleChoiceCondition {
    IS,
    IS_NOT,
    HAS_ANY_VALUE,
}
