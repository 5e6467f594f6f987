/*
 * Draws the empty state: an icon of fixed size over a centred line of text, both kept together in
 * the middle of the space given.
 */
package com.evtatec.nebo.ui.compose.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** A list with nothing to show: an illustration over a centred message. */
@Composable
fun EmptyState(
    @DrawableRes imageRes: Int,
    message: String,
    modifier: Modifier = Modifier,
) {
    // Padding comes after fillMaxSize, so the 24dp inset lies inside the full area; the test tag
    // lets UI tests find the block.
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp).testTag("empty_state"),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a null content description, screen readers skip the image and read only the
        // message.
        Icon(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier.size(100.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // Centred text keeps messages that wrap over several lines aligned under the icon.
        Text(text = message, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
    }
}
