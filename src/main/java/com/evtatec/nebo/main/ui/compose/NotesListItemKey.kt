/*
 * Builds each item's key by passing its index and list entry to key.
 */
package com.evtatec.nebo.main.ui.compose

internal class NotesListItemKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
