/*
 * Turns page corruption notifications into one "Corruptions" dev-analytics event that carries the
 * sanitizer's source, reason and message.
 */
package com.evtatec.nebo.log

import android.os.Bundle
import com.evtatec.nebo.analytics.AnalyticsController
import com.evtatec.snt.core.NeboSanitizer
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.IPageCorruptionListener

object FirebaseCorruptionListener: IPageCorruptionListener {
  override fun corruptionStateChanged(pageKey: PageKey, result: NeboSanitizer.SanitizerResult) {
    // Only Corrupted and ResetedFields are reported; any other status returns before the bundle is
    // built, so nothing is logged.
    val type = when (result.status) {
      NeboSanitizer.SanitizerStatus.Corrupted -> "Corrupted-Page"
      NeboSanitizer.SanitizerStatus.ResetedFields -> "Recovered-Page"
      else -> return
    }
    val bundle = Bundle().apply {
      putString("type", type)
      putString("origin", result.source)
      putString("trigger", result.reason)
      putString("selected", result.message)
    }
    AnalyticsController.logDevAnalytics("Corruptions", bundle)
  }
}
