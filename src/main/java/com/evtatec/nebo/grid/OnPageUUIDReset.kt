/*
 * Publishes the given key as the open page key, replacing the current one.
 */
package com.evtatec.nebo.grid

import com.evtatec.snt.core.PageKey

fun GridViewModel.onPageUUIDReset(newKey: PageKey) {
    this._openPageKey.value = newKey
}
