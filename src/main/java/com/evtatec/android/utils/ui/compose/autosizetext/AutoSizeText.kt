/*
 * Each layout pass reports overflow through onTextLayout, and shrinking the scale state makes
 * Compose recompose and lay the text out again at the smaller size. The ready state keeps
 * drawWithContent from drawing the passes in between, so only the final size is ever shown. Both
 * states are keyed on the text and the base size.
 */
package com.evtatec.android.utils.ui.compose.autosizetext

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified

/**
 * Text that shrinks its font size step by step until it fits in [maxLines]; it is drawn once it
 * fits (or once the smallest step is reached, then cut with an ellipsis).
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    // An explicit fontSize wins over the style's size. When both are unspecified, nothing shrinks
    // and the first layout sets ready.
    val baseSize = if (fontSize.isSpecified) fontSize else style.fontSize
    // A new text or base size restarts at full scale and hides the text again until it fits.
    var scale by remember(text, baseSize) { mutableFloatStateOf(1f) }
    var ready by remember(text, baseSize) { mutableStateOf(false) }
    // With maxLines of 1, softWrap is off, so overflow is measured along the single line's width.
    Text(
        text = text,
        modifier = modifier.drawWithContent { if (ready) drawContent() },
        color = color,
        fontSize = if (baseSize.isSpecified) baseSize * scale else baseSize,
        fontWeight = fontWeight,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        softWrap = maxLines > 1,
        style = style,
        onTextLayout = { layout ->
            if (layout.hasVisualOverflow && baseSize.isSpecified && scale > MIN_SCALE) {
                // The scale goes 1, 0.9, 0.81 and so on. It is still above 0.3 at 0.9^11 (about
                // 0.314), so it drops once more to about 0.282. A 16sp base therefore ends near
                // 4.5sp.
                scale *= SCALE_STEP
            } else {
                ready = true
            }
        },
    )
}

private const val SCALE_STEP = 0.9f
private const val MIN_SCALE = 0.3f
