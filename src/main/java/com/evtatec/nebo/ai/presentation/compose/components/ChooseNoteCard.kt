/*
 * Shows a card asking the user to pick one of three note scopes (current page, all pages, selected
 * pages), then submit or close. The choice lives in an int state remembered inside this
 * composable. Each option row and its radio button write a fixed index into that state. The submit
 * button passes the index to onOptionSelected, and closing only calls closeClick without resetting
 * the choice.
 */
package com.evtatec.nebo.ai.presentation.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.evtatec.nebo.ai.R

/**
 * onOptionSelected receives 0, 1 or 2, matching the top-to-bottom order of the option rows below.
 */
@Composable
internal fun ChooseNoteCard(
    @StringRes chooseNoteTitle: Int,
    onOptionSelected: (Int) -> Unit,
    closeClick: () -> Unit
) {
    // -1 while no option is selected
    val state = remember { mutableIntStateOf(-1) }
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), elevation = 8.dp) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // This heading is the same for every use of the card; only the body line under it
            // comes from chooseNoteTitle.
            Text(
                text = stringResource(id = R.string.ai_select_notes_title),
                style = MaterialTheme.typography.h6
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = chooseNoteTitle),
                style = MaterialTheme.typography.body1
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The whole row and its radio button set the same index, so tapping the label works
            // like tapping the circle. For example, tapping the "all pages" text sets the state to
            // 1, which selects the second radio button and clears the other two.
            Row(modifier = Modifier.clickable { state.intValue = 0 }, horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                RadioButton(
                    selected = state.intValue == 0,
                    onClick = { state.intValue = 0 }
                )
                Text(
                    text = stringResource(id = R.string.ai_select_notes_current_page),
                )
            }
            Row(modifier = Modifier.clickable { state.intValue = 1 }, horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                RadioButton(
                    selected = state.intValue == 1,
                    onClick = { state.intValue = 1 }
                )
                Text(
                    text = stringResource(id = R.string.ai_select_notes_all_pages),
                )
            }
            // Index 2 is the last option; a new option row needs an index no other row uses, or
            // two buttons would show as selected together.
            Row(modifier = Modifier.clickable { state.intValue = 2 }, horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                RadioButton(
                    selected = state.intValue == 2,
                    onClick = { state.intValue = 2 }
                )
                Text(
                    text = stringResource(id = R.string.ai_select_notes_select_pages),
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The button stays disabled until a row is picked, so it never sends -1 to
                // onOptionSelected. After the callback runs, this composable does nothing further
                // and the card stays in place.
                Button(
                    onClick = { onOptionSelected(state.intValue) },
                    enabled = state.intValue != -1,
                    content = {
                        Text(
                            text = stringResource(R.string.ai_submit)
                        )
                    }
                )
                // The weighted spacer takes all the leftover width, which keeps Submit at the left
                // and pushes the close text to the row's right edge.
                Spacer(modifier = Modifier.weight(1f))
                // Close is plain clickable text in the theme's primary color rather than a button,
                // and it ignores the current selection.
                Text(
                    text = stringResource(id = R.string.ai_close),
                    modifier = Modifier.clickable { closeClick() },
                    color = MaterialTheme.colors.primary,
                )
            }
        }
    }
}
