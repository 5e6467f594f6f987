/*
 * Shortcut kinds passed to MainActivityDetailFragment.onShortcut: escape and search.
 */
package com.evtatec.nebo

enum class Shortcut {
    ESCAPE,
    SEARCH
}
