/*
 * Checks survey targeting end to end: each survey is decoded from JSON, given only the audiences
 * it names, and handed its display and audience filters by the same TargetingFiltersFactory the
 * SDK uses, and then isTargeted is asked again after each change of state. A Robolectric
 * application backs a PersistenceManager and a TargetingStore built over it. The store is the
 * factory's source for screens, events, seen surveys, presentation times, session state and chance
 * draws, while the manager supplies user traits. The clock, the app language and the delayed
 * events are mutable fields that the factory's lambdas and anonymous providers read on every call,
 * so a test moves time or locale just by assigning them. Each survey is built once, before the
 * state it is judged on is set.
 */
package com.talsano.surveys

import android.app.Application
import com.talsano.surveys.core.logging.LoggerConfig
import com.talsano.surveys.core.logging.createLogger
import com.talsano.surveys.core.models.ActiveEvent
import com.talsano.surveys.core.models.ActiveScreen
import com.talsano.surveys.core.models.ScreenOrientation
import com.talsano.surveys.core.providers.DelayedEventProvider
import com.talsano.surveys.core.providers.LocaleProvider
import com.talsano.surveys.entities.survey.NetworkSurvey
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.audience.NetworkAudience
import com.talsano.surveys.helpers.Observable
import com.talsano.surveys.infrastructure.serialization.surveyJson
import com.talsano.surveys.infrastructure.storage.TalsanoBackendTargetingResultStore
import com.talsano.surveys.infrastructure.storage.TargetingStore
import com.talsano.surveys.targeting.TargetingFiltersFactory
import com.talsano.surveys.traits.UserTrait
import com.talsano.surveys.utils.AndroidScreenOrientationProvider
import kotlinx.serialization.builtins.ListSerializer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The rules deciding whether a survey may show, as the SDK builds them for a workspace's survey.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TargetingRulesTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val persistenceManager = PersistenceManager(app)
    private val targetingStore = TargetingStore(persistenceManager)
    /**
     * Starting clock in milliseconds. Every stored time (events, screens, presentations) and every
     * check reads this field, so steps such as now += 5_000 give exact elapsed times.
     */
    private var now = 1_700_000_000_000L
    private var appLanguage = "en-US"
    /**
     * The provider below returns this same list for every survey id, because it ignores its
     * argument; only the delayed-trigger test fills it.
     */
    private var delayedEvents = emptyList<ActiveEvent>()

    /**
     * One TargetingStore fills six provider roles, so whatever a test saves through it is what the
     * filters read. The backend result store gets the same clock lambda.
     */
    private val factory = TargetingFiltersFactory(
        activeScreenProvider = targetingStore,
        activeEventProvider = targetingStore,
        userTraitsProvider = persistenceManager,
        seenSurveysProvider = targetingStore,
        presentationTimesProvider = targetingStore,
        delayedEventProvider = object : DelayedEventProvider {
            override fun provideDelayedEventsForSurvey(surveyId: String) = delayedEvents
        },
        localeProvider = object : LocaleProvider {
            override fun getAppLanguage() = appLanguage
        },
        screenOrientationProvider = object : AndroidScreenOrientationProvider {
            override fun getCurrentOrientation() = ScreenOrientation.PORTRAIT
            // This returns a fresh Observable on each call, and the tests never change
            // orientation, so portrait is all the filters see.
            override fun observeOrientationChanges() = Observable<ScreenOrientation>()
        },
        presentationStateProvider = targetingStore,
        surveyChanceStore = targetingStore,
        timestampProvider = { now },
        backendTargetingResultProvider = TalsanoBackendTargetingResultStore({ now }),
        logger = createLogger("test", LoggerConfig(enabled = false)),
    )

    /**
     * Keeps only the audiences whose id the survey lists: with the three audiences below and
     * audience_ids [3], only the iOS audience is passed on. The display filters get the survey and
     * that subset, and each kept audience gets its own audience filters.
     */
    private fun survey(json: String, audiencesJson: String = "[]"): Survey {
        val networkSurvey = surveyJson.decodeFromString(NetworkSurvey.serializer(), json)
        val audiences = surveyJson.decodeFromString(ListSerializer(NetworkAudience.serializer()), audiencesJson)
            .filter { it.id in networkSurvey.audienceIds }
        return Survey(
            networkSurvey,
            audiences,
            factory.createDisplayFilters(networkSurvey, audiences),
            audiences.map(factory::createAudienceFilters),
        )
    }

    /**
     * Kotlin evaluates the arguments first, so recordEventOccurrence counts this occurrence at now
     * before the event is saved, and its result travels inside the event.
     */
    private fun invoke(name: String, properties: Map<String, String> = emptyMap()) {
        targetingStore.saveActiveEvent(ActiveEvent(name, properties, now, targetingStore.recordEventOccurrence(name, now)))
    }

    @Test
    fun eventTriggerNeedsItsNameAndProperties() {
        val allProperties = survey(
            """{"id": "a", "events": [{"name": "note_created", "properties": [
                 {"name": "type", "value": "board"}, {"name": "pages", "operator": "EXISTS"}]}]}"""
        )
        // This is the same trigger with relation OR, so either property check may pass on its own.
        val anyProperty = survey(
            """{"id": "b", "events": [{"name": "note_created", "relation": "OR", "properties": [
                 {"name": "type", "value": "board"}, {"name": "pages", "operator": "EXISTS"}]}]}"""
        )
        assertFalse("no event yet", allProperties.isTargeted())
        invoke("note_deleted", mapOf("type" to "board", "pages" to "1"))
        assertFalse("another event", allProperties.isTargeted())
        // type is notebook, so the AND survey fails, but pages exists, and under OR that is
        // enough.
        invoke("note_created", mapOf("type" to "notebook", "pages" to "3"))
        assertFalse("a property differs", allProperties.isTargeted())
        assertTrue("one property is enough under OR", anyProperty.isTargeted())
        // Now type is board and pages exists, so both checks pass.
        invoke("note_created", mapOf("type" to "board", "pages" to "3"))
        assertTrue(allProperties.isTargeted())
    }

    @Test
    fun eventTriggerCountsOccurrencesAndTheirTimes() {
        val thirdTime = survey(
            """{"id": "a", "events": [{"name": "session_notes", "occurrences": {"count": 3, "operator": "at_least"}}]}"""
        )
        // period_ms 86,400,000 is one day, measured from the event's first occurrence, not its
        // latest.
        val firstWithinADay = survey(
            """{"id": "b", "events": [{"name": "session_notes",
                 "first_occurrence": {"period_ms": 86400000, "operator": "within_last"}}]}"""
        )
        invoke("session_notes")
        invoke("session_notes")
        assertFalse(thirdTime.isTargeted())
        assertTrue(firstWithinADay.isTargeted())
        // Two days later, the first occurrence is 172,800,000 ms old and outside the one-day
        // window, while the third invoke below meets at_least 3.
        now += 2 * 86_400_000L
        invoke("session_notes")
        assertTrue(thirdTime.isTargeted())
        assertFalse("the first session was two days ago", firstWithinADay.isTargeted())
    }

    @Test
    fun delayedEventTriggerWaitsForItsDelay() {
        val delayed = survey("""{"id": "a", "events": [{"name": "session_notes", "delay_ms": 5000}]}""")
        invoke("session_notes")
        assertFalse("a delayed trigger ignores the event just invoked", delayed.isTargeted())
        // This event is stamped at the current now and has a null occurrence slot; it reaches the
        // survey only through the delayed-event provider.
        val event = ActiveEvent("session_notes", emptyMap(), now, null)
        delayedEvents = listOf(event)
        now += 4_000
        assertFalse(delayed.isTargeted())
        // Elapsed time is now exactly 5,000 ms, equal to delay_ms, and reaching the delay exactly
        // is enough.
        now += 1_000
        assertTrue(delayed.isTargeted())
    }

    @Test
    fun recurrenceDecidesWhetherASeenSurveyShowsAgain() {
        val once = survey("""{"id": "once"}""")
        // recurring_period_ms 7,200,000 is two hours, counted from the last presentation.
        val everyTwoHours = survey("""{"id": "again", "settings": {"recurring": true, "recurring_period_ms": 7200000}}""")
        assertTrue(once.isTargeted())
        for (id in listOf("once", "again")) {
            targetingStore.markSurveyAsSeen(id)
            // Merges into any stored map (none yet gives an empty one), so the second survey's
            // time is added beside the first instead of replacing it.
            targetingStore.saveLastPresentationTimes(targetingStore.loadLastPresentationTimes().orEmpty() + (id to now))
        }
        // After one hour both surveys are seen, and 3,600,000 ms falls short of the two-hour
        // period.
        now += 3_600_000L
        assertFalse(once.isTargeted())
        assertFalse(everyTwoHours.isTargeted())
        // After two hours the elapsed time equals the period, so the recurring survey shows again;
        // the one-off survey stays out.
        now += 3_600_000L
        assertTrue(everyTwoHours.isTargeted())
        assertFalse(once.isTargeted())
    }

    @Test
    fun chanceAndSessionLimitHoldSurveysBack() {
        val never = survey("""{"id": "never", "settings": {"percentage": 0}}""")
        val always = survey("""{"id": "always", "settings": {"percentage": 100}}""")
        // This survey shows only while no survey has been presented in the current session.
        val notEngagedOnly = survey("""{"id": "quiet", "settings": {"display_not_engaged": true}}""")
        assertFalse(never.isTargeted())
        assertTrue(always.isTargeted())
        assertTrue(notEngagedOnly.isTargeted())
        targetingStore.saveAnySurveyPresentedInSession(true)
        assertFalse("a survey was already shown in this session", notEngagedOnly.isTargeted())
        // The draw is kept: the respondent stays out even if the survey's share grows.
        val stillNever = survey("""{"id": "never", "settings": {"percentage": 100}}""")
        assertFalse(stillNever.isTargeted())
    }

    @Test
    fun screenTriggerWaitsUntilTheScreenWasOpenLongEnough() {
        // display_delay_seconds 10 means the named screen must have been open for 10,000 ms.
        val onEditor = survey("""{"id": "a", "screens": ["editor"], "settings": {"display_delay_seconds": 10}}""")
        // This screen has been open for a minute, but it is not the screen the survey names.
        targetingStore.saveActiveScreens(setOf(ActiveScreen("library", now - 60_000)))
        assertFalse(onEditor.isTargeted())
        targetingStore.saveActiveScreens(setOf(ActiveScreen("editor", now - 5_000)))
        // The editor has been open 5,000 ms, half the required delay. Five seconds later it
        // reaches 10,000 ms and passes.
        assertFalse(onEditor.isTargeted())
        now += 5_000
        assertTrue(onEditor.isTargeted())
    }

    @Test
    fun audiencesMatchWhenAllTheirFiltersDoAndAnyAudienceIsEnough() {
        // Audience 1 needs German and Android, audience 2 a paying user who is not known, and
        // audience 3 iOS. A survey matches when any audience it lists has all of its filters pass.
        val audiences = """[
            {"id": 1, "filters": [{"type": "locale", "languages": ["de"]}, {"type": "platform", "platforms": ["android"]}]},
            {"id": 2, "filters": [{"type": "user", "key": "user_type", "values": ["paying"]},
                                  {"type": "known_user", "known": false}]},
            {"id": 3, "filters": [{"type": "platform", "platforms": ["ios"]}]}]"""
        val germanOrPaying = survey("""{"id": "a", "audience_ids": [1, 2]}""", audiences)
        val iosOnly = survey("""{"id": "b", "audience_ids": [3]}""", audiences)
        // en-US fails audience 1 and no trait is saved for audience 2. The test expects the iOS
        // filter to fail on this Android runtime.
        assertFalse(germanOrPaying.isTargeted())
        assertFalse(iosOnly.isTargeted())
        appLanguage = "de-AT"
        assertTrue("German, whatever the region", germanOrPaying.isTargeted())
        // French drops audience 1, so the paying trait alone must carry audience 2.
        appLanguage = "fr-FR"
        persistenceManager.saveTraits(listOf(UserTrait("user_type", "paying")))
        assertTrue(germanOrPaying.isTargeted())
        // The test expects a user_id trait to make the user known, which breaks audience 2's
        // known: false.
        persistenceManager.saveTraits(listOf(UserTrait("user_id", "42")))
        assertFalse("the paying audience holds unknown users only", germanOrPaying.isTargeted())
    }
}
