/*
 * Shows a modal offer dialog built from an OEMOfferDialogState, with an illustration, a title, a
 * message and a confirm button in a centred column. The dialog is shown only while state.show is
 * true, and tapping outside it does not dismiss it. Padding and spacing shrink when the adaptive
 * dialog reports a compact layout. The confirm and dismiss actions go straight to the caller's
 * callbacks.
 */
package com.evtatec.nebo.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtatec.android.utils.ui.compose.AdaptiveModalDialog
import com.evtatec.android.utils.ui.compose.LargeButton
import com.evtatec.nebo.R
import com.evtatec.nebo.dms.ui.compose.NeboDialogTheme
import com.evtatec.nebo.main.OEMOfferDialogState

@Composable
fun OEMOfferDialog(
    state: OEMOfferDialogState?,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    NeboDialogTheme(
        backgroundColor = MaterialTheme.colorScheme.surface
    ) {
        // A null state and a state whose show is false both keep the popup hidden.
        AdaptiveModalDialog(
            showPopup = state?.show == true,
            onDismiss = onDismiss,
            dismissOnTapOutside = false
        ) { isCompact, onDismiss ->
            val verticalPadding = if (isCompact) 32.dp else 48.dp
            // A compact layout gets 32.dp of padding on every side; otherwise the padding is 48.dp
            // vertically and 64.dp horizontally.
            val horizontalPadding = if (isCompact) 32.dp else 64.dp
            val spaceBetweenSections = if (isCompact) 16.dp else 24.dp

            // Repeating the check here smart-casts state to non-null, so its resource ids can be
            // read below without null handling.
            if (state?.show == true) {
                Column(
                    modifier = Modifier.padding(
                        vertical = verticalPadding,
                        horizontal = horizontalPadding
                    ),
                    verticalArrangement = Arrangement.spacedBy(spaceBetweenSections),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The illustration and title sit in a nested column, which spaces them 4.dp
                    // apart instead of the wider gap between sections.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // A null contentDescription marks the illustration as decorative for
                        // accessibility services.
                        Image(
                            painter = painterResource(state.illustration),
                            contentDescription = null
                        )

                        // The explicit size, weight and letter spacing override those values from
                        // headlineLarge, and the 400.dp width cap makes long titles wrap.
                        Text(
                            text = stringResource(state.title),
                            textAlign = TextAlign.Center,
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.headlineLarge,
                            fontSize = 32.sp,
                            fontWeight = FontWeight.Black,
                            letterSpacing = (-0.4).sp,
                            modifier = Modifier.widthIn(max = 400.dp),
                        )
                    }

                    Text(
                        text = stringResource(state.message),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.widthIn(max = 360.dp),
                    )

                    // The button label is a fixed string resource, and a click only calls
                    // onConfirm.
                    LargeButton(
                        title = R.string.oem_offer_dialog_cta,
                        modifier = Modifier.width(280.dp),
                        onClick = onConfirm
                    )
                }
            }
        }
    }
}
