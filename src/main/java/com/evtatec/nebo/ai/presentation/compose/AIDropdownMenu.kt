/*
 * Builds a Compose dropdown of AI actions: Summarize, Explain and, when enabled, a quiz entry.
 * Each entry goes through the resource-based DropdownMenuItemWithIcon, which resolves the label
 * string and the drawable, and then through the string-based overload, which draws the row. Clicks
 * on Summarize and Explain report an AIDropdownOption to the caller, which owns the expanded flag
 * and handles dismissal. Per-action flags from ActionsAvailability switch an entry to an info icon
 * in the theme's error color.
 */
package com.evtatec.nebo.ai.presentation.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.List
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.evtatec.nebo.ai.R
import com.evtatec.nebo.common.R as CommonR

@Composable
fun AIDropdownMenu(
    expanded: Boolean,
    isQuizEnabled: Boolean,
    onDismissRequest: () -> Unit,
    onMenuItemClick: (AIDropdownOption) -> Unit,
    actionsAvailability: ActionsAvailability
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        offset = DpOffset(x = 0.dp, y = (-16).dp)
    ) {
        DropdownMenuItemWithIcon(
            onClick = { onMenuItemClick(AIDropdownOption.Summarize) },
            labelRes = R.string.ai_summarize_title,
            imageVector = Icons.Outlined.List,
            iconSpaceReserved = false,
            isAvailable = actionsAvailability.summarize
        )
        DropdownMenuItemWithIcon(
            onClick = { onMenuItemClick(AIDropdownOption.Explain) },
            labelRes = R.string.ai_explain_title,
            iconRes = CommonR.drawable.ic_lightbulb_outline,
            iconSpaceReserved = false,
            isAvailable = actionsAvailability.explain
        )
        // The quiz entry is left out of composition entirely unless isQuizEnabled is true; its
        // availability flag only matters once it is shown.
        if (isQuizEnabled) {
            DropdownMenuItemWithIcon(
                onClick = {},
                labelRes = R.string.ai_quizz,
                iconRes = CommonR.drawable.ic_quiz_outline,
                iconSpaceReserved = false,
                isAvailable = actionsAvailability.quiz
            )
        }
    }
}

@Composable
fun DropdownMenuItemWithIcon(
    onClick: () -> Unit,
    @StringRes labelRes: Int,
    imageVector: ImageVector? = null,
    @DrawableRes iconRes: Int? = null,
    iconSpaceReserved: Boolean = false,
    isAvailable: Boolean = true,
) {
    // painterResource is itself composable, so it is resolved here during composition; a null
    // iconRes leaves painter null, and the row then falls back to imageVector or the spacer.
    val painter = iconRes?.let { painterResource(it) }

    DropdownMenuItemWithIcon(
        onClick = onClick,
        label = stringResource(labelRes),
        imageVector = imageVector,
        painter = painter,
        iconSpaceReserved = iconSpaceReserved,
        isAvailable = isAvailable
    )
}

@Composable
fun DropdownMenuItemWithIcon(
    onClick: () -> Unit,
    label: String,
    imageVector: ImageVector? = null,
    painter: Painter? = null,
    iconSpaceReserved: Boolean = false,
    isAvailable: Boolean = true
) {
    // Unavailable entries switch to the theme error color, while available ones keep the inherited
    // content color so they blend with the menu.
    val iconColor = if (isAvailable) LocalContentColor.current else MaterialTheme.colors.error

    // Providing the chosen color as LocalContentColor gives any nested content a matching default,
    // while Text below sets onSurface explicitly so the label keeps its normal color.
    CompositionLocalProvider(LocalContentColor provides iconColor) {
        DropdownMenuItem(onClick = onClick) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Branches are checked in order, so unavailability overrides any supplied icon:
                // Summarize with summarize false shows Info in the error color instead of List.
                when {
                    !isAvailable -> Icon(
                        imageVector = Icons.Outlined.Info,
                        contentDescription = "Info",
                        tint = iconColor
                    )
                    imageVector != null -> Icon(
                        imageVector = imageVector,
                        contentDescription = null,
                        tint = iconColor
                    )
                    painter != null -> Icon(
                        painter = painter,
                        contentDescription = null,
                        tint = iconColor
                    )
                    // With no icon, a 24dp spacer (the default Material icon size) keeps the label
                    // aligned with labels that have icons; if space is not reserved, the label
                    // starts at the row's edge.
                    iconSpaceReserved -> Spacer(Modifier.size(24.dp))
                }

                // weight(1f) gives the label the row width left after the icon and the 16dp gap.
                Text(
                    text = label,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colors.onSurface
                )
            }
        }
    }
}
