/*
 * Tracks whether the app is in the foreground by counting started activities through lifecycle
 * callbacks registered once, at construction. Each start or stop recomputes the state, and
 * observers are notified only when it flips, so currentState and the observable always agree.
 */
package com.talsano.surveys.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.talsano.surveys.helpers.Observable

/**
 * Whether an activity of the app is started (foreground) or none is (background).
 */
internal class AppLifecycleProvider(application: Application) {

    private val lifecycleObservable = Observable<AppLifecycleState>()
    /**
     * Activities between onStart and onStop; above zero means foreground. It is clamped at zero,
     * so a stop with no matching start cannot drive it negative.
     */
    private var startedActivities = 0

    var currentState: AppLifecycleState = AppLifecycleState.BACKGROUND
        private set

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
                update()
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities = (startedActivities - 1).coerceAtLeast(0)
                update()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun update() {
        // Example: with two activities started and one stopping, the count is 1, the state stays
        // FOREGROUND and no event is sent.
        val newState = if (startedActivities > 0) AppLifecycleState.FOREGROUND else AppLifecycleState.BACKGROUND
        if (newState != currentState) {
            currentState = newState
            lifecycleObservable.notifyObservers(newState)
        }
    }

    fun observeLifecycleChanges(): Observable<AppLifecycleState> = lifecycleObservable
}
