/*
 * Counts app sessions, keeps the count in SharedPreferences and publishes it through a StateFlow.
 * Activity lifecycle callbacks decide when a session starts: on the first resume, and on any
 * resume after a pause of more than 30 minutes. Counting only happens once registerSessionListener
 * has been called with an Application.
 */
package com.evtatec.nebo.discoverability.session

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle

import com.evtatec.android.utils.intPref

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import kotlin.time.Duration.Companion.minutes

class SessionManager(sharedPreferences: SharedPreferences) : ISessionManager {

    interface Provider {
        fun provideDiscoverySessionManager(): SessionManager
    }

    /**
     * Stored under SESSION_MANAGER_COUNT_KEY with a default of 0; the flow below is seeded from it
     * once, at construction.
     */
    private var serializedSessionCount by sharedPreferences.intPref(SESSION_MANAGER_COUNT_KEY, 0)

    private val _sessionCountFlow = MutableStateFlow(serializedSessionCount)
    val sessionCountFlow: StateFlow<Int> = _sessionCountFlow.asStateFlow()

    /**
     * The timestamps are shared by every activity. Example: a pause at T followed by a resume at
     * T+5 min keeps the session; a resume at T+31 min counts a new one.
     */
    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        private val maxPauseDuration = 30.minutes.inWholeMilliseconds
        private var currentResumeTimestamp = 0L
        private var currentPauseTimestamp = 0L

        // A zero resume timestamp means no activity has resumed yet in this instance, so the first
        // resume always counts.
        override fun onActivityResumed(activity: Activity) {
            // Handle initial session
            if (currentResumeTimestamp == 0L) {
                incrementSessionCount()
            } else if (currentPauseTimestamp > currentResumeTimestamp) {
                // Handle new session
                if (System.currentTimeMillis() - currentPauseTimestamp > maxPauseDuration) {
                    incrementSessionCount()
                }
            }
            // Set after the checks, so each comparison uses the previous resume time.
            currentResumeTimestamp = System.currentTimeMillis()
        }

        override fun onActivityPaused(activity: Activity) {
            currentPauseTimestamp = System.currentTimeMillis()
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    override fun getSessionCount(): Int {
        return _sessionCountFlow.value
    }

    override fun incrementSessionCount() {
        // The preference is written first, then the flow is given the stored value.
        serializedSessionCount += 1
        _sessionCountFlow.value = serializedSessionCount
    }

    override fun clearSessionCount() {
        serializedSessionCount = 0
        _sessionCountFlow.value = 0
    }

    /**
     * Unregistering needs this same callback object, which unregisterSessionListener passes.
     */
    fun registerSessionListener(context: Application) {
        context.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    fun unregisterSessionListener(context: Application) {
        context.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    companion object {
        private const val SESSION_MANAGER_COUNT_KEY = "SESSION_MANAGER_COUNT_KEY"
    }
}
