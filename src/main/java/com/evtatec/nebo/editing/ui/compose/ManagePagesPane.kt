/*
 * Shows the view model's child pages as an adaptive grid of page items in page-managing mode. The
 * page list is observed from LiveData and recomposes the grid on each change. Each cell passes its
 * click, long click and thumbnail requests to the caller's callbacks.
 */
package com.evtatec.nebo.editing.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.evtatec.nebo.editing.ChildPage
import com.evtatec.nebo.editing.ChildPagesViewModel
import kotlinx.collections.immutable.persistentListOf

// Manage Pages mode
@Composable
fun ManagePagesPane(
    viewModel: ChildPagesViewModel,
    onPageClick: (ChildPage) -> Unit,
    onLongPageClick: (ChildPage) -> Unit,
    onThumbnailRequest: (ChildPage) -> Unit
) {
    val configuration = LocalConfiguration.current
    // Screens under 600 dp wide take their natural height; wider ones cap the grid at 620 dp.
    val isCompact = configuration.screenWidthDp.dp < 600.dp
    // Starts from an empty list, so nothing is drawn until the LiveData emits.
    val pages by viewModel.childPages.observeAsState(persistentListOf())
    // Lazy grid keys must be unique, so ids are only used as keys when none is repeated
    val containsDuplicatedIds by remember(pages) { mutableStateOf(pages.distinctBy { it.id }.size != pages.size) }
    // A null key makes the grid key items by position, so item state follows the slot, not the
    // page, when pages move.
    val keySelector = if (!containsDuplicatedIds) ChildPage::id else null

    // At 600 dp, 576 dp remains after padding, which fits three 128 dp columns with 48 dp gaps.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(minSize = 128.dp),
        modifier = if (isCompact) Modifier else Modifier.heightIn(max = 620.dp),
        contentPadding = PaddingValues(12.dp),
        verticalArrangement = Arrangement.spacedBy(48.dp),
        horizontalArrangement = Arrangement.spacedBy(48.dp)
    ) {
        items(
            items = pages,
            key = keySelector
        ) { page ->
            ChildPageItem(
                isManagingPages = true,
                childPage = page,
                onPageClick = onPageClick,
                onLongPageClick = onLongPageClick,
                onThumbnailRequest = onThumbnailRequest
            )
        }
    }
}
