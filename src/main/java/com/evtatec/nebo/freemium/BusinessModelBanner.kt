/*
 * Draws a rounded card that promotes an upgrade or renewal based on the user's status, with an
 * optional side illustration and one action button. The title, description, button label, colours
 * and image are all picked from state.status. The button's enabled state comes from that status
 * combined with state.hasInternet. Taps are passed to onActionClicked unchanged.
 */
package com.evtatec.nebo.freemium

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.nebo.R
import com.evtatec.nebo.note.BusinessModelBannerState
import com.evtatec.nebo.note.UserStatus

@Composable
fun BusinessModelBanner(
    state: BusinessModelBannerState,
    onActionClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The width comes from the current configuration. The comparison is inclusive, so a screen
    // exactly 600dp wide is still compact.
    val configuration = LocalConfiguration.current
    // The illustration is hidden on narrow screens
    val isCompact = configuration.screenWidthDp.dp <= 600.dp

    val isRenewal = state.status == UserStatus.RenewalOffer

    // The when covers every UserStatus value. Premium yields an empty string, and the card is
    // still laid out with it.
    val title = when (state.status) {
        // The day count serves twice: it selects the plural form and fills the format argument.
        // For example, a count of 1 picks the resource's "one" form.
        UserStatus.Trial -> pluralStringResource(
            id = R.plurals.freemium_banner_trial_title,
            count = state.remainingTrialDays,
            state.remainingTrialDays
        )
        UserStatus.Freemium -> stringResource(id = R.string.freemium_banner_title)
        // The remaining hours get an "h" suffix before being inserted, so 5 becomes "5h".
        UserStatus.RenewalOffer -> stringResource(
            id = R.string.renewal_offer_banner_title,
            "${state.renewalOfferRemainingHours}h"
        )
        UserStatus.Premium -> ""
    }
    val description = when (state.status) {
        UserStatus.Trial -> stringResource(id = R.string.freemium_banner_trial_message)
        UserStatus.Freemium -> stringResource(id = R.string.freemium_banner_message)
        UserStatus.RenewalOffer -> stringResource(id = R.string.renewal_offer_banner_message)
        UserStatus.Premium -> ""
    }
    val actionLabel = stringResource(
        id = if (isRenewal) R.string.renewal_offer_banner_button
             else R.string.freemium_banner_button
    )
    // The compact check comes first, so a narrow screen shows no image even for a renewal offer.
    val bannerImage: Int? = when {
        isCompact -> null
        isRenewal -> R.drawable.renewal_offer_banner
        else -> R.drawable.freemium_banner
    }

    // The renewal button uses a colour resource with white content. Every other status uses the
    // theme's secondary colour with onPrimary content.
    val buttonColors = if (isRenewal) {
        ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.renewal_offer_cta),
            contentColor = Color.White
        )
    } else {
        ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.secondary,
            contentColor = MaterialTheme.colorScheme.onPrimary
        )
    }

    // A renewal offer keeps the button enabled regardless of connectivity. Other statuses need
    // state.hasInternet, so an offline Freemium user sees a disabled button.
    val effectiveEnabled = isRenewal || state.hasInternet

    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors()
    ) {
        // The row takes the minimum intrinsic height of its children. This lets the image Spacer's
        // fillMaxHeight match the text column's height.
        Row(modifier = Modifier.height(IntrinsicSize.Min)) {
            if (bannerImage != null) {
                // The Spacer exists only to carry the painted drawable. Because sizeToIntrinsics
                // is false, the image never sets the size; Crop fills the 96dp strip.
                Spacer(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(96.dp)
                        .paint(
                            painter = painterResource(bannerImage),
                            sizeToIntrinsics = false,
                            contentScale = ContentScale.Crop
                        )
                )
            }
            // weight(1f) gives the text column all the width left after the optional 96dp image.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(24.dp)
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                )
                Text(
                    text = description,
                    modifier = Modifier.padding(top = 6.dp),
                    style = MaterialTheme.typography.bodyMedium,
                )
                // hoverHandCursor receives the same flag as enabled, so the hover behaviour tracks
                // whether the button can be pressed.
                Button(
                    onClick = onActionClicked,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .hoverHandCursor(effectiveEnabled),
                    enabled = effectiveEnabled,
                    shape = RoundedCornerShape(20.dp),
                    colors = buttonColors,
                ) {
                    Text(actionLabel)
                }
            }
        }
    }
}
