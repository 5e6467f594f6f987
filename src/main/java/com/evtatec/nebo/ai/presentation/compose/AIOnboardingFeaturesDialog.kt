/*
 * Shows a modal onboarding card that lists AI features, with a "show me" button and a close icon.
 * AIOnboardingFeaturesDialog reads the orientation once and picks a portrait layout (image above
 * the text) or a landscape layout (image beside the text). Both layouts use the same pieces:
 * FeaturesHeaderImage, then FeaturesContent, which stacks FeaturesHeader, FeatureList and the
 * button. isQuizEnabled is passed down unchanged to choose the header image and whether a quiz row
 * appears, and the two callbacks go untouched to the button and the close icon.
 */
package com.evtatec.nebo.ai.presentation.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.List
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.evtatec.nebo.ai.R
import com.evtatec.nebo.common.R as CommonR
import java.util.Locale

@Composable
fun AIOnboardingFeaturesDialog(
    isQuizEnabled: Boolean = false,
    onShowMeClick: () -> Unit,
    closeClick: () -> Unit,
) {
    // The value is read once so that the dialog properties, the card width and the chosen layout
    // all agree on orientation.
    val isPhoneInLandScape = isPhoneInLandscape()
    // The empty onDismissRequest means back presses and outside taps do nothing, so the dialog
    // goes away only when the caller stops composing it, for example after closeClick or
    // onShowMeClick. In landscape, turning off the platform default width lets the card size
    // itself to its wide row instead of the platform's standard dialog width.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            usePlatformDefaultWidth = !isPhoneInLandScape,
        )
    ) {
        val roundedShape = RoundedCornerShape(16.dp)
        // Portrait fixes the card at 300dp, so the column content wraps within that width.
        // Landscape wraps the width around the side-by-side image and text.
        Card(
            modifier = if (isPhoneInLandScape) Modifier.wrapContentWidth() else Modifier.width(300.dp),
            shape = roundedShape,
        ) {
            if (isPhoneInLandScape) {
                FeaturesLandscapeContent(
                    isQuizEnabled = isQuizEnabled,
                    onShowMeClick = onShowMeClick,
                    closeClick = closeClick,
                )
            } else {
                FeaturesPortraitContent(
                    isQuizEnabled = isQuizEnabled,
                    onShowMeClick = onShowMeClick,
                    closeClick = closeClick,
                )
            }
        }
    }
}

@Composable
fun FeaturesPortraitContent(
    isQuizEnabled: Boolean,
    onShowMeClick: () -> Unit,
    closeClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The Box overlays the close icon on the image's top-end corner, and the white tint is
        // meant to show against the image behind it.
        Box {
            FeaturesHeaderImage(isQuizEnabled = isQuizEnabled, modifier = Modifier.fillMaxWidth())
            AIOnboardingCloseIcon(modifier = Modifier.align(Alignment.TopEnd), tint = Color.White, closeClick = closeClick)
        }
        // spacedBy(8.dp) gives fixed gaps between the header, the list and the button, because
        // this column's height is not constrained.
        FeaturesContent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            isQuizEnabled = isQuizEnabled,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            onShowMeClick = onShowMeClick
        )
    }
}

@Composable
fun FeaturesLandscapeContent(
    isQuizEnabled: Boolean,
    onShowMeClick: () -> Unit,
    closeClick: () -> Unit,
) {
    // The close icon is placed after the Row inside the Box, so it draws on top at the card's top
    // end. In left-to-right layouts that corner lies over the text side, which is why it is tinted
    // onSurface rather than white.
    Box {
        // One shared height keeps the image and the text column both at 200dp. That gives
        // SpaceEvenly a fixed height over which to spread the header, the list and the button.
        val height = 200.dp
        Row(
            modifier = Modifier.wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            FeaturesHeaderImage(isQuizEnabled = isQuizEnabled, modifier = Modifier.height(height))
            FeaturesContent(
                modifier = Modifier.height(height),
                isQuizEnabled = isQuizEnabled,
                verticalArrangement = Arrangement.SpaceEvenly,
                onShowMeClick = onShowMeClick
            )
        }
        AIOnboardingCloseIcon(modifier = Modifier.align(Alignment.TopEnd), MaterialTheme.colors.onSurface, closeClick)
    }
}

@Composable
fun FeaturesHeaderImage(isQuizEnabled: Boolean, modifier: Modifier = Modifier) {
    // ContentScale.Fit keeps the image's aspect ratio inside whatever bounds the caller's modifier
    // gives it.
    Image(
        painter = painterResource(
            if (isQuizEnabled) R.drawable.img_ai_quiz_onboarding_features else R.drawable.img_ai_onboarding_features
        ),
        contentDescription = "AI Features Background",
        modifier = modifier,
        contentScale = ContentScale.Fit
    )
}

