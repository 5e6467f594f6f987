/*
 * Maps a list index to the key that its item yields.
 */
package com.evtatec.nebo.grid.ui.compose

class ItemKeyAdapter(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
