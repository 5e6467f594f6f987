/*
 * Assigns each distinct item a Long id counting up from 0, and returns that same id for equal
 * items afterwards.
 */
package com.evtatec.android.utils

class StableIdKeyProvider<T> {

    private val ids = mutableMapOf<T, Long>()
    private var currentId = -1L

    fun getItemId(item: T): Long {
        ids[item]?.let { return it }

        return (currentId + 1L).also {
            currentId += 1L
            ids[item] = it
        }
    }
}
