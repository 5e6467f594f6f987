/*
 * Turns HTML into styled text and, when fonts are given, replaces bold and italic style spans with
 * custom typeface spans. The text is cut into segments at every style span edge. Each segment gets
 * the one typeface that matches the mix of styles covering it, so overlapping bold and italic
 * become a single bold-italic span.
 */
package com.talsano.surveys.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.core.text.HtmlCompat

internal object HtmlTextUtil {

    fun getStyledText(htmlText: String, fontConfig: FontConfig?): Spanned {
        val text = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        if (text.isEmpty()) return text
        if (fontConfig == null) return text

        return text.withCustomFonts(fontConfig)
    }

    private fun Spanned.withCustomFonts(fontConfig: FontConfig): Spanned {
        val spannable = SpannableString(this)

        val styleSpans = spannable.getSpans(0, spannable.length, StyleSpan::class.java)

        // 0 and the length are included so the segments cover the whole text. For example, bold on
        // 0..5 and italic on 3..8 in 10 chars gives 0-3 bold, 3-5 bold italic, 5-8 italic and 8-10
        // plain.
        val boundaries = mutableSetOf(0, spannable.length)
        for (span in styleSpans) {
            boundaries.add(spannable.getSpanStart(span))
            boundaries.add(spannable.getSpanEnd(span))
        }
        val sortedBoundaries = boundaries.sorted()

        for (span in styleSpans) {
            spannable.removeSpan(span)
        }

        for (i in 0 until sortedBoundaries.size - 1) {
            val start = sortedBoundaries[i]
            val end = sortedBoundaries[i + 1]

            var needBold = false
            var needItalic = false

            for (span in styleSpans) {
                // Positions are read from the original Spanned because these spans were already
                // removed from the copy.
                val spanStart = this.getSpanStart(span)
                val spanEnd = this.getSpanEnd(span)

                // A span counts only if it covers the whole segment, which holds for every span,
                // since segments never cross a span edge.
                if (spanStart <= start && spanEnd >= end) {
                    when (span.style) {
                        Typeface.BOLD -> needBold = true
                        Typeface.ITALIC -> needItalic = true
                    }
                }
            }

            // A segment with neither bold nor italic coverage skips to the next one and gets no
            // span.
            val typeface = when {
                needBold && needItalic -> fontConfig.boldItalic
                needBold -> fontConfig.bold
                needItalic -> fontConfig.italic
                else -> continue
            }

            spannable.setSpan(
                CustomTypefaceSpan(typeface),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }

    data class FontConfig(
        val bold: Typeface,
        val italic: Typeface,
        val boldItalic: Typeface,
    )
}
