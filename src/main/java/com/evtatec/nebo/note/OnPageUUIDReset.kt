package com.evtatec.nebo.note

import com.evtatec.snt.core.PageKey

/**
 * Points the open page at the new key, replacing the old one.
 */
private suspend fun onPageUUIDReset(viewModel: NotesViewModel, newKey: PageKey) {
    viewModel._openPageKey.value = newKey
}
