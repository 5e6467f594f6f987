/*
 * No-argument function object returning the wrapped ToolbarConfiguration's toString() each time it
 * is invoked.
 */
package com.evtatec.nebo.editing

import com.evtatec.snt.core.ToolbarConfiguration

internal class ToolbarConfigurationToStringRef(private val receiver: ToolbarConfiguration) : Function0<String> {
    override fun invoke(): String = receiver.toString()
}
