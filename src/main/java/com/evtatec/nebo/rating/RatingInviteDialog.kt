/*
 * Shows an invitation to rate the app. Each time it becomes visible it logs a display event tagged
 * with the caller's origin, then picks a layout from the device's smallest screen width: a
 * full-screen card on compact screens, a fixed-size dialog otherwise. Both layouts render the same
 * content composable, which stacks a cropped image, a darkening gradient, a title, a subtitle, two
 * outlined buttons and a close icon. The composables hold no state of their own: visibility
 * follows only isVisible, and the callbacks are passed through unchanged, so a callback that does
 * not clear isVisible leaves the invite on screen.
 */
package com.evtatec.nebo.rating

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.evtatec.android.utils.ui.compose.autosizetext.AutoSizeText
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.nebo.R
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent

@Composable
fun RatingInviteDialog(
    isVisible: Boolean,
    origin: String,
    onDismiss: () -> Unit,
    onFeedbackClick: () -> Unit,
    onLoveClick: () -> Unit,
) {
    // AnimatedVisibility removes its content from composition once the exit animation ends, so the
    // effect below is cancelled and runs again on the next appearance; the event is logged once
    // per showing, not once per recomposition.
    AnimatedVisibility(visible = isVisible) {
        // Keyed on Unit, so if origin changes while the invite stays visible, no second event is
        // logged.
        LaunchedEffect(Unit) {
            NeboFirebaseEvent.PreRatingDisplay.log {
                putString("origin", origin)
            }
        }
        // Small screens show the invite full screen, larger ones in a dialog
        if (LocalConfiguration.current.smallestScreenWidthDp <= 600) {
            // The zero corner radius lets the card fill the screen edge to edge; this branch has
            // no onDismissRequest, so in this code the close icon is the only way it calls
            // onDismiss.
            Card(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(0.dp),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
            ) {
                RatingInviteContent(
                    isCompactLayout = true,
                    onDismiss = onDismiss,
                    onFeedbackClick = onFeedbackClick,
                    onLoveClick = onLoveClick,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        } else {
            // A dismiss request such as back press calls onDismiss, but taps outside are ignored
            // because dismissOnClickOutside is false.
            Dialog(
                onDismissRequest = onDismiss,
                properties = DialogProperties(dismissOnClickOutside = false)
            ) {
                RatingInviteContent(
                    isCompactLayout = false,
                    onDismiss = onDismiss,
                    onFeedbackClick = onFeedbackClick,
                    onLoveClick = onLoveClick,
                    modifier = Modifier
                        .padding(16.dp)
                        .height(412.dp)
                        .width(480.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color.White),
                )
            }
        }
    }
}

@Composable
private fun RatingInviteContent(
    isCompactLayout: Boolean,
    onDismiss: () -> Unit,
    onFeedbackClick: () -> Unit,
    onLoveClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        // Crop scales the image to cover the whole box, and its corner radius matches the dialog's
        // 16dp clip, with none in the full-screen card.
        Image(
            painter = painterResource(id = R.drawable.prerating),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(if (isCompactLayout) 0.dp else 16.dp)),
            contentScale = ContentScale.Crop,
        )
        // The top 60% stays clear, then the overlay darkens in steps to opaque black at the bottom
        // so the white text over it stays readable; the spread operator passes the array as the
        // vararg colorStops.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colorStops = *arrayOf(
                            0f to Color.Transparent,
                            0.6f to Color.Transparent,
                            0.7f to Color(0x55000000),
                            0.8f to Color(0x88000000),
                            0.9f to Color(0xAA000000),
                            1f to Color(0xFF000000)
                        )
                    )
                )
        )
        // Text and buttons are confined to the lower 65% of the content, about 268dp of the
        // dialog's 412dp height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.65f)
                .align(Alignment.BottomCenter)
        ) {
            Column(
                modifier = Modifier
                    .padding(32.dp)
                    .fillMaxSize(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // The weighted spacer takes all spare height, so despite Arrangement.Top the text
                // and buttons sit at the bottom of this area.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(id = R.string.pre_rating_dialog_title),
                    style = if (isCompactLayout) MaterialTheme.typography.h5.copy(fontWeight = FontWeight.Bold) else MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold),
                    color = MaterialTheme.colors.onPrimary
                )
                Text(
                    text = stringResource(id = R.string.pre_rating_dialog_subtitle),
                    style = if (isCompactLayout) MaterialTheme.typography.body2 else MaterialTheme.typography.body1,
                    color = MaterialTheme.colors.onPrimary,
                )
                // Compact screens stack both buttons at full width with a 32dp bottom margin; the
                // dialog puts them side by side, and weight(1f) on each gives them equal halves of
                // the row minus the 18dp gap.
                if (isCompactLayout) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 18.dp, bottom = 32.dp),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        RatingInviteButton(
                            text = stringResource(id = R.string.pre_rating_i_have_feedback),
                            onClick = onFeedbackClick,
                            modifier = Modifier.fillMaxWidth(),
                        )
                        RatingInviteButton(
                            text = stringResource(id = R.string.pre_rating_dialog_i_love_it),
                            onClick = onLoveClick,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                } else {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 18.dp),
                        horizontalArrangement = Arrangement.spacedBy(18.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        RatingInviteButton(
                            text = stringResource(id = R.string.pre_rating_i_have_feedback),
                            onClick = onFeedbackClick,
                            modifier = Modifier.weight(1f),
                        )
                        RatingInviteButton(
                            text = stringResource(id = R.string.pre_rating_dialog_i_love_it),
                            onClick = onLoveClick,
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }
        }

        // Declared last in the Box, so it draws above the image and gradient and receives touches
        // first; its padding and 24dp size place it near the top-end corner.
        IconButton(
            onClick = onDismiss,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 18.dp, end = 12.dp)
                .size(24.dp)
                .hoverHandCursor()
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                tint = Color.White,
            )
        }
    }
}

/**
 * Shared by both layouts: the modifier passed in sets the width, either full width or a row
 * weight, while height, border and colours are fixed here.
 */
@Composable
private fun RatingInviteButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // A transparent background with a 2dp white border lets the image and gradient show through
    // the button.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .height(50.dp)
            .hoverHandCursor(),
        border = BorderStroke(2.dp, Color.White),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = Color.White
        )
    ) {
        // Limited to one line, starting from 16sp.
        AutoSizeText(
            text = text,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
    }
}

/**
 * Renders the visible invite at 800x450dp with an empty origin and no-op callbacks, so the logging
 * effect still runs but nothing reacts to clicks.
 */
@Preview(showBackground = true, widthDp = 800, heightDp = 450)
@Composable
fun RatingInviteDialogPreview() {
    RatingInviteDialog(
        isVisible = true,
        origin = "",
        onDismiss = {},
        onFeedbackClick = {},
        onLoveClick = {}
    )
}
