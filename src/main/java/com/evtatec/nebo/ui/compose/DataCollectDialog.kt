/*
 * Builds a Compose dialog that asks the user to enable data collection, showing an image, a bold
 * title, an HTML-formatted description and one button that calls onEnable. AdaptiveModalDialog
 * receives the visibility flag and the dismiss callback, and hands its content a compact flag.
 * That flag picks the padding, spacing, text styles and maximum width, so the same layout has two
 * sizes.
 */
package com.evtatec.nebo.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtatec.android.utils.ui.compose.AdaptiveModalDialog
import com.evtatec.android.utils.ui.compose.LargeButton
import com.evtatec.nebo.R

@Composable
fun DataCollectDialog(
    showPopup: Boolean = false,
    onEnable: () -> Unit,
    onDismissDialog: () -> Unit = {}
) {

    // The content lambda ignores its second parameter and uses only isCompact.
    AdaptiveModalDialog(
        showPopup,
        onDismissDialog,
        false,
    ) { isCompact, _ ->
        val verticalPadding = if (isCompact) 32.dp else 48.dp
        val horizontalPadding =  if (isCompact) 24.dp else 32.dp
        val contentSpacing =   if (isCompact) 16.dp else 24.dp

        val titleStyle = if (isCompact) {
            MaterialTheme.typography.headlineSmall
        } else {
            MaterialTheme.typography.displaySmall
        }

        val descriptionStyle = if (isCompact) {
            MaterialTheme.typography.bodyMedium
        } else {
            MaterialTheme.typography.bodyLarge
        }
        Column(
            modifier = Modifier
                .widthIn(max = if (isCompact) 600.dp else 480.dp)
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            verticalArrangement = Arrangement.spacedBy(contentSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image height is capped at 240dp in both sizes.
            Image(
                painter = painterResource(R.drawable.data_collect),
                contentDescription = "data collect icon",
                modifier = Modifier.heightIn(max = 240.dp)
            )

            Text(
                text = stringResource(R.string.data_collect_dialog_title),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = titleStyle.copy(fontWeight = FontWeight.Bold)
            )
            // The string resource is parsed as HTML, so markup in it becomes styling. Alpha 0.48
            // dims the text compared with the title. The explicit 24sp line height applies in both
            // sizes, whatever line height descriptionStyle carries.
            Text(
                text = AnnotatedString.fromHtml(stringResource(R.string.data_collect_dialog_description)),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.48f),
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                style = descriptionStyle
            )
            // The button takes its label from a string resource ID. Clicking it only calls
            // onEnable.
            LargeButton(
                R.string.data_collect_dialog_button,
                modifier = Modifier
                    .widthIn(min = 180.dp)
                    .height(40.dp),
                onClick = onEnable
            )
        }
    }
}

/**
 * Passes true for showPopup so the preview shows the dialog, with no-op callbacks.
 */
@Preview
@Composable
fun DataCollectDialogPreview() {
    DataCollectDialog(
        showPopup = true,
        onEnable = {},
        onDismissDialog = {}
    )
}
