/*
 * Embeds PLSMigrationFragment in Compose as a pane that fills all available space, anchored
 * top-start.
 */
package com.evtatec.nebo.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import com.evtatec.nebo.whatsnew.PLSMigrationFragment

@Composable
fun PLSMigrationPane() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // AndroidFragment creates the fragment and keeps it attached while this call stays in
        // composition.
        AndroidFragment<PLSMigrationFragment>(modifier = Modifier.fillMaxSize())
    }
}
