package com.evtatec.nebo.trash.ui.compose

import com.evtatec.nebo.dms.core.model.PageModel

// Maps a grid index to the key of the page at that index.
class TrashedPagesGridKey(
    private val key: (PageModel) -> Any,
    private val items: List<PageModel>,
) : ((Int) -> Any?) {
    /**
     * An index outside items throws; returned keys must be unique per item.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
