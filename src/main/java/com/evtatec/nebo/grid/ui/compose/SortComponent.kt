/*
 * Renders the grid's sort control: a chip showing the name of the current sort option, and a
 * dropdown menu that lists every Sort option and, when any exist, the available orderings. The
 * public overload observes the view model's folder UI state and passes its sortState to a
 * stateless private overload. Whether the menu is open comes from that state, not from local
 * state, so the callbacks must update the view model to open or close it. Clicking the chip and
 * dismissing the menu both call onSortClick.
 */
package com.evtatec.nebo.grid.ui.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.material.Chip
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.evtatec.nebo.common.R
import com.evtatec.nebo.grid.FolderUIState
import com.evtatec.nebo.grid.GridViewModel
import com.evtatec.nebo.grid.Order
import com.evtatec.nebo.grid.Sort
import com.evtatec.nebo.grid.SortState
import com.evtatec.nebo.ui.compose.component.DropdownMenuItemWithIcon

@Composable
fun SortComponent(
    gridViewModel: GridViewModel,
    onSortClick: (() -> Unit)? = null,
    onSortOptionSelected: ((Sort) -> Unit)? = null,
    onOrderOptionSelected: ((Order) -> Unit)? = null
) {
    // observeAsState recomposes whenever the LiveData emits, and shows a default FolderUIState
    // until the first value arrives.
    val folderUIState by gridViewModel.folderUIState.observeAsState(FolderUIState())
    SortComponent(
        state = folderUIState.sortState,
        onSortClick = onSortClick,
        onSortOptionSelected = onSortOptionSelected,
        onOrderOptionSelected = onOrderOptionSelected
    )
}

@Composable
private fun SortComponent(
    state: SortState,
    onSortClick: (() -> Unit)? = null,
    onSortOptionSelected: ((Sort) -> Unit)? = null,
    onOrderOptionSelected: ((Order) -> Unit)? = null
) {
    SortingButton(state.sorting.nameRes, onSortClick)

    SortContextualMenu(
        state.isMenuOpen,
        state.sorting,
        state.order,
        state.availableOrderings,
        onSortOptionSelected,
        onOrderOptionSelected,
        onSortClick
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SortingButton(
    optionNameRes: Int,
    onClick: (() -> Unit)? = null
) {
    // A null onClick leaves the chip clickable, but a click does nothing.
    Chip(
        onClick = { onClick?.invoke() },
        leadingIcon = { Icon(Icons.Default.ArrowDropDown, contentDescription = null) },
        content = { Text(stringResource(optionNameRes)) }
    )
}

@Composable
private fun SortContextualMenu(
    isMenuOpen: Boolean = false,
    sort: Sort = Sort.Manual,
    order: Order = Order.Ascending,
    availableOrderings: List<Order> = listOf(),
    onSortOptionSelected: ((Sort) -> Unit)? = null,
    onOrderOptionSelected: ((Order) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null
) {
    // animateContentSize smooths the menu's size change when the ordering section appears or
    // disappears.
    DropdownMenu(
        isMenuOpen,
        onDismissRequest = { onDismiss?.invoke() },
        modifier = Modifier.animateContentSize()
    ) {
        // Every Sort entry is listed, and only the one equal to the current sort gets the check
        // icon.
        for (sorting in Sort.entries) {
            DropdownMenuItemWithIcon(
                { onSortOptionSelected?.invoke(sorting) },
                sorting.nameRes, if (sorting == sort) R.drawable.ic_check else null, true
            )
        }

        // The divider and ordering rows appear only when the state supplies at least one ordering.
        if (availableOrderings.isNotEmpty()) {
            Divider()

            for (ordering in availableOrderings) {
                // The label comes from getNameRes(sort), so the same Order can have a different
                // label under each sort.
                DropdownMenuItemWithIcon(
                    { onOrderOptionSelected?.invoke(ordering) },
                    ordering.getNameRes(sort), if (ordering == order) R.drawable.ic_check else null, true
                )
            }
        }
    }
}

@Preview
@Composable
private fun SortComponentPreview() {
    // isMenuOpen = true makes the preview show the menu as well as the chip.
    SortComponent(SortState(sorting = Sort.CreationDate, order = Order.Ascending, isMenuOpen = true))
}

@Preview
@Composable
private fun SortContextualMenuPreview() {
    // With all defaults the menu is closed, so this preview shows nothing.
    SortContextualMenu()
}
