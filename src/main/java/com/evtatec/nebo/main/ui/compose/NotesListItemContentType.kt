package com.evtatec.nebo.main.ui.compose

/** Content type for individual items; all items share the same (null) content type. */
internal class NotesListItemContentType(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reading the item makes an out-of-range index throw before null is returned.
        items[index]
        return null
    }
}
