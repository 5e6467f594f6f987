/*
 * Supplies a shared composable close icon for the rating invite dialog.
 */
package com.evtatec.nebo.rating

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.evtatec.nebo.common.R

/**
 * The half-alpha white tint makes the icon semi-transparent, and the content description gives
 * screen readers a label.
 */
internal val closeIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = "Close",
        tint = Color.White.copy(alpha = 0.5f)
    )
}
