/*
 * Passes each LibraryViewModel.State it receives straight to MainActivity.onLibraryUpdate, wrapped
 * as a one-argument function object.
 */
package com.evtatec.nebo.grid

import com.evtatec.nebo.dms.core.LibraryViewModel

internal class MainActivityOnCreate15(
    private val receiver: MainActivity
) : Function1<LibraryViewModel.State, Unit> {
    override fun invoke(state: LibraryViewModel.State) = receiver.onLibraryUpdate(state)
}
