/*
 * Holds one composable BoxScope lambda, created once as a singleton, that draws the localized
 * subscribe label in the theme's onPrimary color so it contrasts with a primary-colored surface.
 */
package com.evtatec.nebo.freemium

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object ComposableSingletonsFreemiumLimitationDialogKt {
    // Label shown inside the subscribe gradient button
    internal val lambda: @Composable BoxScope.() -> Unit = {
        Text(
            stringResource(R.string.freemium_limitation_dialog_subscribe),
            color = MaterialTheme.colors.onPrimary,
        )
    }
}
