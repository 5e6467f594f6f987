/*
 * Shows a freemium limitation prompt as a modal dialog and picks one of three layouts from the
 * device checks: a full-window card for a phone in landscape, a bottom-anchored card for a phone
 * in portrait, and a fixed square card otherwise. Every layout reads its image, title and message
 * resource ids from FreemiumLimitationDialogState and is built from the same Illustration,
 * TextContent, SubscribeButton and CloseButton pieces. None of the dialogs closes itself, so
 * hiding it is left to the caller through state.isVisible after either callback fires. An effect
 * keyed on that flag passes the trigger's analytics origin to FreemiumLimitationDialogEffect.
 */
package com.evtatec.nebo.freemium

import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider

import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.android.utils.ui.compose.isPhone
import com.evtatec.android.utils.ui.compose.isPhoneInLandscape
import com.evtatec.nebo.common.R
import com.evtatec.nebo.dms.ui.compose.NeboTheme

@Composable
fun FreemiumLimitationDialog(
    state: FreemiumLimitationDialogState,
    onActionButtonClick: () -> Unit,
    onCloseButtonClick: () -> Unit,
) {
    // The theme is requested with darkTheme = false for every layout, so the preview annotations'
    // dark variants get the same light request.
    NeboTheme(darkTheme = false) {
        AnimatedVisibility(visible = state.isVisible) {
            // The landscape check comes before isPhone, so it wins if both report true. Anything
            // that is not a phone gets the large fixed-size dialog.
            if (isPhoneInLandscape()) {
                CompactLandscapeDialog(state, onActionButtonClick, onCloseButtonClick)
            } else if (isPhone()) {
                CompactPortraitDialog(state, onActionButtonClick, onCloseButtonClick)
            } else {
                LargeDialog(state, onActionButtonClick, onCloseButtonClick)
            }
        }
        // The origin is read during composition and captured by the effect below, so the effect
        // sees the trigger that was current when it last restarted.
        val originForAnalytics = state.trigger.originForAnalytics
        // Keyed on isVisible, so the effect runs on first composition and again on every change of
        // the flag, hiding as well as showing.
        LaunchedEffect(state.isVisible) {
            FreemiumLimitationDialogEffect(originForAnalytics)
        }
    }
}

@Composable
private fun LargeDialog(
    state: FreemiumLimitationDialogState,
    onActionButtonClick: () -> Unit,
    onCloseButtonClick: () -> Unit,
) {
    // The empty dismiss handler plus disabled back press and outside tap means the system never
    // closes the dialog; only the two callbacks can lead to it being hidden.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        val shape = RoundedCornerShape(16.dp)
        // A fixed 480 by 480 dp card, which stays within the platform's default dialog width.
        Card(
            modifier = Modifier
                .size(480.dp),
            shape = shape,
        ) {
            NormalContent(
                state, onActionButtonClick, onCloseButtonClick
            )
        }
    }
}

@Composable
private fun CompactLandscapeDialog(
    state: FreemiumLimitationDialogState,
    onActionButtonClick: () -> Unit,
    onCloseButtonClick: () -> Unit,
) {
    // usePlatformDefaultWidth = false lets the card's fillMaxSize cover the whole dialog window
    // rather than the default width.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        val shape = RoundedCornerShape(16.dp)
        Card(
            modifier = Modifier
                .fillMaxSize(),
            shape = shape,
        ) {
            PhoneLandscapeContent(
                state, onActionButtonClick, onCloseButtonClick
            )
        }
    }
}

@Composable
private fun CompactPortraitDialog(
    state: FreemiumLimitationDialogState,
    onActionButtonClick: () -> Unit,
    onCloseButtonClick: () -> Unit,
) {
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // Inside Dialog content, LocalView belongs to the dialog, and its parent is asked for the
        // window. The safe cast skips the gravity change if that parent is not a
        // DialogWindowProvider. This runs again on each recomposition.
        val view = LocalView.current
        // Anchor the dialog window to the bottom of the screen
        (view.parent as? DialogWindowProvider)?.window?.setGravity(Gravity.BOTTOM)
        val shape = RoundedCornerShape(16.dp)
        // Full width and 80% of the window height, for example 640 dp on an 800 dp tall window,
        // sitting at the bottom because of the gravity set above.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.8f),
            shape = shape,
        ) {
            NormalContent(
                state, onActionButtonClick, onCloseButtonClick
            )
        }
    }
}

@Composable
fun NormalContent(
    state: FreemiumLimitationDialogState,
    onActionButtonClick: () -> Unit,
    onCloseButtonClick: () -> Unit,
) {
    // A Box so the close icon can overlay the column at the top end.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        contentAlignment = Alignment.TopStart,
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // weight(1f) gives the illustration and text all height left after the button and
            // spacing, keeping the subscribe button pinned to the bottom of the card.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                Illustration(
                    state.imageDrawableId,
                    Modifier
                        .fillMaxWidth()
                        .wrapContentSize()
                )

                // Within the weighted column, the text takes whatever height the illustration
                // leaves.
                TextContent(
                    state,
                    Modifier.weight(1f),
                    Arrangement.spacedBy(4.dp)
                )
            }
            SubscribeButton(onActionButtonClick)
        }

        // Declared after the column, so it draws on top of it.
        CloseButton(
            Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp),
            Color.DarkGray, onCloseButtonClick
        )
    }
}

