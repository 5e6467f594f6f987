/*
 * Decides whether the in-app review prompt may be shown, based on timestamps stored in shared
 * preferences and a history of usage sessions kept in a JSON file. Lifecycle callbacks on two
 * activity types record a start time when the activity starts and turn it into a session when it
 * stops; the session is added to the in-memory list and the whole list is rewritten to disk on the
 * IO dispatcher. checkDisplayRules combines every threshold, and requestRatingReflow calls it
 * before asking the review API. Sessions load asynchronously at construction, so checks made
 * before the load finishes see only sessions recorded since then.
 */
package com.evtatec.nebo.rating

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.evtatec.android.utils.longPref
import com.evtatec.android.utils.ActivityLifecycleCallbacksAdapter
import com.evtatec.nebo.common.IClock
import com.evtatec.nebo.editing.EditingActivity
import com.evtatec.nebo.main.ui.MainActivity
import com.evtatec.nebo.log.TechnicalLogger
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The default IO dispatcher is a single-thread executor, so session loads and writes run one at a
 * time in the order they were submitted.
 */
class RatingManager(
        application: Application,
        private val clock: IClock,
        private val isRatingEnabled: Boolean = true,
        private val logger: TechnicalLogger? = null,
        private val sessionFile: File = File(application.filesDir, FILE_SESSION),
        private val sharedPreferences: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(application),
        private val coroutineScope: CoroutineScope = GlobalScope,
        private val ioDispatcher: CoroutineContext =
                Executors.newSingleThreadExecutor().asCoroutineDispatcher()
) {
    private val gson = GsonBuilder().create()
    /**
     * Shared between the lifecycle callbacks and coroutines, so every access locks on this list,
     * and readers work on a copy taken under the lock.
     */
    private val sessions = mutableListOf<Session>()
    /**
     * Maps an activity class name to the time it started. Because there is one entry per class, a
     * second start before the stop replaces the earlier start time.
     */
    private val currentSession = mutableMapOf<String, Long>()

    private var lastRequestTimestampMillis by
            sharedPreferences.longPref(PREF_LAST_REQUEST_TIMESTAMP_MILLIS)
    private var firstLaunchTimestampMillis by
            sharedPreferences.longPref(
                    PREF_FIRST_LAUNCH_TIMESTAMP_MILLIS,
                    getCurrentTimestamp()
            )
    /**
     * Read-only here; saveCrash writes the same key directly.
     */
    private val lastCrashTimestampMillis by
                    sharedPreferences.longPref(
                            PREF_LAST_CRASH_TIMESTAMP_MILLIS,
                    )
    private var lastCorruptedPageMillis by
            sharedPreferences.longPref(PREF_LAST_CORRUPTED_PAGE_TIMESTAMP_MILLIS)

    private val onActivityLifecycleUpdate =
            object : ActivityLifecycleCallbacksAdapter() {
                override fun onActivityStarted(activity: Activity) {
                    try {
                        if (shouldExtractSessionFromActivity(activity)) {
                            currentSession[getKeyFromActivity(activity)] = getCurrentTimestamp()
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onActivityStopped(activity: Activity) {
                    try {
                        if (shouldExtractSessionFromActivity(activity)) {
                            val key = getKeyFromActivity(activity)
                            // If there is no start entry, for example a stop without a matching
                            // start, no session is produced.
                            currentSession[key]?.let { startTimestampMillis ->
                                currentSession.remove(key)
                                val session =
                                        Session(
                                                startTimestampMillis,
                                                getCurrentTimestamp() - startTimestampMillis
                                        )
                                saveSession(session)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }

    private fun getCurrentTimestamp(): Long = clock.getTime()

    init {
        // The first-launch time is written only when the key is absent, so it is recorded once and
        // kept across later launches.
        if (!sharedPreferences.contains(PREF_FIRST_LAUNCH_TIMESTAMP_MILLIS)) {
            firstLaunchTimestampMillis = getCurrentTimestamp()
        }
        coroutineScope.launch {
            val loadedSessions = loadSessions()
            // Appended rather than assigned, so sessions saved while the load was running are
            // kept.
            synchronized(sessions) { sessions.addAll(loadedSessions) }
        }
        application.registerActivityLifecycleCallbacks(onActivityLifecycleUpdate)
    }

    /**
     * Every rule must hold. The && chain skips later checks once one fails, and the session rules
     * are evaluated on a snapshot of the list.
     */
    fun checkDisplayRules(): Boolean {
        val currentTimestamp = getCurrentTimestamp().milliseconds
        val sessions = synchronized(this.sessions) { this.sessions.toList() }
        var canShowDialog = isRatingEnabled
        // did we already requested a rating?
        canShowDialog =
                canShowDialog && currentTimestamp - lastRequestTimestampMillis.milliseconds >=
                        MIN_DAYS_BETWEEN_REQUESTS
        // are we using the app since at least x days?
        canShowDialog =
                canShowDialog && currentTimestamp - firstLaunchTimestampMillis.milliseconds >=
                        MIN_DAYS_OF_USE
        // at least x days since last crash?
        canShowDialog =
                canShowDialog && currentTimestamp - lastCrashTimestampMillis.milliseconds >=
                        MIN_CRASH_LESS_DAYS
        // at least x days since last corrupted page?
        canShowDialog =
                canShowDialog && currentTimestamp - lastCorruptedPageMillis.milliseconds >=
                        MIN_CORRUPTION_LESS_DAYS
        // did we use the app long enough?
        canShowDialog =
                canShowDialog && sessions.sumOf { it.durationMillis }.milliseconds >=
                        MIN_TOTAL_SESSION_TIME_MINUTES
        // have we been using the app recently?
        canShowDialog =
                canShowDialog && sessions
                        .filter { currentTimestamp - it.startTimestampMillis.milliseconds < ROLLING_DAYS }
                        .sumOf { it.durationMillis }
                        .milliseconds >= MIN_SESSION_TIME_ROLLING_MINUTES

        return canShowDialog
    }

    fun saveCrash() {
        // commit = true finishes the write before this method returns, rather than writing in the
        // background.
        sharedPreferences.edit(commit = true) {
            putLong(PREF_LAST_CRASH_TIMESTAMP_MILLIS, getCurrentTimestamp())
        }
    }

    fun saveCorruptedPage() {
        lastCorruptedPageMillis = getCurrentTimestamp()
    }

    fun saveRatingRequest() {
        lastRequestTimestampMillis = getCurrentTimestamp()
    }

    fun saveSession(session: Session) {
        // The session is added and the list copied under one lock, so the copy written to disk
        // matches the list as it was at that moment.
        val sessionsCopy = synchronized(sessions) {
            sessions.add(session)
            sessions.toList()
        }
        // Writing happens off the caller's thread. Only the file receives the packed form; the
        // in-memory list keeps every session unmerged.
        coroutineScope.launch { saveSessions(sessionsCopy) }
    }

    private suspend fun saveSessions(sessions: List<Session>): Unit =
            withContext(ioDispatcher) {
                // If the file cannot be created, the error is logged and this write is skipped.
                // The next saveSession tries again.
                if (!sessionFile.exists()) {
                    try {
                        if (!sessionFile.createNewFile()) {
                            Log.e(TAG, "Error while creating session Json file")
                            return@withContext
                        }
                    } catch (e: IOException) {
                        Log.e(TAG, "Error while creating session Json file", e)
                        return@withContext
                    }
                }
                try {
                    val packedSessions = packSessions(sessions)
                    // FileWriter truncates the file, so each write replaces its whole contents
                    // with the packed list.
                    FileWriter(sessionFile).use { fileWriter -> gson.toJson(packedSessions, fileWriter) }
                } catch (e: IOException) {
                    Log.e(TAG, "Failed to serialize session", e)
                }
            }

    /**
     * Sessions older than the rolling window are merged into one. For example, at day 20, sessions
     * from day 2 (10 min) and day 4 (5 min) become one 15 min session at day 20 − 14 − 1 = 5.
     * Recent sessions follow it in their original order. Because the merged session lies one day
     * outside the window, the next pack treats it as old again and adds it to newly aged sessions.
     */
    fun packSessions(sessions: List<Session>): List<Session> {
        val currentTimestamp = getCurrentTimestamp().milliseconds
        val (recentSessions, oldSessions) = sessions.partition {
            currentTimestamp - it.startTimestampMillis.milliseconds < ROLLING_DAYS
        }
        val packedSessions = if (oldSessions.isEmpty()) {
            recentSessions
        } else {
            // old sessions are merged into a single one placed just before the rolling window
            val packedSession = Session(
                startTimestampMillis = (currentTimestamp - ROLLING_DAYS - 1.days).inWholeMilliseconds,
                durationMillis = oldSessions.sumOf { it.durationMillis }
            )
            listOf(packedSession) + recentSessions
        }
        return packedSessions
    }

    /**
     * A missing file, a read failure or a parse failure all yield an empty list, so startup never
     * fails here.
     */
    private suspend fun loadSessions(): List<Session> =
            withContext(ioDispatcher) {
                if (sessionFile.isFile) {
                    try {
                        JsonReader(FileReader(sessionFile)).use { reader ->
                            val listType = object : TypeToken<List<Session>>() {}.type
                            // A null result from Gson becomes an empty list.
                            gson.fromJson<List<Session>>(reader, listType) ?: listOf<Session>()
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Session json file not found or reading error", e)
                        listOf()
                    }
                } else {
                    listOf()
                }
            }

    /**
     * Nothing happens unless every display rule passes. The review request runs asynchronously,
     * and its outcome is handled in the listener.
     */
    fun requestRatingReflow(activity: Activity) {
        if (checkDisplayRules()) {
            val manager = ReviewManagerFactory.create(activity)
            val task = manager.requestReviewFlow()
            task.addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    // The request time is stored only once review info has been obtained, before
                    // the flow launches. A failed request leaves it unchanged, so the 30-day wait
                    // does not start.
                    saveRatingRequest()
                    val reviewInfo = request.result
                    manager.launchReviewFlow(activity, reviewInfo)
                } else {
                    logger?.logError(request.exception ?: RuntimeException("Failed to request review flow"))
                }
            }
        }
    }

    /**
     * These serialized names form the on-disk format. Changing them would stop existing session
     * files from being read.
     */
    data class Session(
            @SerializedName("start_timestamp_millis") val startTimestampMillis: Long,
            @SerializedName("duration_millis") val durationMillis: Long
    )

    interface Provider {
        fun provideRatingManager(): RatingManager
    }

    companion object {
        private const val TAG = "RatingManager"
        private const val PREF_LAST_REQUEST_TIMESTAMP_MILLIS: String =
                "pref_rating_last_request_timestamp_millis"
        private const val PREF_FIRST_LAUNCH_TIMESTAMP_MILLIS: String =
                "pref_rating_first_launch_timestamp_millis"
        private const val PREF_LAST_CRASH_TIMESTAMP_MILLIS: String =
                "pref_rating_last_crash_timestamp_millis"
        private const val PREF_LAST_CORRUPTED_PAGE_TIMESTAMP_MILLIS: String =
                "pref_rating_last_corrupted_page_timestamp_millis"
        private const val FILE_SESSION = "sessions.json"
        /**
         * Thresholds used by checkDisplayRules. ROLLING_DAYS also sets the window used by
         * packSessions.
         */
        private val MIN_DAYS_BETWEEN_REQUESTS = 30.days
        private val MIN_DAYS_OF_USE = 5.days
        private val MIN_CRASH_LESS_DAYS = 14.days
        private val MIN_CORRUPTION_LESS_DAYS = 60.days
        private val MIN_TOTAL_SESSION_TIME_MINUTES = 30.minutes
        private val ROLLING_DAYS = 14.days
        private val MIN_SESSION_TIME_ROLLING_MINUTES = 5.minutes

        /**
         * Only these two activities produce sessions; time spent in any other activity is not
         * counted.
         */
        private fun shouldExtractSessionFromActivity(activity: Activity) =
                activity is MainActivity || activity is EditingActivity

        /**
         * The key is the simple class name, so two instances of the same activity class share a
         * single entry.
         */
        private fun getKeyFromActivity(activity: Activity) = activity.javaClass.simpleName
    }
}
