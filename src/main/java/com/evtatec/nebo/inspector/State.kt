/*
 * Represents loading, empty and loaded states, each carrying Stats; only Loaded supplies files.
 */
package com.evtatec.nebo.inspector

sealed class State {
    /**
     * Loading and Empty keep this empty list.
     */
    open val files: List<NeboFile> = emptyList()
    open val stats: Stats = Stats()

    data class Loading(
        override val stats: Stats
    ) : State()

    data class Empty(
        override val stats: Stats
    ) : State()

    data class Loaded(
        override val files: List<NeboFile>,
        override val stats: Stats
    ) : State()
}
