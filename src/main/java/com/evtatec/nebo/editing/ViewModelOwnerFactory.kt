/*
 * Chooses the view model factory, consulting a lazily resolved store owner before the fragment
 * itself.
 */
package com.evtatec.nebo.editing

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerFactory(private val fragment: Fragment,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
	Function0<ViewModelProvider.Factory> {

    // Prefers the owner's default factory, else the fragment's.
    override operator fun invoke(): ViewModelProvider.Factory {
        // Reading ownerDelegate.value resolves the lazy owner; an owner without
        // HasDefaultViewModelProviderFactory falls through to the fragment's factory.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
