package com.evtatec.nebo.dms.core

import com.evtatec.snt.core.PageKey

/**
 * Performs PDF optimization.
 */
interface IPdfOptimizer {

    /**
     * Optimizes a single PDF file.
     *
     * Blocking function.
     *
     * @param pageKey Will run optimization on the associated PDF document.
     * @param level Optimization level to apply.
     * @return The optimization result.
     */
    fun optimizePdf(
        pageKey: PageKey,
        level: PdfOptimizationLevel
    ): PdfOptimizationResult
}
