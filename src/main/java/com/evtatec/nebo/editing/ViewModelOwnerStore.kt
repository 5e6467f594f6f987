/*
 * Returns the store of the lazily resolved owner, resolving it on the first call and reusing that
 * owner afterwards.
 */
package com.evtatec.nebo.editing

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerStore(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
	Function0<ViewModelStore> {

    override operator fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
