/*
 * Binds one import state's toString as a () -> String function, so its text is produced only when
 * the function is invoked.
 */
package com.evtatec.nebo.editing

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ImageImportStateToStringReference(
    imageImportState: ImageImportState,
) : FunctionReferenceImpl(
    0,
    imageImportState,
    ImageImportState::class.java,
    "toString",
    "toString()Ljava/lang/String;",
    0,
), () -> String {
    override fun invoke(): String = (receiver as ImageImportState).toString()
}
