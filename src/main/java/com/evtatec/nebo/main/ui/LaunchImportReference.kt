/*
 * Exposes a bound MainActivity as a no-argument callback that calls its launchImport; arity 0
 * matches the empty signature.
 */
package com.evtatec.nebo.main.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class LaunchImportReference(receiver: Any) :
    FunctionReferenceImpl(
        0,
        receiver,
        com.evtatec.nebo.main.ui.MainActivity::class.java,
        "launchImport",
        "launchImport()V",
        0
    ),
    () -> Unit {
    override fun invoke() {
        (this.receiver as com.evtatec.nebo.main.ui.MainActivity).launchImport()
    }
}
