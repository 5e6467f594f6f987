/*
 * Draws a row with a display mode toggle button and a sort control whose dropdown lists every sort
 * key and, when any are given, the allowed orderings. All state comes in through DisplayMode and
 * SortState, and every click goes out through a callback. The caller therefore owns the menu's
 * open flag and the chosen sort and order, and must pass new state back in before any change
 * shows. DisplayControlsBar lays out the two controls, SortChipWithMenu picks chip or icon styling
 * by screen size and hosts the menu, SortDropdownMenu builds the two sections, and
 * SortDropdownItem draws one checkable row.
 */
package com.evtatec.nebo.note.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.android.utils.ui.compose.rememberScreenLayoutState
import com.evtatec.nebo.common.R
import com.evtatec.nebo.note.DisplayMode
import com.evtatec.nebo.note.Order
import com.evtatec.nebo.note.Sort
import com.evtatec.nebo.note.SortState

/**
 * Top bar controls for note list display mode and sorting options.
 *
 * ## Responsive Layout
 *
 * Adapts chrome display based on screen size:
 * - **Large screens**: Assist chip with a subtle hairline border
 * - **Phones**: Plain icon button without chip styling
 *
 * @param displayMode Current display mode.
 * @param sortState State for sort dropdown menu.
 * @param onToggleDisplayMode Callback to toggle between grid/list display.
 * @param onToggleSortMenu Callback to open/close sort menu.
 * @param onSortOptionClicked Callback when sort option selected.
 * @param onOrderOptionClicked Callback when order option selected.
 * @param modifier Modifier for the root [Row].
 */
@Composable
fun DisplayControlsBar(
    displayMode: DisplayMode,
    sortState: SortState,
    onToggleDisplayMode: () -> Unit,
    onToggleSortMenu: () -> Unit,
    onSortOptionClicked: (Sort) -> Unit,
    onOrderOptionClicked: (Order) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Large screens get 8dp of horizontal padding around the row and phones get none, so on a
    // phone the first icon button sits flush with the row's start edge.
    Row(
        modifier = modifier.padding(
            horizontal = if (rememberScreenLayoutState().isLargeScreen) 8.dp else 0.dp,
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The drawable comes from the current display mode, so Grid and List show different icons;
        // the click only reports the toggle and does not change the mode itself.
        DisplayModeToggle(
            iconRes = displayMode.iconResource,
            onClick = onToggleDisplayMode,
        )
        // Placed after the toggle in a start-arranged row, so it sits right beside it with the
        // same vertical centring.
        SortChipWithMenu(
            sortState = sortState,
            onToggleSortMenu = onToggleSortMenu,
            onSortOptionClicked = onSortOptionClicked,
            onOrderOptionClicked = onOrderOptionClicked,
        )
    }
}

/**
 * Icon-only button whose drawable is given as a resource id and loaded as a vector.
 */
@Composable
private fun DisplayModeToggle(
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier.hoverHandCursor(),
    ) {
        // ImageVector.vectorResource needs iconRes to point at a vector drawable; the tint
        // replaces the drawable's own colour with the theme's onSurface.
        Icon(
            imageVector = ImageVector.vectorResource(iconRes),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}

/**
 * Chooses between a labelled chip and a bare icon button by screen size, and puts the sort
 * dropdown in the same Box so the menu opens at whichever control is shown.
 */
@Composable
private fun SortChipWithMenu(
    sortState: SortState,
    onToggleSortMenu: () -> Unit,
    onSortOptionClicked: (Sort) -> Unit,
    onOrderOptionClicked: (Order) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This is queried here again rather than passed down, so the chip-or-button choice reads the
    // same screen-size flag as the row padding in DisplayControlsBar.
    val isLargeScreen = rememberScreenLayoutState().isLargeScreen
    // This is the text of the current sort key. On large screens it is the chip's visible label,
    // and on both layouts it is the accessibility description, because the icons themselves pass
    // null.
    val contentDescription = stringResource(sortState.sorting.nameRes)

    // DropdownMenu positions itself relative to its parent, so hosting it in this Box with the
    // control at TopStart opens the menu at the control's position.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Both branches call the same toggle callback and carry the same semantics description;
        // only the styling differs.
        if (isLargeScreen) {
            // Large screen: assist chip with a subtle hairline border
            AssistChip(
                onClick = onToggleSortMenu,
                label = { Text(contentDescription) },
                leadingIcon = {
                    Icon(
                        painter = painterResource(com.evtatec.nebo.R.drawable.ic_sort),
                        contentDescription = null,
                        modifier = Modifier.size(AssistChipDefaults.IconSize),
                    )
                },
                colors = AssistChipDefaults.assistChipColors(
                    leadingIconContentColor = MaterialTheme.colorScheme.onSurface,
                ),
                border = BorderStroke(
                    width = Dp.Hairline,
                    brush = SolidColor(MaterialTheme.colorScheme.onSurface.copy(0.2f)),
                ),
                modifier = Modifier
                    .hoverHandCursor()
                    .semantics {
                        // Gives the chip a spoken description equal to its visible label.
                        this.contentDescription = contentDescription
                    },
            )
        } else {
            // Phone: Plain icon button without background
            IconButton(
                onClick = onToggleSortMenu,
                modifier = Modifier
                    .hoverHandCursor()
                    .semantics {
                        // The phone button shows no text, so this description is how screen
                        // readers learn which sort is active.
                        this.contentDescription = contentDescription
                    },
            ) {
                Icon(
                    painter = painterResource(com.evtatec.nebo.R.drawable.ic_sort),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurface,
                )
            }
        }

        // Dropdown menu anchored to chip/button
        SortDropdownMenu(
            expanded = sortState.isMenuOpen,
            currentSorting = sortState.sorting,
            currentOrder = sortState.order,
            availableOrderings = sortState.availableOrderings,
            onSortOptionClicked = onSortOptionClicked,
            onOrderOptionClicked = onOrderOptionClicked,
            onDismiss = onToggleSortMenu,
        )
    }
}

/**
 * The menu is stateless: expanded comes straight from SortState.isMenuOpen, and picking an item
 * only reports the choice without closing anything. A dismiss request calls onToggleSortMenu, so
 * the menu closes only if the caller flips isMenuOpen from true to false.
 */
@Composable
private fun SortDropdownMenu(
    expanded: Boolean,
    currentSorting: Sort,
    currentOrder: Order,
    availableOrderings: List<Order>,
    onSortOptionClicked: (Sort) -> Unit,
    onOrderOptionClicked: (Order) -> Unit,
    onDismiss: () -> Unit,
) {
    // animateContentSize lets the menu resize smoothly when the order section appears or
    // disappears, or when order labels change with the current sort.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = Modifier.animateContentSize(),
        shape = RoundedCornerShape(16.dp),
    ) {
        // Sort by section
        Sort.entries.forEach { sortOption ->
            SortDropdownItem(
                labelRes = sortOption.nameRes,
                isSelected = sortOption == currentSorting,
                onClick = { onSortOptionClicked(sortOption) },
            )
        }
        
        // Order by section (only show if available)
        if (availableOrderings.isNotEmpty()) {
            // The divider and order rows appear only when availableOrderings has at least one
            // entry; with an empty list the menu shows the sort keys alone.
            HorizontalDivider()
            // Each order label is looked up with the current sort passed in, so its text may
            // depend on the chosen sort key. Example: in the open-menu preview, every Sort entry
            // is listed with a check beside CreationDate, then the divider, then every Order entry
            // with a check beside Descending.
            availableOrderings.forEach { orderOption ->
                SortDropdownItem(
                    labelRes = orderOption.getNameRes(currentSorting),
                    isSelected = orderOption == currentOrder,
                    onClick = { onOrderOptionClicked(orderOption) },
                )
            }
        }
    }
}

