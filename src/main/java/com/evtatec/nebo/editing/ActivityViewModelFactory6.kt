/*
 * Supplies the hosting activity's default view model factory, looked up again on every call.
 */
package com.evtatec.nebo.editing

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory6(private val fragment: Fragment) :
	Function0<ViewModelProvider.Factory> {

    override operator fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment is not attached to an activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
