package com.evtatec.nebo.note.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.evtatec.nebo.common.R

/**
 * Check mark icon, tinted with the primary color, shown inside an AnimatedVisibility.
 */
val checkedIconLambda: @Composable (AnimatedVisibilityScope.() -> Unit) = {
    Icon(imageVector = ImageVector.vectorResource(id = R.drawable.ic_check), contentDescription = "checked", tint = MaterialTheme.colors.primary)
}
