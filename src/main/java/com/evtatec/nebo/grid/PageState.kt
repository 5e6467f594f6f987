/*
 * Tracks whether a page is idle, being opened or open, and which page key the busy states refer
 * to.
 */
package com.evtatec.nebo.grid

import com.evtatec.snt.core.PageKey

sealed class PageState {
    /**
     * Only Idle returns true; Opening and Opened block opening another page.
     */
    open fun canOpenPage() = false
    abstract fun matches(pageKey: PageKey): Boolean

    data object Idle : PageState() {
        override fun matches(pageKey: PageKey): Boolean = false
        override fun canOpenPage(): Boolean = true
    }

    data class Opening(val pageKey: PageKey) : PageState() {
        override fun matches(pageKey: PageKey): Boolean = this.pageKey == pageKey
    }

    data class Opened(val pageKey: PageKey) : PageState() {
        override fun matches(pageKey: PageKey): Boolean = this.pageKey == pageKey
    }
}
