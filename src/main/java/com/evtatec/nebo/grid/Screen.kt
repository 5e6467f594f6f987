/*
 * Names the two top-level screens, notebooks and trash, as singletons.
 */
package com.evtatec.nebo.grid

sealed class Screen {
    data object Notebooks : Screen()
    data object Trash : Screen()
}
