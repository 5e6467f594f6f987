/*
 * Two-value display mode for folder content, each value carrying a drawable resource and a
 * lowercase string name used for round-tripping through a stored preference string.
 */
package com.evtatec.nebo.note

import com.evtatec.nebo.R

sealed class DisplayMode(val iconResource: Int) {
    /**
     * Case-sensitive match against the names, so "list" gives List but "List" or unknown text
     * falls back to the default, Grid unless given.
     */
    fun String.toDisplayMode(defaultDisplayMode: DisplayMode = Grid): DisplayMode {
        return when (this) {
            Grid.name -> Grid
            List.name -> List
            else -> defaultDisplayMode
        }
    }

    val name: String
        get() = when (this) {
            Grid -> "grid"
            List -> "list"
        }

    /**
     * Each mode's icon is the other view's drawable: Grid shows the list icon, List the grid icon.
     */
    data object Grid : DisplayMode(R.drawable.ic_list_view)
    data object List : DisplayMode(R.drawable.ic_grid_view)

    companion object {
        const val PREF_FOLDER_DISPLAY_MODE_KEY = "PREF_FOLDER_DISPLAY_MODE_KEY"
    }
}
