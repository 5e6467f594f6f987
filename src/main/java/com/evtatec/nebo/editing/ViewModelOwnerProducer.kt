package com.evtatec.nebo.editing

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Produces the view model store owner by delegating to [ownerProducer].
 */
class ViewModelOwnerProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> {
    /**
     * Calls ownerProducer on every invoke; nothing is cached here.
     */
    override operator fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
