/*
 * Forwards each Screen value to MainActivity.onCurrentScreenChanged through the Function1
 * interface.
 */
package com.evtatec.nebo.grid

internal class MainActivityOnCreate24(
    private val receiver: MainActivity
) : Function1<Screen, Unit> {
    override fun invoke(screen: Screen) = receiver.onCurrentScreenChanged(screen)
}
