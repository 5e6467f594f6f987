package com.talsano.surveys.core.logic.display.models

/**
 * The column chosen in one matrix row.
 */
data class MatrixAnswer(
    val row: Long,
    val column: Long
)
