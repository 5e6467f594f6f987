package com.evtatec.nebo.trash.ui.compose

// Default content type of the trashed pages grid items: none.
object TrashedPagesGridNullKey : ((Any?) -> Any?) {
    /**
     * Always null, whatever the item, so no item gets its own type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
