/*
 * Shows a full-screen dialog over a dimmed scrim, with its card at the bottom on narrow screens
 * and centered on wider ones. AdaptiveModalDialog works out the screen-width flag once and passes
 * it, with the dismiss callback, to the caller's content and to RoundCloseButton. The close
 * button, the content's onClose and a back press therefore all end in the same onDismiss. Taps
 * outside the card dismiss only when the caller opts in. RoundedOutlineDialogButton is a separate
 * bordered text button for use inside such dialogs.
 */
package com.evtatec.android.utils.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.evtatec.android.utils.R

@Composable
fun AdaptiveModalDialog(
    showPopup: Boolean = false,
    onDismiss: () -> Unit = {},
    dismissOnTapOutside: Boolean = false,
    content: @Composable BoxScope.(isSmallScreen: Boolean, onClose: () -> Unit) -> Unit
) {
    // Inclusive threshold: a 600dp-wide screen counts as small (card at the bottom, 4dp
    // close-button inset), while 601dp gives a centered card with a 16dp inset.
    val isSmallScreen = LocalConfiguration.current.screenWidthDp.dp <= 600.dp
    // When showPopup is false nothing is composed, so the caller controls visibility by
    // recomposing with a new flag.
    if (showPopup) {
        // Platform outside-click dismissal is off and the window is not limited to the default
        // width. The full-size scrim below therefore decides what a tap outside the card does.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = if (isSmallScreen) Alignment.BottomCenter else Alignment.Center
            ) {
                // takeIf yields null when dismissOnTapOutside is false, which leaves the scrim
                // drawn but not clickable.
                Scrim(onScrimClicked = onDismiss.takeIf { dismissOnTapOutside })
                // Elevation is zero and there is no border, so the card's look comes from the
                // clipped, background-filled Box inside it.
                Card(
                    modifier = Modifier.navigationBarsPadding(),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = CardDefaults.cardColors().disabledContainerColor,
                        contentColor = CardDefaults.cardColors().disabledContentColor
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                    border = null
                ) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(16.dp))
                            .background(MaterialTheme.colorScheme.background),
                        contentAlignment = Alignment.Center
                    ) {
                        // The onClose given to content is the same onDismiss, so content can close
                        // the dialog itself.
                        content(isSmallScreen, onDismiss)
                        // Composed after content so it draws on top, pinned to the inner Box's
                        // top-end corner.
                        RoundCloseButton(isSmallScreen, onDismiss)
                    }
                }
            }
        }
    }
}

/**
 * Semi-transparent overlay used to draw attention to a given area.
 */
@Composable
private fun Scrim(onScrimClicked: (() -> Unit)? = null) {
    // Clearing semantics keeps the overlay out of accessibility services; the click is enabled
    // only when a callback is given.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clearAndSetSemantics {
            }
            .drawBehind { drawRect(Color.Black.copy(alpha = 0.5f)) }
            .clickable(
                enabled = onScrimClicked != null,
                onClick = onScrimClicked ?: {}
            ),
    )
}

@Composable
fun RoundedOutlineDialogButton(
    @StringRes text: Int,
    tint: Color = MaterialTheme.colorScheme.onSurface,
    onClick: () -> Unit
) {
    // Clipping comes before clickable so the ripple stays inside the rounded shape, and the final
    // padding sits inside the border.
    Text(
        text = stringResource(text),
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .hoverHandCursor()
            .border(2.dp, tint, RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        color = tint,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Bold)
    )
}


@Composable
fun BoxScope.RoundCloseButton(isCompact: Boolean, onDismiss: () -> Unit = {}) {
    // Read here because the drawBehind lambda is not composable and cannot access MaterialTheme.
    val containerColor = MaterialTheme.colorScheme.surface
    // Modifier order sets the geometry: the outer padding offsets it from the corner, the inner
    // 16dp padding widens the circular tap area to 52dp, and the background circle is drawn behind
    // the 20dp box, so the glyph is 16dp.
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.TopEnd)
            .alpha(0.66f)
            .padding(if (isCompact) 4.dp else 16.dp)
            .clip(CircleShape)
            .clickable(role = Role.Button, onClick = onDismiss)
            .hoverHandCursor()
            .padding(16.dp)
            .drawBehind(remember(containerColor) { {
                // Kept with remember keyed on the color, so the draw lambda is rebuilt only when
                // the surface color changes.
                drawCircle(color = containerColor)
            } })
            .size(20.dp)
            .padding(2.dp)
    )
}
