/*
 * Converts between plain exceptions and CloudError in both directions by mapping exception classes
 * to CloudErrorType values and back. The unsupported-version and canceled cases are carried by
 * fixed message strings, which both directions must keep identical.
 */
package com.evtatec.nebo.dms.cloud.common.utils

import com.evtatec.snt.dms.CloudError
import com.evtatec.snt.dms.CloudErrorType
import java.io.IOException
import java.util.NoSuchElementException

/**
 * Utility extensions for Exception <-> CloudError conversion
 */
internal val Exception.asCloudError: CloudError
    get() {
        // An existing CloudError is returned unchanged, so converting it again keeps its type and
        // message.
        if (this is CloudError) return this
        else return CloudError(
            when (this) {
                is IllegalArgumentException -> CloudErrorType.INVALID_ARGUMENT
                is IllegalStateException -> {
                    // Any other IllegalStateException, such as the one checkAlreadyExists builds,
                    // becomes ALREADY_EXISTS.
                    if (message == "Unsupported Cloud Version") {
                        CloudErrorType.UNSUPPORTED_CLOUD_VERSION
                    } else {
                        CloudErrorType.ALREADY_EXISTS
                    }
                }
                is NoSuchElementException -> CloudErrorType.NOT_FOUND
                is IOException -> {
                    // Only the exact message "Canceled" marks a cancellation; any other
                    // IOException maps to ACTION_FAILED.
                    if (message  == "Canceled") {
                        CloudErrorType.ACTION_CANCELED
                    } else {
                        CloudErrorType.ACTION_FAILED
                    }
                }
                else -> CloudErrorType.ACTION_FAILED
            },
            message.orEmpty()
        )
    }

/**
 * Maps the listed types back to the exception classes asCloudError reads; every other type,
 * ACTION_FAILED included, becomes a RuntimeException.
 */
internal val CloudError.asException: Exception
    get() = when (errorId) {
        CloudErrorType.INVALID_ARGUMENT -> IllegalArgumentException(message)
        // This fixed message is what makes asCloudError map it back to UNSUPPORTED_CLOUD_VERSION.
        CloudErrorType.UNSUPPORTED_CLOUD_VERSION ->  IllegalStateException("Unsupported Cloud Version")
        CloudErrorType.ALREADY_EXISTS -> IllegalStateException(message)
        CloudErrorType.NOT_FOUND -> NoSuchElementException(message)
        CloudErrorType.ACTION_CANCELED -> IOException("Canceled")
        else -> RuntimeException(message)
    }
