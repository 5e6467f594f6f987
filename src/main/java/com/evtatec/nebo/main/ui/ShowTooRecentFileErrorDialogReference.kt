/*
 * Exposes a bound MainActivity as a no-argument callback that calls showTooRecentFileErrorDialog,
 * with arity 0 matching the empty JVM signature.
 */
package com.evtatec.nebo.main.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowTooRecentFileErrorDialogReference(receiver: Any) :
    FunctionReferenceImpl(
        0,
        receiver,
        com.evtatec.nebo.main.ui.MainActivity::class.java,
        "showTooRecentFileErrorDialog",
        "showTooRecentFileErrorDialog()V",
        0
    ),
    () -> Unit {
    override fun invoke() {
        (this.receiver as com.evtatec.nebo.main.ui.MainActivity).showTooRecentFileErrorDialog()
    }
}
