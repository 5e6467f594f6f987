/*
 * Shows a dropdown of three AI actions, and each entry reports its AIDropdownOption to the caller
 * through onMenuItemClick. Each entry goes through the resource-based DropdownMenuItemWithIcon,
 * which resolves its string and drawable and hands them to the String/Painter overload that draws
 * the row. An entry's availability changes its content color and cross-fades its leading icon to
 * an info icon, while the label always keeps the onSurface color.
 */
package com.evtatec.nebo.ai.presentation.compose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.evtatec.nebo.ai.R
import com.evtatec.nebo.ai.presentation.compose.ActionsAvailability
import com.evtatec.nebo.common.R as CommonR

@Composable
fun AIDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    onMenuItemClick: (AIDropdownOption) -> Unit,
    actionsAvailability: ActionsAvailability,
) {
    // The negative vertical offset moves the popup 16 dp up from where it would otherwise sit next
    // to its anchor.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        offset = DpOffset(0.dp, (-16).dp)
    ) {
            // isAvailable only changes the entry's color and icon, so a click still calls
            // onMenuItemClick whether or not the action is available.
            DropdownMenuItemWithIcon(
                onClick = { onMenuItemClick(AIDropdownOption.Summarize) },
                labelRes = R.string.ai_summarize_title,
                drawableRes = CommonR.drawable.ic_list,
                isAvailable = actionsAvailability.summarize
            )
            DropdownMenuItemWithIcon(
                onClick = { onMenuItemClick(AIDropdownOption.Explain) },
                labelRes = R.string.ai_explain_title,
                drawableRes = CommonR.drawable.ic_lightbulb_outline,
                isAvailable = actionsAvailability.explain
            )
            DropdownMenuItemWithIcon(
                onClick = { onMenuItemClick(AIDropdownOption.Quiz) },
                labelRes = R.string.ai_quizz,
                drawableRes = CommonR.drawable.ic_quiz_outline,
                isAvailable = actionsAvailability.quiz
            )
        }
}

/**
 * Resolves labelRes and drawableRes during composition. A null drawableRes gives a null painter,
 * so the other overload falls back to imageVector or the reserved space.
 */
@Composable
fun DropdownMenuItemWithIcon(
    onClick: () -> Unit,
    @StringRes labelRes: Int,
    imageVector: ImageVector? = null,
    @DrawableRes drawableRes: Int? = null,
    iconSpaceReserved: Boolean = false,
    isAvailable: Boolean = true,
) =
    DropdownMenuItemWithIcon(
        onClick = onClick,
        label = stringResource(id = labelRes),
        imageVector = imageVector,
        painter = drawableRes?.let { painterResource(id = it) },
        iconSpaceReserved = iconSpaceReserved,
        isAvailable = isAvailable
    )

@Composable
fun DropdownMenuItemWithIcon(
    onClick: () -> Unit,
    label: String,
    imageVector: ImageVector? = null,
    painter: Painter? = null,
    iconSpaceReserved: Boolean = false,
    isAvailable: Boolean = true,
) {
    // The color is chosen outside the provider so that the same value can also tint the info icon
    // explicitly.
    val contentColor = if (!isAvailable) {
        // unavailable look: use the theme's error color
        MaterialTheme.colors.error
    } else {
        // default content color
        LocalContentColor.current
    }

    // Providing the color as LocalContentColor makes an Icon's default tint follow it, so icons
    // use the surrounding color when the item is available and the error color when it is not.
    CompositionLocalProvider(LocalContentColor provides contentColor) {
        DropdownMenuItem(onClick = onClick) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // When isAvailable flips, the old icon fades out over 90 ms while the new one
                // waits 90 ms and then fades in over 220 ms. The new icon therefore appears only
                // after the old one is gone, and the whole change takes 310 ms.
                AnimatedContent(
                    targetState = isAvailable,
                    transitionSpec = {
                        fadeIn(animationSpec = tween(220, delayMillis = 90))
                            .togetherWith(fadeOut(animationSpec = tween(90)))
                    },
                    label = "IconAnimation"
                ) { available ->
                    if (available) {
                        // If both imageVector and painter are given, imageVector wins. If neither
                        // is given and no space is reserved, nothing is drawn and the label starts
                        // at the row's edge. The 24 dp spacer matches the default icon size, so
                        // labels line up with rows that have icons.
                        when {
                            imageVector != null -> Icon(imageVector, null)
                            painter != null -> Icon(painter, null)
                            iconSpaceReserved -> Spacer(Modifier.size(24.dp))
                        }
                    } else {
                        // An unavailable row always shows this info icon, whatever imageVector or
                        // painter was passed in.
                        Icon(
                            painter = painterResource(CommonR.drawable.ic_info),
                            contentDescription = "Info",
                            tint = contentColor
                        )
                    }
                }
                // weight(1f) gives the label the width left after the icon and the 16 dp gap. The
                // fixed onSurface color keeps the label from taking on the error color provided
                // above.
                Text(
                    text = label,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colors.onSurface       // explicit text color
                )
            }
        }
    }
}
