package com.evtatec.nebo.trash.ui.compose

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.evtatec.nebo.dms.core.model.PageModel

// Maps a grid index to the span of the page at that index.
class TrashedPagesGridSpan(
    private val span: (LazyGridItemSpanScope, PageModel) -> GridItemSpan,
    private val items: List<PageModel>,
) : ((LazyGridItemSpanScope, Int) -> GridItemSpan) {
    /**
     * The scope passes through unchanged, so the span lambda can read maxLineSpan; an index
     * outside items throws.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, items[index])
}
