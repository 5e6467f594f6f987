/*
 * Callback run with a search label; its Boolean result goes back to the caller.
 */
package com.evtatec.nebo.grid

interface OnSearchTriggeredListener {
    fun onSearchTriggered(label: String): Boolean
}
