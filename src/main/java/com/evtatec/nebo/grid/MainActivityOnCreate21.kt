/*
 * Hands every GridViewModel.ImportStateUI value it is invoked with to
 * MainActivity.onPdfImportStateChanged unchanged.
 */
package com.evtatec.nebo.grid

internal class MainActivityOnCreate21(
    private val receiver: MainActivity
) : Function1<GridViewModel.ImportStateUI, Unit> {
    override fun invoke(state: GridViewModel.ImportStateUI) = receiver.onPdfImportStateChanged(state)
}
