package com.evtatec.nebo.rating

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import androidx.preference.PreferenceManager
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.evtatec.android.utils.ActivityLifecycleCallbacksAdapter
import com.evtatec.android.utils.longPref
import com.evtatec.android.utils.nullableStringPref
import com.evtatec.nebo.BuildConfig
import com.evtatec.nebo.RetailMode
import com.evtatec.nebo.common.IClock
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import com.evtatec.nebo.editing.EditingActivity
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.main.ui.MainActivity
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the rules deciding whether the [PreRatingDialogFragment] may be displayed.
 *
 *
 * ### It must not be displayed:
 *
 *  *  if it has already been displayed for the current _version_ (only "X.Y" of "X.Y.Z" is used)
 *
 *  *  if a crash have been logged during the last 7 days
 *
 *  *  if the app detected that a page is corrupted during the last 60 days
 *
 *  *  if the user has no  network  access.
 *
 *  *  if the user has already displayed its "later" intent during the last 20 days
 *
 *  *  if the user has already displayed its "love it" intent during the last 365 days
 *
 *  *  if the user has already displayed its "needs rework" intent during the last 60 days
 *
 */

class PreRatingFilter(
    val application: Application,
    private val clock: IClock,
    private val neboNetworkStateRepository: NeboNetworkStateRepository,
    private val logger: TechnicalLogger? = null,
    private val versionName: String = BuildConfig.VERSION_NAME,
    private val buildNumber: Int = BuildConfig.BUILD_NUMBER,
    private val sessionFile: File = File(application.filesDir, FILE_SESSION),
    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application),
    private val coroutineScope: CoroutineScope = GlobalScope,
    private val ioDispatcher: CoroutineContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher(),
    private val isRetailMode: Boolean = RetailMode.isEnabled
) {

    private val versionSinceLastDisplay by sharedPreferences.nullableStringPref(PREF_VERSION_SINCE_LAST_DISPLAY, null)
    private val lastCrashTimestampMillis by sharedPreferences.longPref(PREF_LAST_CRASH_TIMESTAMP_MILLIS)
    private var lastCorruptedPageTimestampMillis by sharedPreferences.longPref(PREF_LAST_CORRUPTED_PAGE_TIMESTAMP_MILLIS)
    private val lastPreFilterActionTimestampMillis by sharedPreferences.longPref(PREF_LAST_PRE_FILTER_ACTION_TIMESTAMP_MILLIS)

    private val currentSession = mutableMapOf<String, Long>()
    private val currentTimestamp: Long
        get() = clock.getTime()
    /**
     * Appends the build number and drops the last component, so "7.4.5" with 18154 gives
     * "7.4.5.18154", then "7.4.5". The joined string always contains a dot, so formattedVersion
     * never gets -1 from lastIndexOf.
     */
    private val currentVersion: String
        get() = "$versionName.$buildNumber".formattedVersion()

    private val onActivityLifecycleUpdate: Application.ActivityLifecycleCallbacks =
        object : ActivityLifecycleCallbacksAdapter() {
            override fun onActivityResumed(activity: Activity) {
                try {
                      if (activity.shouldExtractSessionFromActivity()) {
                        // Keyed by the activity class name, so a second resume of the same class
                        // before a pause replaces the earlier start time.
                        currentSession[activity.getKeyFromActivity()] = currentTimestamp
                    }
                } catch (ex: Exception) {
                }
            }

            override fun onActivityPaused(activity: Activity) {
                super.onActivityPaused(activity)
                try {
                    if (activity.shouldExtractSessionFromActivity()) {
                        val key = activity.getKeyFromActivity()
                        // Only a start recorded by onActivityResumed closes a session. Removing
                        // the key stops a second pause from counting the same interval twice.
                        currentSession[key]?.let { startTimestamp ->
                            currentSession.remove(key)
                            saveSession(Session(startTimestamp, currentTimestamp - startTimestamp))
                        }
                    }
                } catch (ex: Exception) {
                }
            }
        }

    private val gson = GsonBuilder().create()
    private val sessions = mutableListOf<Session>()

    init {
        // Deletes the session file once for version 5.12.4. The flag is committed synchronously so
        // the deletion is not repeated on later launches of that version.
        if (currentVersion == "5.12.4" && !sharedPreferences.contains(PREF_RESET_SESSION_TIME_5_12_4)) {
            sharedPreferences.edit().apply {
                putBoolean(PREF_RESET_SESSION_TIME_5_12_4, true)
                sessionFile.delete()
                commit()
            }
        }
        // Sessions are loaded before the callbacks are registered, so no save can rewrite the file
        // with only new sessions before the stored ones are read.
        coroutineScope.launch {
            val loaded = loadSessions()
            synchronized(sessions) { sessions += loaded }
            application.registerActivityLifecycleCallbacks(onActivityLifecycleUpdate)
        }
    }

    /**
     * Indicates if the [PreRatingDialogFragment] can be presented after
     * the user requested a purchase because the user intent is to buy it.
     *
     *
     * The user must be connected to the network, must not have chosen the "later" action
     * and must not have chosen the "love it" action less than 365 days ago.
     *
     * @return *true* when the displayed must be allowed to display, *false* otherwise.
     */
    fun preRatingAlertCanBePresentedAfterSuccessfulPurchase(): Boolean {
        if (isRetailMode) {
            return false
        }
        val lastActionValue = sharedPreferences.getString(PREF_LAST_PRE_FILTER_ACTION, PreRatingFilterAction.NONE.name)
        // valueOf throws IllegalArgumentException if the stored name is not a
        // PreRatingFilterAction constant.
        val lastAction = PreRatingFilterAction.valueOf(lastActionValue ?: PreRatingFilterAction.NONE.name)
        val lastActionIsLater = lastAction == PreRatingFilterAction.LATER
        val filterCheckForLoveItLessYear = currentTimestamp.toDuration(DurationUnit.MILLISECONDS) - lastPreFilterActionTimestampMillis.toDuration(DurationUnit.MILLISECONDS) < MIN_LOVE_IT_LESS_YEAR && lastAction == PreRatingFilterAction.LOVE_IT
        // After a purchase, only the network, a pending "later" (at any age) and a "love it" under
        // 365 days block the dialog. Crashes, corruption, version and session time are not
        // checked.
        return isConnected() && !filterCheckForLoveItLessYear && !lastActionIsLater
    }

    /**
     * Indicates if the [PreRatingDialogFragment] can be presented after
     * the user closed a note since some criteria are not covered by the user
     * if we don't filter them.
     *
     *
     * The user must be connected to the network and must not have chosen a "later", "love it"
     * or "needs rework" action less than 20, 365 or 60 days ago. No crash must have occurred
     * during the last 7 days, no corrupted page during the last 60 days, the version must be
     * different since the last display and the recorded sessions must total at least 10 minutes.
     * When allowed, the current version is stored as the last displayed one.
     *
     * @return *true* when the displayed must be allowed to display, *false* otherwise.
     */
    fun preRatingAlertCanBePresentedAfterClosingANote(): Boolean {
        if (isRetailMode) {
            return false
        }
        val standardCriteriaMet = shouldShowPreRatingBasedOnStandardCriteria(currentTimestamp.toDuration(DurationUnit.MILLISECONDS))
        val sessionTimeMet = shouldShowPreRatingForUsersBasedOnSessionTime()
        // A positive answer also records the current version, so this query returns false again
        // until the version changes.
        return (standardCriteriaMet && sessionTimeMet).also { if (it) storeVersionWhenDisplayed() }
    }

    private fun shouldShowPreRatingForUsersBasedOnSessionTime(): Boolean {
        val sessionMillis = MIN_SESSION_TIME.inWholeMilliseconds
        // Includes the packed entry, so the total covers all recorded time, not just the last 14
        // days.
        return synchronized(sessions) { sessions.sumOf { it.durationMillis } } >= sessionMillis
    }

    private fun shouldShowPreRatingBasedOnStandardCriteria(currentTime: Duration): Boolean {
        val lastActionValue = sharedPreferences.getString(PREF_LAST_PRE_FILTER_ACTION, PreRatingFilterAction.NONE.name)
        val lastAction = PreRatingFilterAction.valueOf(lastActionValue ?: PreRatingFilterAction.NONE.name)

        // The stored version is already formatted, so it is compared as is
        val isLastVersionSame = versionSinceLastDisplay?.takeIf { it.isNotEmpty() } == currentVersion
        val isLastCrashTooRecent = currentTime - lastCrashTimestampMillis.toDuration(DurationUnit.MILLISECONDS) < MIN_CRASH_LESS_DAYS
        val lastCorruptedPageIsTooRecent = currentTime - lastCorruptedPageTimestampMillis.toDuration(DurationUnit.MILLISECONDS) < MIN_CORRUPTION_LESS_DAYS
        val filterCheckForLaterLessThan20Days = currentTime - lastPreFilterActionTimestampMillis.toDuration(DurationUnit.MILLISECONDS) < MIN_LATER_LESS_DAYS && lastAction == PreRatingFilterAction.LATER
        val filterCheckForLoveItLessYear = currentTime - lastPreFilterActionTimestampMillis.toDuration(DurationUnit.MILLISECONDS) < MIN_LOVE_IT_LESS_YEAR && lastAction == PreRatingFilterAction.LOVE_IT
        val filterCheckForNeedsReworkLess60Days = currentTime - lastPreFilterActionTimestampMillis.toDuration(DurationUnit.MILLISECONDS) < MIN_NEEDS_REWORK_LESS_DAYS && lastAction == PreRatingFilterAction.NEEDS_REWORK
        return !isLastVersionSame &&
                !isLastCrashTooRecent &&
                !lastCorruptedPageIsTooRecent &&
                isConnected() &&
                !filterCheckForLaterLessThan20Days &&
                !filterCheckForLoveItLessYear &&
                !filterCheckForNeedsReworkLess60Days
    }

    fun saveCrash() {
        sharedPreferences.edit().run {
            // commit writes synchronously, so the timestamp is stored before this call returns.
            putLong(PREF_LAST_CRASH_TIMESTAMP_MILLIS, currentTimestamp)
            commit()
        }
    }

    fun saveCorruptedPage() {
        lastCorruptedPageTimestampMillis = currentTimestamp
    }

    fun savePreFilterAction(action: PreRatingFilterAction) {
        sharedPreferences.edit().apply {
            putString(PREF_LAST_PRE_FILTER_ACTION, action.name)
            putLong(PREF_LAST_PRE_FILTER_ACTION_TIMESTAMP_MILLIS, currentTimestamp)
            apply()
        }
    }

    suspend fun loadSessions(): List<Session> = withContext(ioDispatcher) {
        var list = emptyList<Session>()
        if (sessionFile.isFile) {
            try {
                JsonReader(FileReader(sessionFile)).use { reader ->
                    val type = object : TypeToken<List<Session>>() {}.type
                    // Gson returns null for an empty file, which is treated as no sessions.
                    list = gson.fromJson<List<Session>>(reader, type) ?: emptyList()
                }
            } catch (ex: Exception) {
                // Any read or parse failure starts with an empty history, and the next save
                // overwrites the file.
                Log.e(TAG,"Session json file not found or reading error",ex)
                list = emptyList()
            }
        }
        list
    }

    /**
     * Saves the session in the [FILE_SESSION] file.
     * The saving is asynchronous.
     *
     * @param session the session data to store
     */
    fun saveSession(session: Session) {
        sessions.add(session)
        // Writes a copy, so the IO coroutine never reads the list while new sessions are added
        // to it.
        val snapshot = sessions.toList()
        coroutineScope.launch {
            saveSessions(snapshot)
        }

    }
    private suspend fun saveSessions(sessions: List<Session>) {
        withContext(ioDispatcher) {
            var flush = true
            if (!sessionFile.exists()) {
                try {
                    // If the file cannot be created, nothing is written and the session stays only
                    // in memory.
                    flush = sessionFile.createNewFile()
                    if (!flush) {
                        Log.e(TAG ,"Error while creating session Json file")
                    }
                } catch (e: IOException) {
                    Log.e(TAG ,"Error while creating session Json file",e)
                    flush = false
                }
            }
            if (flush) {
                try {
                    val packedSessions = packSessions(sessions)
                    // FileWriter truncates the file, so the whole packed list replaces the
                    // previous content.
                    FileWriter(sessionFile).use { writer ->
                        gson.toJson(packedSessions , writer)
                    }
                } catch (ex: IOException) {
                   Log.e(TAG,"Failed to serialize session",ex)
                }
            }
        }
    }

    /**
     * Sessions older than ROLLING_DAYS are merged into one entry dated one day before the rolling
     * window, so that entry is classed as stable again on the next save. Example: at day 100, a
     * 5-minute session from day 80 and a 3-minute one from day 95 become [start day 85, 5 min] and
     * [day 95, 3 min]. Only the file is packed; the in-memory list keeps every session.
     */
    private fun packSessions(sessions: List<Session>): List<Session> {
        val now = currentTimestamp.toDuration(DurationUnit.MILLISECONDS)
        val rolling = mutableListOf<Session>()
        val stable = mutableListOf<Session>()
        sessions.forEach { session ->
            val startTimestamp = session.startTimestampMillis.toDuration(DurationUnit.MILLISECONDS)
            if ((now - startTimestamp) < ROLLING_DAYS) {
                rolling.add(session)
            } else {
                stable.add(session)
            }
        }

        if (stable.isEmpty()) return rolling

        val stableDurationMillis = stable.sumOf { it.durationMillis }
        val packedSession = Session(
            startTimestampMillis = ((now - ROLLING_DAYS) - 1.toDuration(DurationUnit.DAYS)).inWholeMilliseconds,
            durationMillis = stableDurationMillis
        )
        return listOf(packedSession) + rolling
    }

    /**
     * Indicates if the [PreRatingDialogFragment] can be presented after the user closed a note.
     *
     * @return *true* when the alert must only be displayed, *false* otherwise.
     */
    fun requestPreRatingFilterAfterClosingANote(): Boolean = preRatingAlertCanBePresentedAfterClosingANote()

    /**
     * Indicates if the [PreRatingDialogFragment] can be presented after the purchase was done.
     *
     * @return *true* when the alert must be displayed without any other action, *false* otherwise.
     */
    fun requestPreRatingFilterAfterPurchase(): Boolean = preRatingAlertCanBePresentedAfterSuccessfulPurchase()

    /**
     * An unknown network state counts as not connected.
     */
    private fun isConnected(): Boolean = neboNetworkStateRepository.neboNetworkState.value?.isDataTransferAllowed ?: false

    fun storeVersionWhenDisplayed() {
        sharedPreferences.edit().apply {
            putString(PREF_VERSION_SINCE_LAST_DISPLAY, currentVersion)
            apply()
        }
    }

    companion object {
        private const val TAG = "PreRatingFilter"
        private const val FILE_SESSION = "sessions.json"
        private val MIN_CRASH_LESS_DAYS = 7.toDuration(DurationUnit.DAYS) // 7 days
        private val MIN_LATER_LESS_DAYS = 20.toDuration(DurationUnit.DAYS) // 20 days
        private val MIN_CORRUPTION_LESS_DAYS = 60.toDuration(DurationUnit.DAYS) // 60 days
        private val MIN_NEEDS_REWORK_LESS_DAYS = 60.toDuration(DurationUnit.DAYS) // 60 days
        private val MIN_LOVE_IT_LESS_YEAR = 365.toDuration(DurationUnit.DAYS) // 365 days
        private val ROLLING_DAYS = 14.toDuration(DurationUnit.DAYS) // 14 days
        private val MIN_SESSION_TIME = 10.toDuration(DurationUnit.MINUTES) // 10 minutes

        private const val PREF_LAST_CRASH_TIMESTAMP_MILLIS = "pref_pre_rating_last_crash_timestamp_millis"
        private const val PREF_LAST_CORRUPTED_PAGE_TIMESTAMP_MILLIS = "pref_pre_rating_last_corrupted_page_timestamp_millis"
        const val PREF_LAST_PRE_FILTER_ACTION_TIMESTAMP_MILLIS = "pref_pre_rating_last_pre_filter_action_timestamp_millis"
        const val PREF_LAST_PRE_FILTER_ACTION = "pref_pre_rating_last_pre_filter_action"
        private const val PREF_VERSION_SINCE_LAST_DISPLAY = "pref_pre_rating_version_since_last_display"
        private const val PREF_RESET_SESSION_TIME_5_12_4 = "pref_pre_rating_reset_session_time_5_12_4"

        private fun Activity.shouldExtractSessionFromActivity(): Boolean {
            // Only time spent in these two activities counts toward MIN_SESSION_TIME.
            return this is MainActivity || this is EditingActivity
        }

        /**
         * Every instance of the same activity class shares one key.
         */
        private fun Activity.getKeyFromActivity(): String  = javaClass.simpleName
    }

    /**
     * The serialized names define the file format; renaming them stops existing session files from
     * being read.
     */
    data class Session (
        @SerializedName("start_timestamp_millis") val startTimestampMillis: Long,
        @SerializedName("duration_millis") val durationMillis: Long,
    )

    interface Provider {
        fun providePreRatingFilter(): PreRatingFilter
    }


}

/**
 * Drops the last dot-separated component of the version, e.g. "X.Y.Z" becomes "X.Y".
 */
private fun String.formattedVersion() : String = substring(0, lastIndexOf('.'))
