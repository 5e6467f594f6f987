/*
 * Exposes requestNewFolderDialog as a no-argument callback: the recorded signature takes a
 * CollectionKey, but invoke calls the method without arguments, so no key is ever supplied through
 * this adapter.
 */
package com.evtatec.nebo.main.ui

import kotlin.jvm.internal.AdaptedFunctionReference

internal class RequestNewFolderDialogWithDefaultReference(receiver: Any) :
    AdaptedFunctionReference(
        0,
        receiver,
        com.evtatec.nebo.main.ui.MainActivity::class.java,
        "requestNewFolderDialog",
        "requestNewFolderDialog(Lcom/evtatec/snt/core/CollectionKey;)V",
        0
    ),
    () -> Unit {
    override fun invoke() {
        (this.receiver as com.evtatec.nebo.main.ui.MainActivity).requestNewFolderDialog()
    }
}
