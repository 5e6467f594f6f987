package com.evtatec.nebo.trash.ui.compose

// Default content type of the trashed pages list items: none.
object TrashedPagesListNullKey : ((Any?) -> Any?) {
    /**
     * Always null, whatever the item, so no item gets its own type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