@Composable
fun FeaturesContent(
    modifier: Modifier = Modifier,
    isQuizEnabled: Boolean,
    verticalArrangement: Arrangement.Vertical,
    onShowMeClick: () -> Unit,
) {
    // The caller's modifier is applied first and this padding inside it. In portrait the caller's
    // 16dp padding plus this 16dp makes 32dp of horizontal inset on each side.
    Column(
        modifier = Modifier
            .then(modifier)
            .padding(horizontal = 16.dp),
        verticalArrangement = verticalArrangement,
    ) {
        FeaturesHeader()
        FeatureList(isQuizEnabled)
        // Aligning the button to the column's end places it at the trailing edge whatever the
        // column's width.
        Button(
            onClick = { onShowMeClick() },
            modifier = Modifier.align(Alignment.End),
        ) {
            Text(text = stringResource(R.string.ai_show_me))
        }
    }
}

@Composable
fun FeaturesHeader() {
    // The title takes 70% of the row width and the badge 30%, so a long title ellipsizes after two
    // lines instead of pushing the badge out.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(R.string.ai_new_magic),
            modifier = Modifier
                .weight(0.7f)
                .padding(end = 8.dp),
            style = MaterialTheme.typography.h6,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            color = MaterialTheme.colors.onSurface
        )

        Box(
            modifier = Modifier
                .wrapContentWidth()
                .weight(0.3f)
                .border(2.dp, Color.Magenta, RoundedCornerShape(8.dp))
                .padding(horizontal = 4.dp)
        ) {
            // The label is capitalized with the device's default locale and kept to one line
            // inside the bordered box.
            Text(
                text = stringResource(R.string.ai_beta).capitalize(Locale.getDefault()),
                modifier = Modifier.align(Alignment.Center),
                color = Color.Magenta,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
        }


    }
}

@Composable
fun FeatureList(isQuizEnabled: Boolean) {
    // Each entry pairs a string resource with an icon in a fixed order: summarize, explain, then
    // quiz only when enabled. That gives two rows, or three with the quiz.
    buildList {
        add(R.string.ai_onboarding_summarize to Icons.AutoMirrored.Outlined.List)
        add(R.string.ai_onboarding_explain to ImageVector.vectorResource(CommonR.drawable.ic_lightbulb_outline))
        if (isQuizEnabled) {
            add(R.string.ai_onboarding_quiz to ImageVector.vectorResource(CommonR.drawable.ic_quiz_outline))
        }
    }.forEach { (stringRes, icon) ->
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // There is no content description because the text beside the icon already labels the
            // row.
            Icon(
                imageVector = icon,
                contentDescription = null,
                Modifier.size(18.dp),
                tint = MaterialTheme.colors.onSurface
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(stringRes),
                fontSize = 12.sp,
                color = MaterialTheme.colors.onSurface
            )
        }
    }
}

/**
 * The previews render the dialog on an automotive device spec and on a 411x891dp phone in
 * landscape. Landscape should reach the side-by-side layout when isPhoneInLandscape() reports a
 * landscape phone.
 */
@Preview(showBackground = true, device = Devices.AUTOMOTIVE_1024p)
@Composable
fun PreviewAIOnboardingFeaturesDialog() {
    AIOnboardingFeaturesDialog(
        isQuizEnabled = false,
        onShowMeClick = {},
        closeClick = {}
    )
}

/**
 * The quiz variant swaps the header image and adds the third feature row.
 */
@Preview(showBackground = true, device = Devices.AUTOMOTIVE_1024p)
@Composable
fun PreviewAIOnboardingFeaturesWithQuizDialog() {
    AIOnboardingFeaturesDialog(
        isQuizEnabled = true,
        onShowMeClick = {},
        closeClick = {}
    )
}

@Preview(showBackground = true, device = "spec:width=411dp,height=891dp,orientation=landscape")
@Composable
fun PreviewAIOnboardingFeaturesDialogLandscape() {
    AIOnboardingFeaturesDialog(
        isQuizEnabled = false,
        onShowMeClick = {},
        closeClick = {}
    )

}

@Preview(showBackground = true, device = "spec:width=411dp,height=891dp,orientation=landscape")
@Composable
fun PreviewAIOnboardingFeaturesWithQuizDialogLandscape() {
    AIOnboardingFeaturesDialog(
        isQuizEnabled = false,
        onShowMeClick = {},
        closeClick = {}
    )
}
