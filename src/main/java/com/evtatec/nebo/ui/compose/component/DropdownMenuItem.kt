/*
 * Builds dropdown menu rows that show an optional leading icon and a label, tinting critical items
 * with the theme's error color. The resource-id overload resolves the string and drawable
 * resources, then forwards to the Painter overload, which does the layout. Both are ColumnScope
 * extensions, so callers need a column scope as receiver, such as a menu's content lambda.
 */
package com.evtatec.nebo.ui.compose.component

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.DropdownMenuItemWithIcon(
    onClick: () -> Unit,
    @StringRes labelRes: Int,
    @DrawableRes iconRes: Int? = null,
    iconSpaceReserved: Boolean = false,
    enabled: Boolean = true,
    isCritical: Boolean = false
) {
    // A null or zero icon id gives no painter, so zero is handled the same as passing no icon.
    val icon = iconRes?.takeIf { it != 0 }?.run {
        painterResource(this)
    }
    DropdownMenuItemWithIcon(
        onClick = onClick,
        label = stringResource(labelRes),
        icon = icon,
        iconSpaceReserved = iconSpaceReserved,
        enabled = enabled,
        isCritical = isCritical,
    )
}

@Composable
fun ColumnScope.DropdownMenuItemWithIcon(
    onClick: () -> Unit,
    label: String,
    icon: Painter? = null,
    iconSpaceReserved: Boolean = false,
    enabled: Boolean = true,
    isCritical: Boolean = false
) {
    // Read in the caller's scope, outside DropdownMenuItem, and then applied to the icon
    // explicitly through Modifier.alpha.
    val contentAlpha = LocalContentAlpha.current
    val itemColor = if (isCritical) MaterialTheme.colors.error else LocalContentColor.current
    // Icon and Text both default to LocalContentColor, so providing it here gives both of them the
    // error tint when isCritical is true.
    CompositionLocalProvider(LocalContentColor provides itemColor) {
        DropdownMenuItem(onClick = onClick, enabled = enabled) {
            // The 16dp gap separates the icon or the spacer from the label; with neither of them,
            // the label sits alone.
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                if (icon != null) {
                    Icon(icon, null, Modifier.alpha(contentAlpha))
                } else if (iconSpaceReserved) {
                    // Keeps the label aligned with items that show an icon
                    Spacer(Modifier.size(24.dp))
                }
                Text(text = label)
            }
        }
    }
}
