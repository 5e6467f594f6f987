/*
 * Forwards DMS migration log messages to the delegate until close, after which they are dropped.
 */
package com.evtatec.nebo.whatsnew

import com.evtatec.snt.dms.DMSLogLevel
import com.evtatec.snt.dms.IDMSMigrationToV2LogListener

internal class PLSMigrationLogListener(private var delegate: ((DMSLogLevel, String) -> Unit)?) :
    IDMSMigrationToV2LogListener, AutoCloseable {
    override fun log(level: DMSLogLevel, message: String) {
        delegate?.invoke(level, message)
    }

    override fun close() {
        delegate = null
    }

}
