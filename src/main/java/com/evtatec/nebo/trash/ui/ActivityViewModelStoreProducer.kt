/*
 * Returns the host activity's ViewModelStore, throwing via requireActivity if the fragment is
 * detached.
 */
package com.evtatec.nebo.trash.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
