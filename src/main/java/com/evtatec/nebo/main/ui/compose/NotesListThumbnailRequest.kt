/*
 * Passes a note to the thumbnail request callback without suspending itself.
 */
package com.evtatec.nebo.main.ui.compose

import com.evtatec.nebo.dms.core.model.PageModel

private suspend fun requestThumbnail(
    onThumbnailRequested: (PageModel) -> Unit,
    noteModel: PageModel
) {
    onThumbnailRequested(noteModel)
}
