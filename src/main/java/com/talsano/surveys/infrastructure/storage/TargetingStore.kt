/*
 * Backs the targeting store interfaces with two kinds of state. Seen surveys and chance draws go
 * to SharedPreferences, while presentation times and per-event histories are serialized through
 * PersistenceManager, so these survive app restarts. The active and postponed events, active
 * screens and the session flag are plain fields that live only as long as this instance. Methods
 * that read, change and write back a stored collection are synchronized so concurrent updates do
 * not overwrite each other.
 */
package com.talsano.surveys.infrastructure.storage

import com.talsano.surveys.PersistenceManager
import com.talsano.surveys.core.models.ActiveEvent
import com.talsano.surveys.core.models.ActiveEventHistory
import com.talsano.surveys.core.models.ActiveScreen
import com.talsano.surveys.core.providers.ActiveEventStore
import com.talsano.surveys.core.providers.ActiveScreenStore
import com.talsano.surveys.core.providers.PresentationStateStore
import com.talsano.surveys.core.providers.PresentationTimesStore
import com.talsano.surveys.core.providers.SeenSurveysStore
import com.talsano.surveys.core.providers.SurveyChanceStore
import com.talsano.surveys.core.targeting.SurveyChanceResult
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * What targeting reads and records: seen surveys, when each was shown, chance draws and event
 * counts are kept on the device with the PersistenceManager; the current event and screens, and
 * whether a survey showed in this session, last only for the app session.
 */
internal class TargetingStore(private val persistenceManager: PersistenceManager) :
    SeenSurveysStore,
    PresentationTimesStore,
    PresentationStateStore,
    SurveyChanceStore,
    ActiveEventStore,
    ActiveScreenStore {

    /**
     * Seen surveys and chance results are stored directly in these preferences.
     */
    private val preferences = persistenceManager.preferences

    private var activeEvent: ActiveEvent? = null
    private var postponedEvent: ActiveEvent? = null
    private var activeScreens: Set<ActiveScreen> = emptySet()
    private var anySurveyPresentedInSession = false

    override fun wasSurveySeen(surveyId: String): Boolean =
        preferences.getStringSet(KEY_SEEN_SURVEYS, emptySet())!!.contains(surveyId)

    @Synchronized
    override fun markSurveyAsSeen(surveyId: String) {
        // The plus operator builds a new set. The set returned by getStringSet must not be
        // modified in place, and a fresh set is needed for the change to be stored. Adding an id
        // twice leaves the set unchanged.
        val seen = preferences.getStringSet(KEY_SEEN_SURVEYS, emptySet())!! + surveyId
        // apply updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putStringSet(KEY_SEEN_SURVEYS, seen).apply()
    }

    /**
     * Returns null when nothing has been stored under the key yet.
     */
    override fun loadFirstPresentationTimes(): Map<String, Long>? = persistenceManager.read(KEY_FIRST_PRESENTATIONS, TIMES_SERIALIZER)

    override fun loadLastPresentationTimes(): Map<String, Long>? = persistenceManager.read(KEY_LAST_PRESENTATIONS, TIMES_SERIALIZER)

    /**
     * Each save replaces the whole stored map, so the caller passes every entry it wants kept.
     */
    override fun saveFirstPresentationTimes(presentationTimes: Map<String, Long>) =
        persistenceManager.write(KEY_FIRST_PRESENTATIONS, TIMES_SERIALIZER, presentationTimes)

    override fun saveLastPresentationTimes(presentationTimes: Map<String, Long>) =
        persistenceManager.write(KEY_LAST_PRESENTATIONS, TIMES_SERIALIZER, presentationTimes)

    /**
     * Session-only: a new instance starts at false.
     */
    override fun wasAnySurveyPresentedInSession(): Boolean = anySurveyPresentedInSession

    override fun saveAnySurveyPresentedInSession(value: Boolean) {
        anySurveyPresentedInSession = value
    }

    /**
     * One preference key per survey id, built from the prefix. A stored name that matches no
     * SurveyChanceResult makes valueOf throw.
     */
    override fun findChanceResult(surveyId: String): SurveyChanceResult? =
        preferences.getString(KEY_CHANCE_PREFIX + surveyId, null)?.let { SurveyChanceResult.valueOf(it) }

    override fun saveChanceResult(surveyId: String, result: SurveyChanceResult) {
        // The enum's name is stored so that valueOf above can read it back.
        preferences.edit().putString(KEY_CHANCE_PREFIX + surveyId, result.name).apply()
    }

    // Events and screens

    override fun provideActiveEvent(): ActiveEvent? = activeEvent

    /**
     * A postponed event stays until it is replaced by savePostponedEvent or removed by
     * clearPostponedEvent.
     */
    override fun providePostponedEvent(): ActiveEvent? = postponedEvent

    override fun saveActiveEvent(event: ActiveEvent) {
        activeEvent = event
    }

    override fun savePostponedEvent(event: ActiveEvent) {
        postponedEvent = event
    }

    /**
     * Not part of the store interfaces, so only callers that hold a TargetingStore can clear it.
     */
    fun clearPostponedEvent() {
        postponedEvent = null
    }

    override fun provideActiveScreens(): Set<ActiveScreen> = activeScreens

    /**
     * The set passed in replaces the previous one entirely.
     */
    override fun saveActiveScreens(screens: Set<ActiveScreen>) {
        activeScreens = screens
    }

    /**
     * Counts one more occurrence of the event, across app starts, and returns the count so far.
     */
    @Synchronized
    internal fun recordEventOccurrence(eventName: String, timeMs: Long): ActiveEventHistory {
        // An absent history map is treated as empty, so an event's first occurrence needs no
        // setup.
        val histories = persistenceManager.read(KEY_EVENT_HISTORY, HISTORY_SERIALIZER).orEmpty()
        val previous = histories[eventName]
        // A first call at time 100 gives count 1, first 100 and last 100. A later call at 250
        // gives count 2, first 100 and last 250. lastMs is whatever the latest call passed, even
        // if it is earlier.
        val updated = StoredEventHistory(
            count = (previous?.count ?: 0) + 1,
            firstMs = previous?.firstMs ?: timeMs,
            lastMs = timeMs,
        )
        // The whole map is written back with this event's entry replaced and the other events
        // unchanged.
        persistenceManager.write(KEY_EVENT_HISTORY, HISTORY_SERIALIZER, histories + (eventName to updated))
        return ActiveEventHistory(eventName, updated.count, updated.firstMs, updated.lastMs)
    }

    /**
     * The stored form of one event's history, kept apart from ActiveEventHistory, which also
     * carries the event name.
     */
    @Serializable
    private data class StoredEventHistory(val count: Long, val firstMs: Long, val lastMs: Long)

    private companion object {
        const val KEY_SEEN_SURVEYS = "seen_surveys"
        const val KEY_FIRST_PRESENTATIONS = "first_presentation_times"
        const val KEY_LAST_PRESENTATIONS = "last_presentation_times"
        /**
         * Combined with the survey id, so each survey has its own preference.
         */
        const val KEY_CHANCE_PREFIX = "survey_chance_"
        const val KEY_EVENT_HISTORY = "event_history"
        /**
         * Reads and writes the presentation-time maps, from text keys to times in milliseconds.
         */
        val TIMES_SERIALIZER = MapSerializer(String.serializer(), Long.serializer())
        /**
         * Maps event names to their stored histories.
         */
        val HISTORY_SERIALIZER = MapSerializer(String.serializer(), StoredEventHistory.serializer())
    }
}
