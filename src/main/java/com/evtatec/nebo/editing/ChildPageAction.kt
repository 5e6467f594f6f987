/*
 * Defines a closed set of page menu actions. Each singleton carries its icon and label resources,
 * a critical flag and divider placement flags for the menu that shows it. Because the class is
 * sealed, a when over ChildPageAction can be exhaustive, and adding an action forces every such
 * when to handle it.
 */
package com.evtatec.nebo.editing

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * All three flags default to false, so only actions that override them are marked critical or get
 * dividers. Remove is the only such action here.
 */
sealed class ChildPageAction(
    @DrawableRes val drawableResId: Int,
    @StringRes val labelResId: Int,
    val isCritical: Boolean = false,
    val showDividerBefore: Boolean = false,
    val showDividerAfter: Boolean = false
) {
    // PDF extensions — insertion
    data object Insert : ChildPageAction(
        drawableResId    = com.evtatec.nebo.common.R.drawable.ic_add_blank_page,
        labelResId       = R.string.editing_action_menu_pdf_page_insert,
    )

    // PDF extensions — reordering
    data object MoveUp : ChildPageAction(
        drawableResId = com.evtatec.nebo.common.R.drawable.ic_arrow_upward,
        labelResId    = R.string.editing_action_menu_pdf_page_move_up,
    )
    /**
     * MoveUp and MoveDown use the same common icon set as Insert and Remove.
     */
    data object MoveDown : ChildPageAction(
        drawableResId = com.evtatec.nebo.common.R.drawable.ic_arrow_downward,
        labelResId    = R.string.editing_action_menu_pdf_page_move_down,
    )

    // PDF extensions — destructive (critical, preceded by a divider)
    data object Remove : ChildPageAction(
        drawableResId       = com.evtatec.nebo.common.R.drawable.ic_delete_outline,
        labelResId          = R.string.editing_action_menu_pdf_page_remove,
        isCritical          = true,
        showDividerBefore   = true,
    )

    /**
     * From here on the icons and labels come from the app's own resources, plus the dms module for
     * Export, rather than the common module used above.
     */
    data object UpdateBackground : ChildPageAction(
        drawableResId = com.evtatec.nebo.R.drawable.ic_grid,
        labelResId    = com.evtatec.nebo.R.string.paginated_panel_menu_update_page_background,
    )

    data object Duplicate : ChildPageAction(
        drawableResId = com.evtatec.nebo.R.drawable.ic_duplicate,
        labelResId    = com.evtatec.nebo.R.string.paginated_panel_menu_duplicate,
    )

    data object Export : ChildPageAction(
        drawableResId = com.evtatec.nebo.dms.R.drawable.ic_ios_share,
        labelResId    = com.evtatec.nebo.R.string.paginated_panel_menu_export_page,
    )

    /**
     * ManagePages uses only the defaults, so it shows no divider and is not critical.
     */
    data object ManagePages : ChildPageAction(
        drawableResId = com.evtatec.nebo.R.drawable.ic_grid_view,
        labelResId    = com.evtatec.nebo.R.string.paginated_panel_menu_manage_pages,
    )
}
