/*
 * Draws a tinted close glyph that calls closeClick when tapped.
 */
package com.evtatec.nebo.ai.presentation.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.evtatec.nebo.common.R

@Composable
fun AIOnboardingCloseIcon(modifier: Modifier = Modifier, tint: Color, closeClick: () -> Unit) {
    // Padding comes before size, so the 18dp glyph sits in a 34dp footprint, while clickable comes
    // last, so only the inner 18dp area takes taps; the description names the icon for screen
    // readers.
    Icon(
        imageVector = ImageVector.vectorResource(id = R.drawable.ic_close),
        contentDescription = "close",
        modifier = modifier
            .padding(8.dp)
            .size(18.dp)
            .clickable { closeClick() },
        tint = tint
    )
}
