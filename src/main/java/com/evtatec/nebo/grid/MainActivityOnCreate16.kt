/*
 * Relays each Boolean search-active value to MainActivity.onSearchActiveUpdate through the
 * Function1 interface.
 */
package com.evtatec.nebo.grid

internal class MainActivityOnCreate16(
    private val receiver: MainActivity
) : Function1<Boolean, Unit> {
    override fun invoke(active: Boolean) = receiver.onSearchActiveUpdate(active)
}
