/*
 * Chooses and applies hover pointer icons for the pen and highlighter tools, each built by tinting
 * a bundled drawable with the current color. Each tool keeps one cached icon, keyed by the color
 * with alpha removed and by screen density, so a new bitmap is made only when either changes.
 * update picks the icon. A DocumentRenderingView receives it through its own setter, and other
 * views receive it directly or fall back to the system default.
 */
package com.evtatec.nebo.editing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.PointerIcon
import android.view.View

import androidx.core.content.ContextCompat

import com.evtatec.nebo.R
import com.evtatec.nebo.editing.impl.ui.DocumentRenderingView
import com.evtatec.snt.core.ToolType

/**
 * Cursor manager for Samsung Spen.
 */
class SpenHoverCursor(private val context: Context) {

    /**
     * Single-entry caches: switching color replaces the previous icon rather than keeping both.
     */
    private var penCache: CachedIcon? = null
    private var hlCache: CachedIcon? = null

    /**
     * mutate keeps the tint applied below from changing other users of the same drawable resource.
     */
    private val penDrawable by lazy {
        requireNotNull(ContextCompat.getDrawable(context, R.drawable.ic_spen_cursor_pen)).mutate()
    }
    private val hlDrawable by lazy {
        requireNotNull(ContextCompat.getDrawable(context, R.drawable.ic_spen_cursor_highlighter)).mutate()
    }


    /**
     * A highlighter in clear mode and every tool other than pen or highlighter produce a null
     * icon.
     */
    fun update(view: View, toolType: ToolType, color: Int, clearMode: Boolean = false) {

        val icon: PointerIcon? = when (toolType) {
            ToolType.Pen -> penIconFor(color)
            ToolType.Highlighter -> if (clearMode) null else hlIconFor(color)
            else -> null
        }
        if (view is DocumentRenderingView) {
            view.setHoverPointerIcon(icon)
        } else {
            // Plain views cannot take null here, so the default system arrow is set instead.
            view.pointerIcon = icon ?: PointerIcon.getSystemIcon(context,
                PointerIcon.TYPE_DEFAULT)
        }
    }


    private data class CachedIcon(
        val icon: PointerIcon,
        val color: Int,
        val density: Float
    )


    private fun penIconFor(color: Int): PointerIcon {

        /**
         * Alpha is stripped so colors that differ only in alpha share one cache entry: 0x80FF0000
         * and 0xFFFF0000 both become 0xFFFF0000.
         */
        val rgb = getRgb(color)
        val density = context.resources.displayMetrics.density


        penCache?.let { cached ->
            if (cached.color == rgb && cached.density == density) return cached.icon
        }


        /**
         * At density 2.75 this is 32 × 2.75 = 88 px square; coerceAtLeast keeps the bitmap at
         * least 1 px.
         */
        val pxSize = (PEN_CURSOR_SIZE_DP * density).toInt().coerceAtLeast(1)
        val bitmap = tintedBitmap(penDrawable, rgb, pxSize, pxSize)


        /**
         * The same offset on both axes places the hotspot near the top-left; at density 2 it sits
         * 8 px in from each edge.
         */
        val tipOffset = PEN_CURSOR_HOTSPOT_DP * density

        val icon = PointerIcon.create(bitmap, tipOffset, tipOffset)
        penCache = CachedIcon(icon, rgb, density)
        return icon
    }


    private fun hlIconFor(color: Int): PointerIcon {

        val rgb = getRgb(color)
        val density = context.resources.displayMetrics.density

        hlCache?.let { cached ->
            if (cached.color == rgb && cached.density == density) return cached.icon
        }

        // Pixel size of the bitmap (wide and short)
        val w = (HL_CURSOR_WIDTH_DP * density).toInt().coerceAtLeast(1)
        // At density 2 the bitmap is 80 × 24 px.
        val h = (HL_CURSOR_HEIGHT_DP * density).toInt().coerceAtLeast(1)

        // Semi-transparent fill color
        val fillColor = Color.argb(HL_CURSOR_ALPHA, Color.red(rgb), Color.green(rgb), Color.blue(rgb))

        val bitmap = tintedBitmap(hlDrawable, fillColor, w, h)

        // Hotspot: 선두(왼쪽) 끝, 수직 중앙
        val hotspotX = 1f                  // 선두 근처
        val hotspotY = h / 2f         // 수직 중앙

        val icon = PointerIcon.create(bitmap, hotspotX, hotspotY)
        hlCache = CachedIcon(icon, rgb, density)
        return icon
    }


    private fun tintedBitmap(
        @Suppress("SameParameterValue") drawable: Drawable,
        tintColor: Int,
        width: Int,
        height: Int,
    ): Bitmap {

        // With SRC_IN the drawable's own shape masks the result, and the tint supplies both color
        // and alpha.
        drawable.setTint(tintColor)
        drawable.setTintMode(PorterDuff.Mode.SRC_IN)
        // Every call allocates a fresh bitmap; only the caches above prevent repeated allocation.
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bmp))
        return bmp
    }

    /**
     * Rebuilds the color with full alpha from its red, green and blue parts.
     */
    private fun getRgb(color: Int) =
        Color.rgb(Color.red(color), Color.green(color), Color.blue(color))

    companion object {
        private const val HL_CURSOR_ALPHA = 160
        private const val HL_CURSOR_HEIGHT_DP = 12
        private const val HL_CURSOR_WIDTH_DP = 40
        private const val PEN_CURSOR_HOTSPOT_DP = 4
        private const val PEN_CURSOR_SIZE_DP = 32
    }
}
