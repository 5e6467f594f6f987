/*
 * Immutable settings of one page: type, sample and corruption flags, paper size and background;
 * the defaults give an untyped, unlimited, transparent grid page.
 */
package com.evtatec.nebo.editing

import android.graphics.Color
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.snt.core.PaperSize
import com.evtatec.snt.dms.PageType

data class PageProperties(
    val pageType: PageType? = null,
    val isSamplePage: Boolean = false,
    val paperSize: PaperSize = PaperSize.getUnlimited(),
    val pageBackgroundColor: Int = Color.TRANSPARENT,
    val pageBackgroundPattern: BackgroundPattern = BackgroundPattern.GRID,
    val isCorrupted: Boolean = false
) {
    /**
     * True only for RawContent pages whose paper size is bounded.
     */
    val isFixedPageSize: Boolean
        get() = pageType == PageType.RawContent && !paperSize.isUnlimited
}
