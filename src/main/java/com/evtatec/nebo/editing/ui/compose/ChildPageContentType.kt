/*
 * Gives each lazy list index a null content type, after reading items at that index.
 */
package com.evtatec.nebo.editing.ui.compose

import com.evtatec.nebo.editing.ChildPage

internal class ChildPageContentType(
    private val items: List<ChildPage>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
