/*
 * Wraps a value as a parameterless function that returns its integer value as text.
 */
package com.evtatec.nebo.editing

private class IntToStringRef(private val receiver: Any) : () -> String {
    override fun invoke(): String = (receiver as Number).toInt().toString()
}
