package com.evtatec.nebo

/**
 * isSessionResetEnabled is volatile, so a write on one thread is seen by readers on other threads.
 */
object RetailMode {
    val isEnabled: Boolean = false

    /**
     * Whether the user session may be reset.
     */
    @Volatile
    var isSessionResetEnabled: Boolean = true
}
