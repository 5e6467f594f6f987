package com.evtatec.nebo.crash

/**
 * Stores crash event counts. Most of the methods refer to a [key] String parameter that
 * identifies a note or a page.
 */
interface ICrashCountState {

    /**
     * Keys of the pages whose crash counts are tracked.
     */
    var pagesCrashCountKeys: Set<String>

    /**
     * Key of the note whose crash count is tracked.
     */
    var noteCrashCountKey: String?

    /**
     * Returns the number of crash events recorded for the key.
     */
    fun getCrashCount(key: String): Int

    /**
     * Increments the number of crash events for the key.
     */
    fun incrementCrashCount(key: String)

    /**
     * Resets the number of crash events for the key.
     */
    fun resetCrashCount(key: String)

    /**
     * Checks whether the page identified by the key should be flagged as corrupted.
     */
    fun shouldFlagPageAsCorrupted(key: String): Boolean

    /**
     * Checks whether the crashing page identified by the key should be left.
     */
    fun shouldLeaveCrashingPage(key: String): Boolean

}