/**
 * One menu row; the only sign that it is selected is the leading check icon.
 */
@Composable
private fun SortDropdownItem(
    @StringRes labelRes: Int,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // hoverHandCursor on each row gives pointer users the same hand cursor as the bar's controls.
    DropdownMenuItem(
        text = { Text(stringResource(labelRes)) },
        onClick = onClick,
        leadingIcon = {
            if (isSelected) {
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
            } else {
                // This spacer has the same 24dp size as the check icon, so the labels of selected
                // and unselected rows line up in one column.
                Spacer(Modifier.size(24.dp))
            }
        },
        modifier = Modifier.hoverHandCursor(),
    )
}

//region Previews

@Preview
@Composable
private fun DisplayControlsBarPreview() {
    // Grid mode with CreationDate sorted Descending and every Order available, menu closed.
    MaterialTheme {
        DisplayControlsBar(
            displayMode = DisplayMode.Grid,
            sortState = SortState(
                sorting = Sort.CreationDate,
                order = Order.Descending,
                availableOrderings = Order.entries,
            ),
            onToggleDisplayMode = {},
            onToggleSortMenu = {},
            onSortOptionClicked = {},
            onOrderOptionClicked = {},
        )
    }
}

/**
 * List mode with Alphabetical Ascending; availableOrderings and isMenuOpen take SortState's
 * defaults, so whether an order section would appear depends on those.
 */
@Preview
@Composable
private fun DisplayControlsBarListModePreview() {
    MaterialTheme {
        DisplayControlsBar(
            displayMode = DisplayMode.List,
            sortState = SortState(
                sorting = Sort.Alphabetical,
                order = Order.Ascending,
            ),
            onToggleDisplayMode = {},
            onToggleSortMenu = {},
            onSortOptionClicked = {},
            onOrderOptionClicked = {},
        )
    }
}

/**
 * Same state as the first preview except for the open sort menu.
 */
@Preview
@Composable
private fun SortMenuOpenPreview() {
    // Setting isMenuOpen to true passes expanded = true to the DropdownMenu, the only way this bar
    // opens it.
    MaterialTheme {
        DisplayControlsBar(
            displayMode = DisplayMode.Grid,
            sortState = SortState(
                sorting = Sort.CreationDate,
                order = Order.Descending,
                availableOrderings = Order.entries,
                isMenuOpen = true,
            ),
            onToggleDisplayMode = {},
            onToggleSortMenu = {},
            onSortOptionClicked = {},
            onOrderOptionClicked = {},
        )
    }
}

//endregion Previews
