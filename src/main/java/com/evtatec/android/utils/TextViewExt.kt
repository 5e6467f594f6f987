/*
 * TextView helpers for rendering HTML with tappable links, putting a bullet before the whole text,
 * and sending a synthetic hover-exit event on Samsung devices.
 */
@file:JvmName("TextViewExt")

package com.evtatec.android.utils

import android.os.Build
import android.os.SystemClock
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.view.MotionEvent
import android.widget.TextView
import androidx.annotation.StringRes
import java.util.Locale

fun TextView.setHtml(@StringRes stringRes: Int) {
    val string = context.getString(stringRes)

    setHtml(string)
}

fun TextView.setHtml(html: String) {
    // LinkMovementMethod is what makes the link spans produced by Html.fromHtml respond to taps.
    setMovementMethod(LinkMovementMethod.getInstance())
    linksClickable = true
    text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}

fun TextView.prependBullet() {
    val spannableString = SpannableString(text)
    val gapWidth = context.resources.getDimensionPixelSize(R.dimen.bullet_list_gapWidth)

    // The span covers only the current text, so call this after the text is set, because assigning
    // new text replaces the span.
    spannableString.setSpan(BulletSpan(gapWidth), 0, text.length, 0)

    text = spannableString
}

fun TextView.clearLastHoveredView() {
    if (Build.MANUFACTURER.lowercase(Locale.getDefault()).contains("samsung")) {
        val downTime = SystemClock.uptimeMillis()
        val upTime = downTime + 100
        onHoverEvent(MotionEvent.obtain(downTime, upTime, MotionEvent.ACTION_HOVER_EXIT, 0.0f, 0.0f, 0))
    }
}
