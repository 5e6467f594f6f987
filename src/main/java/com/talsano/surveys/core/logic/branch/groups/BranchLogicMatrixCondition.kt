/*
 * Lists the conditions a matrix group can test.
 */
package com.talsano.surveys.core.logic.branch.groups

enum class BranchLogicMatrixCondition {
    IS,
    IS_NOT,
    IS_BETWEEN,
    HAS_ANY_VALUE,
}
