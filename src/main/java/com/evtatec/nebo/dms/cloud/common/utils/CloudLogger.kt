package com.evtatec.nebo.dms.cloud.common.utils

/**
 * reports logging info about the cloud
 */
interface CloudLogger {

    /**
     * log a simple string message if extra debug info needed
     */
    fun logMessage(message: String)

    /**
     * report cloud errors
     */
    fun logError(exception: Exception)

}
