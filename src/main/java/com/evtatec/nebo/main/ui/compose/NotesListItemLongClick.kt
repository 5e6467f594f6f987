/*
 * Turns a long press on a note into a call carrying that note's page key, fixed at construction.
 */
package com.evtatec.nebo.main.ui.compose

import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.snt.core.PageKey

private class NotesListItemLongClick(
    private val onItemLongClicked: (PageKey) -> Unit,
    private val noteModel: PageModel
) : Function0<Unit> {
    override fun invoke() {
        onItemLongClicked(noteModel.pageKey)
    }
}
