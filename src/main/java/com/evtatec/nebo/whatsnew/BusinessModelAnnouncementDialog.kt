/*
 * Shows a modal announcement of the business model, worded for premium or free users, that the
 * user can close only through its top-right close icon. The screen's smallest width picks a
 * compact layout: a full-window card with tighter padding, or a fixed 480dp square. Inside a
 * rounded card, four corner background images sit under a centred column of illustration, title
 * and message, and the close icon is drawn last. The caller owns visibility: the dialog stays up
 * while it is composed, so the caller must drop it from composition when onDismiss fires.
 */
package com.evtatec.nebo.whatsnew

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.evtatec.nebo.R

/**
 * isPremium picks between two title and message string pairs. With the default onDismiss, tapping
 * the close icon does nothing.
 */
@Composable
fun BusinessModelAnnouncementDialog(
    isPremium: Boolean = false,
    onDismiss: () -> Unit = {}
) {
    val configuration = LocalConfiguration.current
    // smallestScreenWidthDp is the shorter side, so orientation does not change the result. A
    // 411dp phone is compact, an 800dp tablet is not, and exactly 600dp still counts as compact
    // because the test is inclusive.
    val isCompact = configuration.smallestScreenWidthDp.dp <= 600.dp

    // The empty onDismissRequest and both dismiss flags set to false make back presses and outside
    // taps ignored. Turning off usePlatformDefaultWidth on compact screens lets the card below
    // span the whole window instead of the platform's inset width.
    Dialog(
        // the dialog can only be closed by clicking the close button
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = !isCompact,
        )
    ) {
        // The card's size follows the same compact check as the dialog window, so the two never
        // disagree.
        Card(
            modifier = if (isCompact) {
                Modifier.fillMaxSize()
            } else {
                Modifier.size(480.dp)
            },
            shape = RoundedCornerShape(16.dp),
        ) {
            // A Box draws its children in order, each on top of the ones before. So the
            // backgrounds go first, the content next, and the close icon last, where it covers the
            // top-right background and gets the taps. In the icon's modifier chain, clip comes
            // before clickable so the ripple is round. Padding comes after clickable, so the touch
            // area is the icon plus 16dp on every side.
            Box(modifier = Modifier.fillMaxSize()) {
                // background boards
                Image(
                    painter = painterResource(R.drawable.business_announcement_top_left_background),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.TopStart)
                )
                // Shares the TopEnd corner with the close icon and is drawn beneath it.
                Image(
                    painter = painterResource(R.drawable.business_announcement_top_right_background),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.TopEnd)
                )
                Image(
                    painter = painterResource(R.drawable.business_announcement_bottom_left_background),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomStart)
                )
                Image(
                    painter = painterResource(R.drawable.business_announcement_bottom_right_background),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomEnd)
                )

                // content
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(
                            horizontal = if (isCompact) {
                                // Horizontal padding is 32dp on compact screens and 64dp on large
                                // ones, keeping text off the corner artwork.
                                32.dp
                            } else {
                                64.dp
                            },
                        ),
                    verticalArrangement = Arrangement.spacedBy(
                        space = if (isCompact) {
                            // The gap between illustration, title and message doubles from 12dp to
                            // 24dp on large screens. The whole group stays vertically centred
                            // either way.
                            12.dp
                        } else {
                            24.dp
                        },
                        alignment = Alignment.CenterVertically,
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally,

                    ) {
                    // illustration
                    Image(
                        painter = painterResource(R.drawable.business_announcement_illustration),
                        contentDescription = null,
                    )

                    // title - the texts are mutually exclusive onces depending on isPremium
                    Text(
                        text = stringResource(
                            if (isPremium) {
                                // Title and message switch together on the same flag, so a premium
                                // title never shows beside a free message.
                                R.string.business_announcement_premium_title
                            } else {
                                R.string.business_announcement_free_title
                            }
                        ),
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Black,
                        style = MaterialTheme.typography.h4
                    )
                    // message - the texts are mutually exclusive onces depending on isPremium
                    Text(
                        text = stringResource(
                            if (isPremium) {
                                R.string.business_announcement_premium_message
                            } else {
                                R.string.business_announcement_free_message
                            }
                        ),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body2
                    )
                }

                // top-right close button
                Image(
                    painter = painterResource(com.evtatec.android.utils.R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clip(CircleShape)
                        .clickable(onClick = onDismiss)
                        .padding(16.dp)
                        .alpha(0.8f),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface)
                )
            }
        }
    }
}

/**
 * Uses the defaults, which gives the free-user texts and a close icon that does nothing.
 */
@Composable
@Preview
fun BusinessAnnouncementPreview() {
    BusinessModelAnnouncementDialog()
}

/**
 * Passes no arguments, so it renders the same dialog as the first preview.
 */
@Composable
@Preview
fun BusinessAnnouncementPreviewFR() {
    BusinessModelAnnouncementDialog()
}

/**
 * Also passes no arguments, so its output matches the two previews above.
 */
@Composable
@Preview
fun BusinessAnnouncementPreviewKO() {
    BusinessModelAnnouncementDialog()
}
