/*
 * Holds the predefined what's-new entries. Each tag is the value FancyWhatsNewDialog reports back
 * when its CTA is tapped.
 */
package com.evtatec.nebo.whatsnew

import com.evtatec.nebo.R

object FancyWhatsNew {
    /**
     * Whats-new data describing the PDF Optimization feature
     */
    val PdfOptimizationWhatsNewData = FancyWhatsNewData(
        "PDF_OPTIMIZATION_WHATSNEW",
        R.string.pdf_optim_whatsnew_title,
        R.string.pdf_optim_whatsnew_desc,
        R.drawable.whats_new_pdf_optimization,
        R.string.whats_new_try_now_cta
    )
}
