package com.evtatec.nebo

import com.evtatec.snt.core.NeboSanitizer

/**
 * Exception thrown when a [PageController] can not be loaded by [PageLoader].
 */
class PageControllerLoadingException : Exception {

    /**
     * Constructs a [PageControllerLoadingException] with the specified cause.
     *
     * @param cause The cause of the exception.
     */
    constructor(cause: Exception) : super(cause)

    /**
     * Constructs a [PageControllerLoadingException] with an exception message that corresponds to
     * the [NeboSanitizer.SanitizerStatus].
     *
     * @param status Sanitizer status that can not fix the page.
     */
    constructor(status: NeboSanitizer.SanitizerStatus) : super(status.name)

}
