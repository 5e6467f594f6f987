/*
 * Forwards each SidePanelState it is invoked with to MainActivity.onSidePanelUpdated unchanged.
 */
package com.evtatec.nebo.grid

internal class MainActivityOnCreate25(
    private val receiver: MainActivity
) : Function1<SidePanelState, Unit> {
    override fun invoke(state: SidePanelState) = receiver.onSidePanelUpdated(state)
}
