/*
 * Decides when to ask the current screen to show the "help us" notes-sharing dialog. Lifecycle
 * callbacks registered in init track the activity implementing IHelpUsConsumer as activeConsumer,
 * and subscribe to preference changes only while it is resumed, so bumping the stored action
 * counter leads to a check. showDialogIfNeeded needs a consumer, a user, sharing not yet activated
 * and data transfer allowed. It then shows the dialog on a fresh start-up, or after two counted
 * actions, unless the stored request date is under 180 days old. Login only sets a flag consumed
 * on the next resume, and that origin shows nothing.
 */
package com.evtatec.nebo.sso

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.PreferenceManager
import com.evtatec.android.utils.intPref
import com.evtatec.nebo.common.IClock
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import com.evtatec.nebo.sso.model.UserDataProvider

class HelpUsManager(
    application: Application,
    private val clock: IClock,
    private val userDataProvider: UserDataProvider,
    private val networkStateRepository: NeboNetworkStateRepository
) {
    private val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

    /**
     * Persisted through intPref with default 0, so the count survives restarts and each change is
     * a write under PREF_HELP_US_USER_ACTION_KEY.
     */
    private var userActionCounter: Int by sharedPreferences.intPref(
        PREF_HELP_US_USER_ACTION_KEY,
        0
    )

    /**
     * Read from userDataProvider on every access; 0 is treated as "never asked".
     */
    private val dialogShownTimestamp
        get() = userDataProvider.notesSharingRequestDate

    /**
     * Set by userLoggedIn and cleared on the next resume of a consumer activity.
     */
    private var showAfterLogIn = false

    /**
     * Model representing when the help us dialog has been asked for
     */
    enum class Origin {
        FROM_START_UP,
        FROM_USER_ACTION,
        FROM_LOGIN
    }

    /**
     * Set on create or resume of a consumer, and cleared when any activity pauses.
     */
    private var activeConsumer: IHelpUsConsumer? = null

    fun increaseUserActionCounter() {
        userActionCounter++
    }

    /**
     * Days are truncated, e.g. a gap of 179.9 days gives 179 < 180, so the date is still valid and
     * blocks the dialog; a 0 date is never valid.
     */
    private fun isLastNotesSharingRequestDateValid(): Boolean {
        return dialogShownTimestamp != 0L
                && ((clock.getTime() - dialogShownTimestamp) / MILLISECOND_TO_DAYS).toInt() < MIN_INTERVAL_SHOWING_DAYS
    }

    /**
     * Kept as one instance so the same listener object can be unregistered in onActivityPaused.
     */
    val onSharedPreferenceChanged =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            when (key) {
                PREF_HELP_US_USER_ACTION_KEY -> showDialogIfNeeded(
                    Origin.FROM_USER_ACTION
                )
            }
        }

    init {
        application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is IHelpUsConsumer) {
                    activeConsumer = activity
                    // A null bundle means a fresh launch rather than a recreation, so rotation
                    // does not rerun the start-up check.
                    if (savedInstanceState == null) {
                        showDialogIfNeeded(Origin.FROM_START_UP)
                    }
                }
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                if (activity is IHelpUsConsumer) {
                    activeConsumer = activity
                    sharedPreferences.registerOnSharedPreferenceChangeListener(
                        onSharedPreferenceChanged
                    )
                    // The flag is cleared whatever happens, and the FROM_LOGIN branch shows
                    // nothing.
                    if (showAfterLogIn) {
                        showDialogIfNeeded(Origin.FROM_LOGIN)
                        showAfterLogIn = false
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(
                    onSharedPreferenceChanged
                )
                activeConsumer = null
            }

            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun showDialogIfNeeded(origin: Origin) {
        val activeConsumer = activeConsumer ?: return
        // No network state yet counts as transfer not allowed.
        val neboNetworkState = networkStateRepository.neboNetworkState.value
        val dataTransferAllowed = neboNetworkState?.isDataTransferAllowed ?: false
        val lastDateIsValid = isLastNotesSharingRequestDateValid()
        if (activeConsumer.canShowHelpUsDialog()) {
            if (userDataProvider.hasUser()) {
                if (!userDataProvider.isNotesSharingActivated) {
                    if (dataTransferAllowed) {
                        when (origin) {
                            Origin.FROM_START_UP -> if (!lastDateIsValid) {
                                activeConsumer.showHelpUsDialog()
                                userDataProvider.notesSharingRequestDate = clock.getTime()
                            }

                            // Example: with no stored date and a counter of 2, the dialog shows,
                            // the counter drops to 0 and the current time becomes the new request
                            // date.
                            Origin.FROM_USER_ACTION -> if (!lastDateIsValid && userActionCounter >= MIN_USER_ACTIONS) {
                                activeConsumer.showHelpUsDialog()
                                // Reset preference so we can ask again
                                userActionCounter = 0
                                userDataProvider.notesSharingRequestDate = clock.getTime()
                            }

                            Origin.FROM_LOGIN -> Unit
                        }
                    }
                }
            }
        }
    }

    fun userLoggedIn() {
        showAfterLogIn = true
    }

    companion object {
        private const val PREF_HELP_US_USER_ACTION_KEY = "pref_help_us_user_action_key"
        /**
         * Count that userActionCounter must reach before a user-action check can show the dialog.
         */
        private const val MIN_USER_ACTIONS = 2
        private const val MIN_INTERVAL_SHOWING_DAYS = 180
        /**
         * Milliseconds in a day: 24 × 60 × 60 × 1000.
         */
        private const val MILLISECOND_TO_DAYS = 86400000L
    }

    interface Provider {
        fun provideHelpUsManager(): HelpUsManager
    }
}
