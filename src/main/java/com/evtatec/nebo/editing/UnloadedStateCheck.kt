/*
 * Tests whether a page state is Unloaded; a null state gives false.
 */
package com.evtatec.nebo.editing

internal class UnloadedStateCheck {
    operator fun invoke(state: PageViewModel.State?): Boolean {
        return state is PageViewModel.State.Unloaded
    }
}
