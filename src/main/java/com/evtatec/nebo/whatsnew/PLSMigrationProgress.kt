/*
 * Forwards task progress to the delegate and returns its answer; with no delegate, or after close,
 * it returns false.
 */
package com.evtatec.nebo.whatsnew

import com.evtatec.atk.core.ICancelableTaskProgressCallback

internal class PLSMigrationProgress(
    var delegate: ((done: Float, todo: Float) -> Boolean)?
) : ICancelableTaskProgressCallback, AutoCloseable {
    override fun progress(done: Float, todo: Float): Boolean {
        return delegate?.invoke(done, todo) ?: false
    }

    override fun close() {
        delegate = null
    }

}
