/*
 * Builds a lazy list item key by passing the index and the page at that index to key.
 */
package com.evtatec.nebo.editing.ui.compose

import com.evtatec.nebo.editing.ChildPage

internal class ChildPageItemKey(
    private val key: (Int, ChildPage) -> Any,
    private val items: List<ChildPage>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
