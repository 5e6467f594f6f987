package com.evtatec.nebo.trash.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 *  Returns the default [ViewModelProvider.Factory] that should be
 *  be used when no custom [ViewModelProvider.Factory] has been provided to the activity.
 */
class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    /**
     * The factory is read on every call. requireActivity throws IllegalStateException when the
     * fragment is not attached.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
