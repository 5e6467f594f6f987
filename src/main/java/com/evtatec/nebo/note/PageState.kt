/*
 * Tracks whether a page is being opened. Idle matches no page and is the only state that allows
 * opening one. Opening and Opened match only their own key.
 */
package com.evtatec.nebo.note

import com.evtatec.snt.core.PageKey

sealed class PageState {

    abstract fun matches(pageKey: PageKey): Boolean
    open fun canOpenPage(): Boolean = false

    data object Idle : PageState() {
        override fun matches(pageKey: PageKey) = false
        override fun canOpenPage() = true
    }

    data class Opening(val pageKey: PageKey) : PageState() {
        override fun matches(pageKey: PageKey) = this.pageKey == pageKey
    }

    data class Opened(val pageKey: PageKey) : PageState() {
        override fun matches(pageKey: PageKey) = this.pageKey == pageKey
    }
}
