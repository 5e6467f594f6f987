/*
 * No-op TimeIntervalTargeting where start and clear do nothing, and onTimePassed is never called.
 */
package com.talsano.surveys.targeting

class DisabledTimeIntervalTargeting : TimeIntervalTargeting {
    override var onTimePassed: () -> Unit = {}
    override fun start() {}
    override fun clear() {}
}
