/*
 * Integer colour helpers: hex formatting, forcing full alpha, reordering ARGB to RGBA, and a
 * perceived-brightness score that picks between two values.
 */
package com.evtatec.android.utils

import androidx.core.graphics.ColorUtils
import kotlin.math.sqrt

/**
 * Always at least eight lowercase hex digits with alpha first; negative ints print unsigned, so
 * opaque red gives ffff0000.
 */
val Int.toHex: String
    get() = String.format("%08x", this)

val Int.opaque: Int
    get() = ColorUtils.setAlphaComponent(this, 255)

fun List<Int>.asOpaqueColors(): List<Int> = this.map { it.opaque }

// Converts ARGB to RGBA
val Int.toRGBA: Int
    get() = (
    (this.shr(16) and 0xFF shl 24) or
    (this.shr(8) and 0xFF shl 16) or
    (this and 0xFF shl 8) or
    (this.shr(24) and 0xFF))


// perceived brightness weights of each color channel
private const val RED_PERCEPTION = 0.299f
private const val GREEN_PERCEPTION = 0.587f
private const val BLUE_PERCEPTION = 0.114f
const val BRIGHTNESS_THRESHOLD = 0.75f

fun getPerceivedBrightness(color: Int): Float {
    val r = (color shr 16 and 0xff).toFloat() / 0xff
    val g = (color shr 8 and 0xff).toFloat() / 0xff
    val b = (color shr 0 and 0xff).toFloat() / 0xff
    val a = (color shr 24 and 0xff).toFloat() / 0xff
    // Alpha pulls the score toward 1: a fully transparent colour scores 1 whatever its channels,
    // while opaque white scores 1 and opaque black 0.
    return 1 - a * (1 - sqrt(
            (RED_PERCEPTION * r * r).toDouble() +
                    GREEN_PERCEPTION * g * g +
                    BLUE_PERCEPTION * b * b
    )).toFloat()
}

/**
 * A score below the threshold returns valueIfLight, and a score at or above it returns
 * valueIfDark.
 */
@JvmOverloads
fun <T> getBrightnessAwareValue(color: Int, valueIfLight: T, valueIfDark: T, threshold: Float = BRIGHTNESS_THRESHOLD) =
        if (getPerceivedBrightness(color) < threshold) valueIfLight else valueIfDark
