package com.evtatec.android.utils

import android.view.Menu
import android.view.MenuItem
import androidx.annotation.MenuRes
import androidx.annotation.StringRes

/**
 * If fragment implements this interface:
 * - menu will be defined as specified in resources
 * - onMenuItemClicked will be called when user clicks on an item
 * - title will be used as activity title
 */
interface NestedFragment {
    /**
     * NestedFragment should have a public var navigator, so that it can change fragment
     * when needed
     */
    var navigator: Navigator?

    /**
     * NestedFragment should override this method to handle user selection
     *
     * It should return true if user action was interpreted.
     */
    fun onMenuItemClicked(menuItem: MenuItem): Boolean

    /**
     * Optional menu, if unspecified defaults to a menu with ID_NULL
     */
    @get:MenuRes
    val menuRes: Int
        get() = ID_NULL

    /**
     * Optional title, if unspecified defaults to the activity label
     */
    @get:StringRes
    val titleRes: Int
        get() = ID_NULL

    /**
     * Override this function to update menu before it is displayed
     */
    fun onPrepareOptionsMenu(menu: Menu) = Unit
}
