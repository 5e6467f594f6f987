/*
 * Ways a range branch rule tests the chosen answer id against its values.
 */
package com.talsano.surveys.core.logic.branch.groups

enum class BranchLogicRangeCondition {
    IS,
    IS_NOT,
    IS_BETWEEN,
    HAS_ANY_VALUE,
}
