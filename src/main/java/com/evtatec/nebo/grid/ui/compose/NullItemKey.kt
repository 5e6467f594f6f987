/*
 * A key function that returns null for every item, whatever its value.
 */
package com.evtatec.nebo.grid.ui.compose

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
