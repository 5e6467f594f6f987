/*
 * Declares the two logging calls, free-text traces and key-value pairs, that AppLogger implements.
 */
package com.evtatec.nebo.logger

interface GenericLogger {
    fun add(trace: String)

    fun setKeyValue(key: String, value: String)
}
