/*
 * Maps the four extra action codes declared below onto the standard MotionEvent actions, so
 * handlers can switch on one set of values.
 */
@file:JvmName("MotionEventSPenExt")

package com.evtatec.android.utils

import android.view.MotionEvent

// Add ACTION_ events support for S Pen.
private const val S_PEN_ACTION_DOWN = 0xD3
private const val S_PEN_ACTION_UP = 0xD4
private const val S_PEN_ACTION_MOVE = 0xD5
private const val S_PEN_ACTION_CANCEL = 0xD6

val MotionEvent.actionMaskedSPen: Int
    get() {
        // Any other code passes through unchanged.
        return when (actionMasked) {
            S_PEN_ACTION_DOWN -> MotionEvent.ACTION_DOWN
            S_PEN_ACTION_UP -> MotionEvent.ACTION_UP
            S_PEN_ACTION_MOVE -> MotionEvent.ACTION_MOVE
            S_PEN_ACTION_CANCEL -> MotionEvent.ACTION_CANCEL
            else -> actionMasked
        }
    }
