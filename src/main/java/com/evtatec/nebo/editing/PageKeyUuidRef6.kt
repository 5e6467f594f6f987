/*
 * No-argument function object giving the wrapped PageKey's uuid() on every call.
 */
package com.evtatec.nebo.editing

import com.evtatec.snt.core.PageKey

internal class PageKeyUuidRef6(private val receiver: PageKey) : Function0<String> {
    override fun invoke(): String = receiver.uuid()
}
