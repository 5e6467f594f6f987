/*
 * Renders a card of round, tappable colour swatches for choosing a page background.
 * BackgroundColorList lays out a title and a wrapping row with one pill per list entry. It passes
 * each entry's own isSelected flag and the shared click callback down to BackgroundColorPill. Each
 * pill fills a circle with its entry's light or dark theme colour, outlines it, and shows a check
 * mark while selected. No selection state is kept here, so the caller must supply a new list with
 * changed isSelected values for the check mark to move.
 */
package com.evtatec.nebo.note.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.evtatec.android.utils.opaque
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.nebo.R
import com.evtatec.nebo.note.dialogs.ui.compose.NoteCreationSectionCard
import com.evtatec.nebo.note.ui.PageBackgroundColor

/**
 * When onPageColorClicked is null, taps on a pill are ignored.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BackgroundColorList(colors: List<PageBackgroundColor>, onPageColorClicked: ((PageBackgroundColor) -> Unit)?) {
    NoteCreationSectionCard {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.note_creation_page_color_title),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.subtitle2,
            )
            // FlowRow moves pills onto a new line when the width runs out, keeping 16dp gaps in
            // both directions.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Pills follow list order, and each entry decides its own selection, so several
                // entries or none may show a check mark.
                colors.forEach {
                    BackgroundColorPill(color = it, isSelected = it.isSelected, onPillClicked = onPageColorClicked)
                }
            }
        }
    }
}

@Composable
fun BackgroundColorPill(color: PageBackgroundColor, isSelected: Boolean = false, onPillClicked: ((PageBackgroundColor) -> Unit)? = null) {
    val borderColor = colorResource(id = com.evtatec.nebo.penpanel.R.color.secondaryBarPenPaletteBorder)
    val isSystemDark = isSystemInDarkTheme()
    // Clipping to CircleShape before clickable keeps the touch ripple round instead of square.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .clickable(
                onClick = {
                    onPillClicked?.invoke(color)
                }
            )
            .hoverHandCursor(),
        contentAlignment = Alignment.Center,
    ) {
        // The canvas fixes each pill at 48dp, and the default Stroke draws the border as a
        // hairline over the edge of the fill.
        Canvas(
            modifier = Modifier.size(48.dp),
        ) {
            // takeIf gives color.color in a light theme and null in a dark one, so the elvis falls
            // back to color2 whenever the system is dark.
            val colorFill = color.color.takeIf { !isSystemDark } ?: color.color2
            drawCircle(color = Color(colorFill.opaque))
            // Draw border
            drawCircle(
                color = borderColor,
                style = Stroke(),
            )
        }
        // The check mark animates in and out when isSelected changes, and Color.Unspecified keeps
        // the drawable's own colours.
        AnimatedVisibility(
            visible = isSelected,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.nebo_ic_check_blue),
                tint = Color.Unspecified,
                contentDescription = null,
            )
        }
    }
}
