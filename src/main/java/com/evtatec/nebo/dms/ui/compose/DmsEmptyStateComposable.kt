/*
 * Draws the side panel's empty message as a title and subtitle, centred in a padded column tagged
 * "dms_empty_state". The state picks the string pair. For NoSearchResults, the search query is
 * formatted into the subtitle.
 */
package com.evtatec.nebo.dms.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.dms.ui.DmsEmptyState

/**
 * What the side panel shows instead of its list: no folder yet, or no folder matching the
 * search. None shows nothing.
 */
@Composable
fun DmsEmptyStateComposable(
    state: DmsEmptyState,
    modifier: Modifier = Modifier,
) {
    val (title, subtitle) = when (state) {
        // Returning here composes nothing at all for None, not even the padded column.
        DmsEmptyState.None -> return
        DmsEmptyState.NoFolders ->
            stringResource(R.string.dms_list_no_notebooks_title) to stringResource(R.string.dms_list_no_notebooks_subtext)
        is DmsEmptyState.NoSearchResults ->
            stringResource(R.string.dms_list_search_no_results_title) to
                stringResource(R.string.dms_list_search_no_results_subtext, state.query)
    }
    // The spacedBy arrangement puts 8 dp between the two texts and centres the pair vertically
    // within the space the caller's modifier gives.
    Column(
        modifier = modifier.padding(24.dp).testTag("dms_empty_state"),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        // For a search, the subtitle carries the query. For example, a search for "math" puts
        // "math" into the resource's format argument.
        Text(text = subtitle, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
    }
}
