package com.evtatec.nebo.editing

import com.evtatec.snt.core.NeboSanitizer

/**
 * This exception is thrown when loading a page controller fails.
 */
class PageControllerLoadingException : RuntimeException {
    constructor(cause: Exception) : super(cause)
    constructor(status: NeboSanitizer.SanitizerStatus) : super(status.name) {
        this.status = status
    }

    /**
     * Set only by the status constructor; stays null when built from a cause exception.
     */
    var status: NeboSanitizer.SanitizerStatus?=null
        private set
}
