/*
 * Wraps an input-handling failure with the MotionEvent and, when known, the toolbar state and
 * content type in its message, keeping the original cause.
 */
package com.evtatec.nebo.editing

import android.view.MotionEvent
import com.evtatec.snt.core.ToolbarConfiguration

internal class InputException : RuntimeException {

    constructor(event: MotionEvent, toolbar: ToolbarConfiguration, cause: Exception) :
            super("$event Input error with toolbar <<< $toolbar >>> on '${toolbar.contentType}'", cause)

    constructor(event: MotionEvent, cause: Exception) :
            super("$event Input error with unknown toolbar state", cause)
}
