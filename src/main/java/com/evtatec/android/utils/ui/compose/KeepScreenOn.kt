/*
 * Keeps the screen on while KeepScreenOn is in the composition, by setting the window flag on
 * entry and clearing it on disposal.
 */
package com.evtatec.android.utils.ui.compose

import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView

import com.evtatec.android.utils.findActivity

@Composable
fun KeepScreenOn() {
    val view = LocalView.current
    // Keyed on Unit, this runs once per entry, and it does nothing when no activity is found.
    DisposableEffect(Unit) {
        val window = view.context.findActivity()?.window
        window?.addFlags(FLAG_KEEP_SCREEN_ON)
        onDispose {
            window?.clearFlags(FLAG_KEEP_SCREEN_ON)
        }
    }
}
