package com.talsano.surveys.core.logic.core

/**
 * How several conditions of one rule are combined.
 */
enum class AndOrOperator {
    AND,
    OR
}
