package com.evtatec.nebo.editing

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * An object that helps to serialize (i.e. avoids concurrent execution) the
 * access to a page.
 *
 * Please note that this utility does not guarantee that actions on a page will
 * run serially if you rely on non-synchronized or non-suspended methods on the
 * underlying page object itself, or if you call methods elsewhere than in a
 * block passed to [withPageAccess] methods.
 */
object PageAccessSerializer {

    /**
     * The guard keeps an internal mutex to serialize access to its resource. It
     * also keeps a number of users (i.e. suspended calls) while the resource is
     * in possibly contended (so to speak) : when no user is using the resource,
     * it should be released to the system.
     */
    private class Guard {
        var users = 0
        val mutex = Mutex()
    }

    /**
     * Keyed by page UUID; read and written only under synchronized(guards), since HashMap is not
     * thread-safe.
     */
    private val guards = HashMap<String, Guard>()

    /**
     * Acquires (and create if necessary) and returns the guard associated to
     * the provided page UUID.
     * The guard user count is accounted for by this method, so that it is
     * released upon calling [releaseGuard], which MUST be paired with calls
     * to this method.
     *
     * @param pageUuid the key of the page to acquire.
     *
     * @see releaseGuard
     */
    private fun acquireGuard(pageUuid: String): Guard =
            synchronized(guards) {
                val guard = guards.getOrPut(pageUuid, { Guard() })
                guard.users += 1
                guard
            }

    /**
     * Releases the guard associated with the provided page UUID.
     * Must be paired with calls to [acquireGuard], so that the guard is
     * properly discarded from the pool as soon as it is bound to no user
     * anymore.
     *
     * @param pageUuid the key of the page to release.
     *
     * @see acquireGuard
     */
    private fun releaseGuard(pageUuid: String): Unit =
            synchronized(guards) {
                guards[pageUuid]?.let {
                    it.users -= 1
                    // The last user removes the guard, so the map only holds pages with blocks
                    // running or waiting; a later caller gets a fresh Guard.
                    if (it.users <= 0) {
                        guards.remove(pageUuid)
                    }
                }
            }

    /**
     * Runs the provided suspending block of code after acquiring the page
     * mutex, and releases the mutex after completion of the block.
     * This effectively serializes accesses to the page in the scope of
     * the provided block.
     *
     * @param pageUuid the UUID of the page to lock while the block of code runs.
     * @param block the block of code to run.
     */
    suspend fun <T> withPageAccess(pageUuid: String, block: suspend () -> T): T {
        // Acquired before the try so the finally only releases a count that was actually added.
        val guard = acquireGuard(pageUuid)
        try {
            // withLock is inline, so this return leaves withPageAccess directly, and the mutex is
            // still unlocked on return or exception.
            guard.mutex.withLock { return block() }
        } finally {
            // Runs even if the block throws or the coroutine is cancelled while waiting for the
            // mutex, keeping the user count balanced.
            releaseGuard(pageUuid)
        }
    }
}
