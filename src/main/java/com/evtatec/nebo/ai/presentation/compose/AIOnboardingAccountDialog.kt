/*
 * Shows a modal dialog saying an account is required, with a sign-in button and a close icon.
 * AIOnboardingAccountDialog picks a portrait or landscape layout based on isPhoneInLandscape().
 * Both layouts reuse AccountHeaderImage and AccountContent and differ only in how they arrange the
 * image, the text and the close icon. Both callbacks pass down unchanged: onSignInClick goes to
 * the button in AccountContent, and closeClick goes to the close icon. The dialog ignores dismiss
 * requests, so the caller must stop composing it in response to either callback.
 */
package com.evtatec.nebo.ai.presentation.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.evtatec.nebo.ai.R

@Composable
fun AIOnboardingAccountDialog(
    onSignInClick: () -> Unit,
    closeClick: () -> Unit
) {
    val isPhoneInLandScape = isPhoneInLandscape()

    // Turning off the platform default width in landscape lets the card grow wider than a standard
    // dialog, so the image and the text can sit side by side.
    val properties = DialogProperties(
        usePlatformDefaultWidth = !isPhoneInLandScape
    )

    // With an empty onDismissRequest, back presses and taps outside the card do not close the
    // dialog. It stays until the caller removes it.
    Dialog(
        onDismissRequest = {},
        properties = properties
    ) {
        // In portrait the card has a fixed width of 300 dp. In landscape it wraps its row, and the
        // text part of that row is capped at 400 dp.
        Card(
            modifier = if (isPhoneInLandScape) Modifier.wrapContentWidth() else Modifier.width(
                300.dp
            ),
            shape = RoundedCornerShape(16.dp)
        ) {
            if (isPhoneInLandScape) {
                AccountLandscapeContent(onSignInClick = onSignInClick, closeClick = closeClick)
            } else {
                AccountPortraitContent(onSignInClick = onSignInClick, closeClick = closeClick)
            }
        }
    }
}

@Composable
fun AccountPortraitContent(
    onSignInClick: () -> Unit,
    closeClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The Box overlays the close icon on the top-right corner of the image. The icon is tinted
        // white because it is drawn over the picture.
        Box(contentAlignment = Alignment.TopStart) {
            AccountHeaderImage(Modifier.fillMaxWidth())
            AIOnboardingCloseIcon(Modifier.align(Alignment.TopEnd), Color.White, closeClick)
        }
        AccountContent(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            onSignInClick = onSignInClick
        )
    }
}

@Composable
fun AccountLandscapeContent(
    onSignInClick: () -> Unit,
    closeClick: () -> Unit
) {
    // Giving the image and the text column the same 200 dp height keeps the row's two halves
    // level. SpaceEvenly then spreads the title, description and button within that height.
    val height = 200.dp

    Box(contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier.wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AccountHeaderImage(Modifier.height(height))
            AccountContent(
                modifier = Modifier
                    .height(height)
                    .widthIn(max = 400.dp),
                verticalArrangement = Arrangement.SpaceEvenly,
                onSignInClick = onSignInClick
            )
        }
        // The icon is declared after the Row, so it is drawn on top at the card's top-right
        // corner. There it sits over the text column rather than the image, so it uses the
        // onSurface colour.
        AIOnboardingCloseIcon(
            modifier = Modifier.align(Alignment.TopEnd),
            tint = MaterialTheme.colors.onSurface,
            closeClick = closeClick
        )
    }
}

@Composable
fun AccountHeaderImage(
    modifier: Modifier = Modifier
) {
    // ContentScale.Fit keeps the whole image visible at its aspect ratio. It fits within the
    // bounds set by the caller: full width in portrait and 200 dp tall in landscape.
    Image(
        painter = painterResource(id = R.drawable.img_ai_onboarding_account),
        contentDescription = "AI account Background",
        modifier = modifier,
        contentScale = ContentScale.Fit
    )
}

@Composable
fun AccountContent(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical,
    onSignInClick: () -> Unit
) {
    // The Spacers add to the arrangement's own gaps. With spacedBy(8.dp), the gap between the
    // title and the description is 8 + 8 + 8 = 24 dp.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = verticalArrangement
    ) {
        Text(
            text = stringResource(id = R.string.ai_account_required),
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h6
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.ai_account_required_description),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2
        )
        Spacer(Modifier.height(16.dp))

        // Aligning the button to End places it at the trailing edge of the padded column.
        Button(onClick = { onSignInClick() }, modifier = Modifier.align(Alignment.End)) {
            Text(
                text = "Sign in",
            )
        }
    }
}

/**
 * Both previews make the same call, so the layout each one shows depends only on what
 * isPhoneInLandscape() returns in the preview environment.
 */
@Preview
@Composable
fun AIOnboardingAccountDialogPreview() {
    AIOnboardingAccountDialog({}, {})
}

@Preview
@Composable
fun AIOnboardingAccountDialogLandscapePreview() {
    AIOnboardingAccountDialog({}, {})
}
