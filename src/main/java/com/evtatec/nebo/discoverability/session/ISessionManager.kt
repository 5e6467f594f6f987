package com.evtatec.nebo.discoverability.session

/**
 * Keeps a session count that callers read, increment or reset.
 */
interface ISessionManager {
    /**
     * Returns the total count of sessions.
     */
    fun getSessionCount(): Int

    /**
     * Increases the count of sessions by 1.
     */
    fun incrementSessionCount()

    /**
     * Clears the count of sessions.
     */
    fun clearSessionCount()
}
