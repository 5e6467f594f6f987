/*
 * Turns a content type function that takes an item into one that takes its list index.
 */
package com.evtatec.nebo.grid.ui.compose

class ItemContentTypeAdapter(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
