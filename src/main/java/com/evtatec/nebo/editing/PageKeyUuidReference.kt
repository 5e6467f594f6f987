/*
 * Wraps one page key's uuid() as a no-argument string supplier, evaluated on each invocation
 * rather than up front.
 */
package com.evtatec.nebo.editing

import com.evtatec.snt.core.PageKey
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PageKeyUuidReference(pageKey: PageKey) :
    FunctionReferenceImpl(0, pageKey, PageKey::class.java, "uuid", "uuid()Ljava/lang/String;", 0),
    () -> String {
    override fun invoke(): String = (receiver as PageKey).uuid()
}
