package com.evtatec.nebo.trash.ui.compose

import com.evtatec.nebo.dms.core.model.PageModel

// Maps a grid index to the content type of the page at that index.
class TrashedPagesGridContentType(
    private val contentType: (PageModel) -> Any,
    private val items: List<PageModel>,
) : ((Int) -> Any?) {
    /**
     * Items sharing a content type can reuse each other's compositions.
     */
    override fun invoke(index: Int): Any = contentType(items[index])
}
