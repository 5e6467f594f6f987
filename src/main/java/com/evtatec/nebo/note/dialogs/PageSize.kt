/*
 * Maps each selectable page size to its label string resource and to a PaperSize value. These are
 * fetched once, when the enum class is initialized.
 */
package com.evtatec.nebo.note.dialogs

import com.evtatec.nebo.R
import com.evtatec.snt.core.PaperSize

enum class PageSize(
    val labelRes: Int,
    val paperSize: PaperSize,
) {
    A4(
        labelRes = R.string.paper_size_a4,
        paperSize = PaperSize.getA4(),
    ),
    A5(
        labelRes = R.string.paper_size_a5,
        paperSize = PaperSize.getA5(),
    ),
    A7(
        labelRes = R.string.paper_size_a7,
        paperSize = PaperSize.getA7(),
    ),
    /**
     * Letter takes the US Letter size rather than an ISO size.
     */
    Letter(
        labelRes = R.string.paper_size_letter,
        paperSize = PaperSize.getUS_Letter(),
    ),
    ;
}
