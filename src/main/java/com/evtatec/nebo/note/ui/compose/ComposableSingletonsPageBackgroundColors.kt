/*
 * Holds one check-mark icon meant as content of an AnimatedVisibilityScope. It is drawn with the
 * Material 2 Icon and theme colors rather than the Material 3 ones used elsewhere.
 */
package com.evtatec.nebo.note.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.evtatec.nebo.common.R

/**
 * Provides access to singletons for `@Composable()` `val` properties,
 * preventing unnecessary recompositions.
 */
object `ComposableSingletons$PageBackgroundColorsKt` {

    /**
     * copy(alpha = 0.5f) replaces the alpha instead of scaling it. An opaque onSurface becomes 50%
     * see-through, and so does one that was 80% opaque.
     */
    internal val checkedIcon: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_check),
            contentDescription = "checked",
            tint = MaterialTheme.colors.onSurface.copy(alpha = 0.5f)
        )
    }

}
