/*
 * Adapts a nullable progress lambda to the cancelable progress callback. progress returns the
 * lambda's result, or false when no lambda was given or close has detached it.
 */
package com.evtatec.nebo.export

import com.evtatec.atk.core.ICancelableTaskProgressCallback

class ExportProgress(delegate: ((Float, Float) -> Boolean)?) : ICancelableTaskProgressCallback, AutoCloseable {
    // delegate mechanism to route callback to the upper-most implementation
    var delegate: ((Float, Float) -> Boolean)? = delegate

    override fun progress(done: Float, todo: Float): Boolean {
        return delegate?.invoke(done, todo) ?: false
    }

    override fun close() {
        this.delegate = null
    }
}
