package com.evtatec.nebo.common.network

/**
 * Represents the current network connection type.
 */
enum class ConnectionType {
    /** The current network connection type is cellular. */
    CELLULAR,
    /** The current network connection type is not cellular. */
    OTHER
}
