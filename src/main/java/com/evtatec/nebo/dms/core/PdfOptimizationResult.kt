/*
 * PDF optimization outcomes: newly optimized, already optimized, or failed.
 */
package com.evtatec.nebo.dms.core

enum class PdfOptimizationResult {
    OPTIMIZED,
    ALREADY_OPTIMIZED,
    FAILED
}
