/*
 * LargeButton draws a rounded button filled with a horizontal gradient, built on a private helper.
 * The helper makes a Material Button transparent and removes its content padding. An inner Box
 * then paints the gradient in the same shape and centres the content. The caller's modifier goes
 * on the inner Box, not on the Button, so size and layout modifiers act on the painted area.
 */
package com.evtatec.android.utils.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The gradient runs from a fixed colour on the left to the theme's primary colour, with 12 dp
 * corners, and the title string resource is resolved during composition.
 */
@Composable
fun LargeButton(@StringRes title: Int, modifier: Modifier, onClick: () -> Unit) {
    GradientButton(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        list = listOf(Color(0xFF3AD2F8), MaterialTheme.colors.primary),
        onClick = onClick,
    ) {
        Text(
            text = stringResource(title),
            color = MaterialTheme.colors.onPrimary,
        )
    }
}

/**
 * The same shape is given to the Button and to the Box's background and clip, so the button
 * surface and the gradient share identical corners.
 */
@Composable
private fun GradientButton(
    modifier: Modifier,
    shape: RoundedCornerShape,
    list: List<Color>,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // Transparent button so that the gradient background drawn by the inner box shows through.
    Button(
        onClick = onClick,
        modifier = Modifier.hoverHandCursor(),
        shape = shape,
        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
        contentPadding = PaddingValues(),
    ) {
        // With contentPadding empty, only this Box sets the size, so defaultMinSize keeps the
        // Material minimum button size. The background comes before the padding, so the gradient
        // also fills the 12 by 6 dp padding.
        Box(
            modifier = modifier
                .defaultMinSize(
                    minWidth = ButtonDefaults.MinWidth,
                    minHeight = ButtonDefaults.MinHeight,
                )
                .background(
                    brush = Brush.horizontalGradient(list),
                    shape = shape,
                )
                .clip(shape)
                .padding(horizontal = 12.dp, vertical = 6.dp),
            contentAlignment = Alignment.Center,
            content = content,
        )
    }
}
