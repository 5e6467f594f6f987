/*
 * Holds two composable lambdas stored as fields of an object, so every use shares the same
 * instance instead of creating a new lambda: the add-page button body and the more-options icon.
 */
package com.evtatec.nebo.editing.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.evtatec.nebo.common.R

@Suppress("UNUSED")
object ComposableSingletonsChildPagesPaneKt {
    /**
     * Stacks an add-circle icon over the centered add-page label, 8 dp apart and centered
     * vertically inside 4 dp of vertical padding; the icon has a null content description, so only
     * the label describes the button.
     */
    internal val addPageButtonContent: @Composable RowScope.() -> Unit =
        // TextButton
        {
            Column(
                Modifier.padding(vertical = 4.dp),
                Arrangement.spacedBy(
                    space = 8.dp,
                    alignment = Alignment.CenterVertically,
                ),
                Alignment.CenterHorizontally,
            ) {
                Icon(
                    painterResource(R.drawable.ic_add_circle),
                    contentDescription = null,
                )
                Text(
                    stringResource(com.evtatec.nebo.R.string.editing_side_panel_add_page_button),
                    textAlign = TextAlign.Center,
                )
            }
        }

    /**
     * Draws the vertical more icon with a null content description.
     */
    internal val moreOptionsIcon: @Composable () -> Unit =
        {
            Icon(
                painterResource(R.drawable.ic_more_vert),
                contentDescription = null,
            )
        }
}
