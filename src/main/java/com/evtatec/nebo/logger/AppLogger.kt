/*
 * Forwards each trace and key-value pair straight to AnalyticsController, and newAppLogger builds
 * a fresh AppLogger on every read rather than sharing one.
 */
package com.evtatec.nebo.logger

import com.evtatec.nebo.analytics.AnalyticsController

class AppLogger : GenericLogger {
    override fun add(trace: String) {
        AnalyticsController.addTrace(trace)
    }

    override fun setKeyValue(key: String, value: String) {
        AnalyticsController.setKeyValue(key, value)
    }

    companion object {
        private const val TAG = "AppLogger"

        @JvmStatic
        val newAppLogger: GenericLogger
            get() = AppLogger()
    }
}
