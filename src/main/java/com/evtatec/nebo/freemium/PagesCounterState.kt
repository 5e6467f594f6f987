/*
 * Enumerates three states: animating, collapsed or expanded.
 */
package com.evtatec.nebo.freemium

enum class PagesCounterState {
    ANIMATING,
    COLLAPSED,
    EXPANDED
}