@Composable
private fun CloseButton(
    modifier: Modifier = Modifier, tint: Color, closeClick: () -> Unit
) {
    // The icon is clipped to a circle before clickable, so the touch ripple is round; the hand
    // cursor applies on pointer hover.
    Icon(
        ImageVector.vectorResource(R.drawable.ic_close),
        contentDescription = "close",
        modifier = modifier
            .size(24.dp)
            .clip(CircleShape)
            .clickable {
                closeClick.invoke()
            }
            .hoverHandCursor(),
        tint = tint
    )
}

@Composable
private fun SubscribeButton(onClick:() -> Unit = {}) {
    // The background is a left-to-right gradient from a fixed ARGB color to the theme's primary
    // color, with white centered label text.
    GradientButton(
        modifier = Modifier.fillMaxWidth(),
        RoundedCornerShape(12.dp),
        listOf(Color(0XFF3AD2F8), MaterialTheme.colors.primary),
        onClick = onClick,
    ) {
            Text(
                text = stringResource(com.evtatec.nebo.freemium.R.string.neb_freemium_main_dialog_button_label),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.button
            )
    }
}

@Composable
fun PhoneLandscapeContent(
    state: FreemiumLimitationDialogState,
    onActionButtonClick: () -> Unit,
    onCloseButtonClick: () -> Unit,
) {
    // Same overlay pattern as NormalContent, but the illustration and text sit side by side to
    // suit the short landscape height.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(48.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Illustration(state.imageDrawableId)

            // fillMaxHeight with a centered spacedBy arrangement keeps text and button grouped in
            // the vertical middle, 32 dp apart.
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(32.dp, Alignment.CenterVertically),
            ) {

                // Text width is capped at 400 dp. Passing Alignment.Start also makes TextContent
                // start-align the message.
                TextContent(
                    state, Modifier.widthIn(max = 400.dp),
                    Arrangement.spacedBy(4.dp),
                    Alignment.Start
                )
                SubscribeButton(onActionButtonClick)
            }
        }
        CloseButton(
            Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp),
            Color.DarkGray,
            closeClick = onCloseButtonClick
        )
    }
}

@Composable
fun Illustration(
    @DrawableRes drawableResId: Int,
    modifier: Modifier = Modifier,
) {
    // ContentScale.Fit scales the drawable to fit inside the given bounds while keeping its aspect
    // ratio.
    Image(
        painterResource(drawableResId),
        contentDescription = "AI account Background",
        modifier = modifier,
        contentScale = ContentScale.Fit
    )
}


@Composable
fun TextContent(
    state: FreemiumLimitationDialogState,
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
) {
    // The caller's modifier (for example a weight or widthIn) is applied first, then full width
    // and 8 dp padding are added after it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment
    ) {
        Text(
            text = stringResource(state.titleStringResId),
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.ExtraBold,
            style = MaterialTheme.typography.h5
        )
        // Message alignment follows the column alignment: the default CenterHorizontally, as used
        // by NormalContent, gives TextAlign.Center, and the landscape layout's Start gives
        // TextAlign.Start.
        Text(
            text = stringResource(state.messageStringResId),
            color = Color.DarkGray,
            textAlign = if (horizontalAlignment == Alignment.CenterHorizontally) TextAlign.Center else TextAlign.Start,
            style = MaterialTheme.typography.body2
        )
    }
}

@Composable
private fun GradientButton(
    modifier: Modifier,
    roundedCornerShape: RoundedCornerShape,
    colors: List<Color>,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // The Button's own background is transparent and its padding is zero, so the gradient Box
    // fills the whole button. The caller's modifier goes to that inner Box, not to the Button.
    Button(
        onClick = onClick, modifier = Modifier.hoverHandCursor(),
        shape = roundedCornerShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent
        ),
        contentPadding = PaddingValues()
    ) {
        // Material's minimum button size is kept on the Box. Background and clip use the same
        // rounded shape, so the gradient and content share the button's corners, and 12 by 6 dp
        // padding surrounds the content.
        Box(
            modifier = modifier.defaultMinSize(
                minWidth = ButtonDefaults.MinWidth,
                minHeight = ButtonDefaults.MinHeight
            )
                .background(Brush.horizontalGradient(colors), shape = roundedCornerShape)
                .clip(roundedCornerShape)
                .padding(
                    horizontal = 12.dp,
                    vertical = 6.dp
                ),
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }
}


@PreviewLightDark
@Composable
fun FreemiumLimitationDialogPreview() {
    // All three previews build the same default state. Which layout appears depends on what
    // isPhone and isPhoneInLandscape report for the preview environment.
    val dialogState = FreemiumLimitationDialogState()
    FreemiumLimitationDialog(dialogState, {}, {})
}

@PreviewLightDark
@Composable
fun FreemiumLimitationDialogPhonePortraitPreview() {
    val dialogState = FreemiumLimitationDialogState()
    FreemiumLimitationDialog(dialogState, {}, {})
}
@PreviewLightDark
@Composable
fun FreemiumLimitationDialogPhoneLandscapePreview() {
    val dialogState = FreemiumLimitationDialogState()
    FreemiumLimitationDialog(dialogState, {}, {})
}
