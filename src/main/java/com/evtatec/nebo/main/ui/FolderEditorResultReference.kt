/*
 * Exposes a bound MainActivity as a (String, Bundle) callback that forwards to its
 * onFolderEditorResult.
 */
package com.evtatec.nebo.main.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class FolderEditorResultReference(receiver: Any) :
    FunctionReferenceImpl(
        2,
        receiver,
        com.evtatec.nebo.main.ui.MainActivity::class.java,
        "onFolderEditorResult",
        "onFolderEditorResult(Ljava/lang/String;Landroid/os/Bundle;)V",
        0
    ),
    (String, android.os.Bundle) -> Unit {
    /**
     * Arguments pass through unchanged; a receiver that is not a MainActivity throws
     * ClassCastException at this cast.
     */
    override fun invoke(action: String, bundle: android.os.Bundle) {
        (this.receiver as com.evtatec.nebo.main.ui.MainActivity).onFolderEditorResult(
            action,
            bundle
        )
    }
}
