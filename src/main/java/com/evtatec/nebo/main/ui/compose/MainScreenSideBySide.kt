/*
 * Passes the side-by-side layout flag straight through to the main view model.
 */
package com.evtatec.nebo.main.ui.compose

import com.evtatec.nebo.main.MainViewModel

internal suspend fun notifySideBySideChanged(mainViewModel: MainViewModel, isSideBySide: Boolean) {
    mainViewModel.onSideBySideChanged(isSideBySide)
}
