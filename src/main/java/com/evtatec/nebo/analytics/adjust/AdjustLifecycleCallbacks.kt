/*
 * Forwards every activity pause and resume to Adjust's onPause and onResume, taking effect only
 * once registered as lifecycle callbacks.
 */
package com.evtatec.nebo.analytics.adjust

import android.app.Activity
import com.adjust.sdk.Adjust
import com.evtatec.android.utils.ActivityLifecycleCallbacksAdapter

object AdjustLifecycleCallbacks : ActivityLifecycleCallbacksAdapter() {
    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }
}
