/*
 * Shows an AI consent dialog whose body text embeds three localized link labels. Each label is
 * found in the formatted sentence, styled as an underlined link and tagged with a URL annotation.
 * A tap looks up the annotation at the tapped character and opens its URL through the platform URI
 * handler. The dialog pairs that text with two buttons that only forward to the caller's
 * callbacks, and previews render both composables with no-op handlers.
 */
package com.evtatec.nebo.ai.presentation.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.evtatec.nebo.ai.R

@Composable
public fun AIConsentDescriptionText() {
    val uriHandler = LocalUriHandler.current
    val privacyPolicyString = stringResource(R.string.ai_privacy_policy)
    val localNoticeString = stringResource(R.string.ai_legal_notice)
    val dataProcessingString = stringResource(R.string.ai_data_processing_addendum)

    // The three labels are passed as format arguments, so the formatted sentence contains each of
    // them verbatim, which is what lets indexOf locate them below.
    val annotatedString = stringResource(
        R.string.ai_consent_description,
        privacyPolicyString,
        localNoticeString,
        dataProcessingString
    )

    val linksColor = MaterialTheme.colors.primary
    val privacyUrl = "https://www.company.example/privacy-policy#app-user"
    val legalNoticeUrl = "https://www.company.example/legal-notice/"
    val dataProcessingUrl = "https://www.company.example/dpa/"

    val annotatedText = buildAnnotatedString {
        // The whole sentence first gets the onSurface color; the link spans added afterwards cover
        // only the label ranges and override that color there.
        withStyle(style = SpanStyle(color = MaterialTheme.colors.onSurface)) {
            append(annotatedString)
        }

        // Add clickable links
        val privacyPolicyStart = annotatedString.indexOf(privacyPolicyString)
        // indexOf returns the first match only, so each label is expected to appear in the
        // formatted sentence exactly as its resource reads.
        val localNoticeStart = annotatedString.indexOf(localNoticeString)
        val dataProcessingStart = annotatedString.indexOf(dataProcessingString)

        // Span ends are exclusive: a 14-character label starting at index 40 is styled over the
        // range 40 to 54.
        addStyle(
            style = SpanStyle(color = linksColor, textDecoration = TextDecoration.Underline),
            start = privacyPolicyStart,
            end = privacyPolicyStart + privacyPolicyString.length
        )
        addStyle(
            style = SpanStyle(color = linksColor, textDecoration = TextDecoration.Underline),
            start = localNoticeStart,
            end = localNoticeStart + localNoticeString.length
        )
        addStyle(
            style = SpanStyle(color = linksColor, textDecoration = TextDecoration.Underline),
            start = dataProcessingStart,
            end = dataProcessingStart + dataProcessingString.length
        )
        // Styling alone makes nothing clickable; these "URL" annotations over the same ranges are
        // what the click handler reads back to pick a destination.
        addStringAnnotation(
            tag = "URL",
            annotation = privacyUrl,
            start = privacyPolicyStart,
            end = privacyPolicyStart + privacyPolicyString.length
        )
        addStringAnnotation(
            tag = "URL",
            annotation = legalNoticeUrl,
            start = localNoticeStart,
            end = localNoticeStart + localNoticeString.length
        )
        addStringAnnotation(
            tag = "URL",
            annotation = dataProcessingUrl,
            start = dataProcessingStart,
            end = dataProcessingStart + dataProcessingString.length
        )
    }

    // onClick receives a character offset. Querying with start and end both equal to that offset
    // returns only annotations whose range covers the tapped character, so taps outside the three
    // labels find nothing and do nothing.
    ClickableText(
        text = annotatedText,
        style = MaterialTheme.typography.body2,
        onClick = { offset ->
            annotatedText.getStringAnnotations(
                tag = "URL",
                start = offset,
                end = offset
            ).firstOrNull()?.let { annotation ->
                uriHandler.openUri(annotation.item)
            }
        }
    )
}

@Composable
public fun AIOnboardingConsentDialog(
    onConsentClick: () -> Unit,
    onNotNowClick: () -> Unit,
) {
    // The dismiss request is ignored, so back presses and outside taps leave the dialog shown; it
    // goes away only when the caller stops composing it, typically from one of the two callbacks.
    Dialog(onDismissRequest = {}) {
        Card(
            shape = RoundedCornerShape(16.dp),
            modifier = Modifier
                .width(300.dp),
            content = {
                Column(modifier = Modifier.padding(16.dp)) {
                    AIConsentDescriptionText()
                    // With End arrangement both buttons sit at the right edge, "not now" first and
                    // "agree" last.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End
                    ) {
                        TextButton(onClick = { onNotNowClick() }) {
                            Text(text = stringResource(R.string.ai_consent_not_now))
                        }
                        TextButton(onClick = { onConsentClick() }) {
                            Text(text = stringResource(R.string.ai_consent_agree))
                        }
                    }
                }
            }
        )
    }
}

/**
 * Previews render with default theme values.
 */
@Composable
@Preview
public fun PreviewAIConsentDescriptionText() {
    AIConsentDescriptionText()
}

@Composable
@Preview
public fun PreviewAIOnboardingConsentDialog() {
    AIOnboardingConsentDialog(
        onConsentClick = {},
        onNotNowClick = {}
    )
}
