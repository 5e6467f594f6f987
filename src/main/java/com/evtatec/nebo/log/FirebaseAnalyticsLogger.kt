/*
 * Implements TechnicalLogger by forwarding each call unchanged to the matching AnalyticsController
 * method, keeping no state of its own.
 */
package com.evtatec.nebo.log

import com.evtatec.nebo.analytics.AnalyticsController

class FirebaseAnalyticsLogger : TechnicalLogger {

  override fun logTrace(trace: String) {
    AnalyticsController.addTrace(trace)
  }

  /**
   * A null value is passed through as is.
   */
  override fun setKeyValue(key: String, value: String?) {
    AnalyticsController.setKeyValue(key, value)
  }

  override fun setUserProperty(key: String, value: String) {
    AnalyticsController.setUserProperty(key, value)
  }

  override fun logError(exception: Exception) {
    AnalyticsController.logException(exception)
  }

  companion object {
    private const val TAG = "FirebaseAnalyticsLogger"
  }
}
