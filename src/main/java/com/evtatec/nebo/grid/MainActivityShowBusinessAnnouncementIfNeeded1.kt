/*
 * Dismissing the dialog hides it in this composition and calls
 * mainViewModel.setBusinessAnnouncementShown on the activity. The premium flag comes from the
 * BusinessAnnouncementState given at construction.
 */
package com.evtatec.nebo.grid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.evtatec.nebo.whatsnew.BusinessModelAnnouncementDialog

/**
 * Content showing the business model announcement dialog until the user dismisses it.
 */
internal class MainActivityShowBusinessAnnouncementIfNeeded1(
    private val state: BusinessAnnouncementState,
    private val activity: MainActivity
) {
    @Composable
    fun invoke() {
        // remember keeps this flag across recompositions. It starts as true, so the dialog appears
        // on first composition, and it appears again if this content leaves the composition and
        // re-enters.
        var showAnnouncement by remember { mutableStateOf(true) }
        if (showAnnouncement) {
            BusinessModelAnnouncementDialog(
                isPremium = state.isPremium,
                onDismiss = {
                    showAnnouncement = false
                    activity.mainViewModel.setBusinessAnnouncementShown()
                }
            )
        }
    }
}
