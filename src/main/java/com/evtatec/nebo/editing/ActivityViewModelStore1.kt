/*
 * Returns the hosting activity's view model store, so view models obtained through it are scoped
 * to the activity, not the fragment.
 */
package com.evtatec.nebo.editing

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore1(private val fragment: Fragment) :
	Function0<ViewModelStore> {

    override operator fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
