/*
 * Shows a renewal offer dialog in which an illustration fills the dialog, with white text and an
 * outlined button over its lower-left corner. RenewalOfferDialog passes visibility and dismissal
 * to AdaptiveModalDialog and sizes its content from the compact flag that dialog supplies. The
 * button only calls onConfirm, so the caller has to hide the dialog afterwards by changing show.
 * Each preview renders the dialog open at a fixed phone or tablet size.
 */
package com.evtatec.nebo.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtatec.android.utils.ui.compose.AdaptiveModalDialog
import com.evtatec.nebo.R
import com.evtatec.nebo.dms.ui.compose.NeboDialogTheme

/**
 * Both callbacks default to no-ops, so the previews can pass only show.
 */
@Composable
internal fun RenewalOfferDialog(
    show: Boolean,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // The surface colour is read from the enclosing MaterialTheme before NeboDialogTheme runs, so
    // the background comes from the caller's theme.
    NeboDialogTheme(backgroundColor = MaterialTheme.colorScheme.surface) {
        // The second lambda argument is ignored, and only isCompact drives the layout below.
        AdaptiveModalDialog(show, onDismiss, false) { isCompact, _ ->
            Box(
                modifier = when {
                    // Compact layouts fill the whole space. Otherwise the box is 600 dp wide with
                    // a ratio of 600/400 = 1.5, so its height is 600 / 1.5 = 400 dp.
                    isCompact -> Modifier.fillMaxSize()
                    else -> Modifier
                        .width(600.dp)
                        .aspectRatio(600f / 400f)
                },
                contentAlignment = Alignment.TopStart
            ) {

                // The image is drawn first so the Column paints over it. matchParentSize gives it
                // the Box's size without changing how the Box is measured, and Crop fills that
                // area, cutting off any overflow.
                Image(
                    painter = painterResource(id = R.drawable.renewal_offer_illustration),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.matchParentSize()
                )

                // The Column is anchored bottom-left with a 24 dp inset. Its items sit 8 dp apart,
                // and the button's own top padding adds 8 dp more, giving a 16 dp gap above the
                // button.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Width is capped at 400 dp so the title wraps on wide full-screen layouts.
                    // The explicit fontWeight and fontSize override the values from
                    // headlineMedium: 24 sp when compact and 28 sp otherwise.
                    Text(
                        modifier = Modifier.widthIn(max = 400.dp),
                        text = stringResource(R.string.renewal_offer_dialog_title),
                        style = MaterialTheme.typography.headlineMedium,
                        fontWeight = FontWeight.Black,
                        fontSize = if (isCompact) 24.sp else 28.sp,
                        color = Color.White
                    )

                    Text(
                        modifier = Modifier.widthIn(max = 400.dp),
                        text = stringResource(R.string.renewal_offer_dialog_message),
                        style = MaterialTheme.typography.bodyMedium,
                        color = Color.White
                    )

                    // The white content colour and 2 dp white border match the text over the
                    // image, and the 24 dp corners give a pill shape.
                    androidx.compose.material3.OutlinedButton(
                        onClick = onConfirm,
                        colors = ButtonDefaults.outlinedButtonColors(
                            contentColor = Color.White
                        ),
                        border = BorderStroke(2.dp, Color.White),
                        shape = RoundedCornerShape(24.dp),
                        modifier = Modifier.padding(top = 8.dp)
                    ) {
                        Text(text = stringResource(R.string.lets_go))
                    }
                }
            }
        }
    }
}

/**
 * Each preview shows the dialog open with no-op callbacks, at the widthDp by heightDp size it
 * declares.
 */
@Preview(
    name = "PhonePreview",
    device = Devices.PIXEL_7_PRO,
    group = "Portrait",
    showSystemUi = true,
    showBackground = false,
    widthDp = 412,
    heightDp = 892,
)
@Composable
fun RenewalOfferDialogPhonePreview() {
    RenewalOfferDialog(true)
}

@Preview(
    name = "TabletPreview",
    device = Devices.TABLET,
    group = "Landscape",
    showSystemUi = true,
    showBackground = true,
    widthDp = 1280,
    heightDp = 800,
)
@Composable
fun RenewalOfferDialogTabletPreview() {
    RenewalOfferDialog(true)
}

@Preview(
    name = "PhonePreview",
    device = Devices.PIXEL_7_PRO,
    group = "Landscape",
    showSystemUi = true,
    showBackground = false,
    widthDp = 412,
    heightDp = 892,
)
@Composable
fun RenewalOfferDialogPhoneLandscapePreview() {
    RenewalOfferDialog(true)
}

/**
 * This preview uses an 800 by 1280 dp portrait tablet and, like the other tablet preview, draws a
 * background behind the dialog, which the phone previews do not.
 */
@Preview(
    name = "TabletPreview",
    device = Devices.TABLET,
    group = "Tablet Portrait",
    showSystemUi = true,
    showBackground = true,
    widthDp = 800,
    heightDp = 1280,
)
@Composable
fun RenewalOfferDialogTabletPortraitPreview() {
    RenewalOfferDialog(true)
}
