package com.evtatec.nebo.dms.cloud.common.utils

/**
 * This exception indicates that the cloud version to update is too old.
 */
internal class OutdatedCloudException(message: String) : Exception(message)
