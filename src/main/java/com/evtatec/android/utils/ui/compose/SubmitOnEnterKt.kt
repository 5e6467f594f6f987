/*
 * Adds a modifier that turns an Enter key press into a submit callback.
 */
@file:JvmName("SubmitOnEnterKt")

package com.evtatec.android.utils.ui.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type

/**
 * Calls [onSubmit] on key-up of Enter or NumPadEnter and consumes that event.
 */
fun Modifier.submitOnEnter(onSubmit: () -> Unit): Modifier = onKeyEvent { event ->
    if (event.type != KeyEventType.KeyUp) return@onKeyEvent false
    // Key-down events are never consumed, so they keep propagating.
    when (event.key) {
        Key.Enter, Key.NumPadEnter -> {
            // Returning true stops this key-up from reaching other key handlers.
            onSubmit(); true
        }
        else -> false
    }
}
