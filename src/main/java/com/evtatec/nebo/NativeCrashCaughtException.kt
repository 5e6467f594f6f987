package com.evtatec.nebo

/**
 * Represents native crashes
 */
class NativeCrashCaughtException(message: String) : Exception(message)
