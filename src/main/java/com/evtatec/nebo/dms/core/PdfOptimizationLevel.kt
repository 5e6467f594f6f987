/*
 * Three PDF optimization levels, from best quality to best performance.
 */
package com.evtatec.nebo.dms.core

enum class PdfOptimizationLevel {
    BEST_QUALITY,
    BALANCED,
    BEST_PERFORMANCE
}
