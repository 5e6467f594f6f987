/*
 * Builds view model creation extras from the optional producer, otherwise from the lazily resolved
 * store owner.
 */
package com.evtatec.nebo.editing

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelOwnerExtras(private val extrasProducer: Function0<CreationExtras?>?,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
	Function0<CreationExtras> {

    // Falls back to the owner's default extras, then to empty extras.
    override operator fun invoke(): CreationExtras {
        // Example: with a null producer result and an owner lacking
        // HasDefaultViewModelProviderFactory, the result is CreationExtras.Empty.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
