/*
 * Builds the SDK's whole object graph once per process and routes the app's calls into it: the
 * companion's init creates the single instance, and setUserTrait and invokeEvent move onto the
 * main thread before touching it. On construction a cached workspace, if there is one, is applied
 * at once; then a fresh one is fetched off the main thread, saved, applied and followed by a
 * targeting check. Applying a workspace rebuilds the survey list with its filters and reconfigures
 * contacts, delay triggers, interval targeting and backend targeting. A fetched workspace, an
 * event, an elapsed delay, a passed interval and loaded backend results all end in
 * challengeTargeting, which starts a survey only while none is on screen. Events that arrive
 * during a survey are saved as postponed and replayed once it finishes.
 */
package com.talsano.surveys

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.talsano.surveys.core.logging.LoggerConfig
import com.talsano.surveys.core.logging.createLogger
import com.talsano.surveys.core.models.ActiveEvent
import com.talsano.surveys.core.providers.DelayedEventProvider
import com.talsano.surveys.core.providers.LocaleProvider
import com.talsano.surveys.core.queue.TalsanoTaskScheduler
import com.talsano.surveys.core.utils.TalsanoExecutor
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.Workspace
import com.talsano.surveys.entities.survey.isContactMode
import com.talsano.surveys.helpers.ImageLoader
import com.talsano.surveys.helpers.NetworkStateProvider
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.infrastructure.network.TalsanoApiClient
import com.talsano.surveys.infrastructure.serialization.surveyJson
import com.talsano.surveys.infrastructure.storage.TalsanoBackendTargetingResultStore
import com.talsano.surveys.infrastructure.storage.TalsanoSuggestionsRepository
import com.talsano.surveys.infrastructure.storage.TargetingStore
import com.talsano.surveys.infrastructure.storage.contacts.AuthenticationEnforcement
import com.talsano.surveys.infrastructure.storage.contacts.BackendTargetingState
import com.talsano.surveys.infrastructure.storage.contacts.TalsanoContactAttributesThrottle
import com.talsano.surveys.infrastructure.storage.contacts.TalsanoContactEventsThrottle
import com.talsano.surveys.infrastructure.storage.contacts.TalsanoContactsRepository
import com.talsano.surveys.infrastructure.storage.respondent.TalsanoRespondentRepository
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.UrlBuilder
import com.talsano.surveys.presentation.theming.TalsanoFontProvider
import com.talsano.surveys.targeting.BackendTargetingResultLoader
import com.talsano.surveys.targeting.EventDelayTargetingImpl
import com.talsano.surveys.targeting.EventDelayTrigger
import com.talsano.surveys.targeting.TalsanoTimeIntervalTargeting
import com.talsano.surveys.targeting.TargetingFiltersFactory
import com.talsano.surveys.traits.UserTrait
import com.talsano.surveys.utils.AndroidScreenOrientationProviderImpl
import com.talsano.surveys.utils.AppLifecycleProvider
import com.talsano.surveys.utils.TalsanoAppStateProvider
import com.talsano.surveys.utils.TimestampProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * The surveys SDK. The app sets its workspace key, then calls init once; after that it passes on
 * its user traits (setUserTrait) and events (invokeEvent). The SDK fetches the workspace's surveys
 * from the surveys server (the talsano_api_base_url setting) and shows the first survey whose
 * targeting rules hold, on SurveyActivity.
 *
 * All of the SDK's own work runs on the main thread; only the network calls run off it.
 */
class Talsano private constructor(application: Application, private val workspaceKey: String) {

    /**
     * Posts work from other threads onto the main looper; runOnMain, EventManager and
     * DisplayEngine all share this one handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others, such as a workspace
     * fetch and a backend targeting load; both launches also catch their own exceptions.
     */
    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val logger = createLogger(SDK_VERSION, LoggerConfig(enabled = true))
    private val timestampProvider = TimestampProvider.SYSTEM
    /**
     * One shared store that also serves as contact store, respondent provider and user traits
     * provider below, so those components all read the same saved state.
     */
    private val persistenceManager = PersistenceManager(application)
    /**
     * Built over persistenceManager; it supplies most of the filter providers and holds the
     * postponed event used by onSurveyFinished.
     */
    private val targetingStore = TargetingStore(persistenceManager)
    /**
     * The same client also serves as contactsApi and as followUpQuestionRepository, so every
     * server call uses this base URL and workspace key.
     */
    private val apiClient = TalsanoApiClient(
        application.getString(R.string.talsano_api_base_url),
        workspaceKey,
        Dispatchers.IO,
    )
    private val appLifecycleProvider = AppLifecycleProvider(application)
    private val appStateProvider = TalsanoAppStateProvider(NetworkStateProvider(application), appLifecycleProvider)
    private val respondentRepository = TalsanoRespondentRepository(
        apiClient, persistenceManager, TalsanoTaskScheduler(), appStateProvider, logger
    )
    private val backendTargetingResultStore = TalsanoBackendTargetingResultStore(timestampProvider)
    private val contactsRepository = TalsanoContactsRepository(
        contactsApi = apiClient,
        contactStore = persistenceManager,
        targetingResultStore = backendTargetingResultStore,
        taskScheduler = TalsanoTaskScheduler(),
        eventsThrottle = TalsanoContactEventsThrottle(persistenceManager, Dispatchers.Default),
        respondentProvider = persistenceManager,
        userTraitsProvider = persistenceManager,
        appStateProvider = appStateProvider,
        timestampProvider = timestampProvider,
        logger = logger,
        ioDispatcher = Dispatchers.IO,
    )
    /**
     * Decides which traits actually reach contactsRepository; see saveUserTrait.
     */
    private val attributesThrottle = TalsanoContactAttributesThrottle(
        persistenceManager, contactsRepository, timestampProvider, TalsanoExecutor(), Dispatchers.Default
    )
    private val suggestionsRepository = TalsanoSuggestionsRepository(apiClient, logger, Dispatchers.IO)
    private val eventDelayTargeting = EventDelayTargetingImpl(timestampProvider, logger, Dispatchers.Main)
    private val timeIntervalTargeting =
        TalsanoTimeIntervalTargeting(timestampProvider, appLifecycleProvider, logger, Dispatchers.Main)
    private val backendTargetingResultLoader = BackendTargetingResultLoader(
        backendTargetingResultStore,
        contactsRepository,
        BackendTargetingResultLoader.defaultBackoffStrategy(),
        logger,
    )
    /**
     * Reads the default locale on every call, so a locale change shows up at the next targeting
     * check; a US English default gives "en-US".
     */
    private val localeProvider = object : LocaleProvider {
        override fun getAppLanguage(): String = Locale.getDefault().toLanguageTag()
    }
    /**
     * Used in applyWorkspace to build each survey's display filters and each audience's filters.
     */
    private val filtersFactory = TargetingFiltersFactory(
        activeScreenProvider = targetingStore,
        activeEventProvider = targetingStore,
        userTraitsProvider = persistenceManager,
        seenSurveysProvider = targetingStore,
        presentationTimesProvider = targetingStore,
        delayedEventProvider = object : DelayedEventProvider {
            // Forwards to eventDelayTargeting, so the filters see the delays it is tracking.
            override fun provideDelayedEventsForSurvey(surveyId: String) =
                eventDelayTargeting.provideDelayedEventsForSurvey(surveyId)
        },
        localeProvider = localeProvider,
        screenOrientationProvider = AndroidScreenOrientationProviderImpl(application, logger),
        presentationStateProvider = targetingStore,
        surveyChanceStore = targetingStore,
        timestampProvider = timestampProvider,
        backendTargetingResultProvider = backendTargetingResultStore,
        logger = logger,
    )
    private val eventManager = EventManager(mainHandler, persistenceManager)

    internal val displayEngine = DisplayEngine(
        appContext = application,
        persistenceManager = persistenceManager,
        targetingStore = targetingStore,
        respondentRepository = respondentRepository,
        contactsRepository = contactsRepository,
        eventManager = eventManager,
        viewDependencies = ViewDependencies(TalsanoFontProvider(persistenceManager, logger), ImageLoader()),
        timestampProvider = timestampProvider,
        mainHandler = mainHandler,
        localeProvider = localeProvider,
        followUpQuestionRepository = apiClient,
        urlBuilder = UrlBuilder(application.getString(R.string.talsano_powered_by_url)),
    )

    /**
     * Null until a workspace is applied; challengeTargeting does nothing while it is null.
     */
    private var workspace: Workspace? = null
    /**
     * Kept in workspace order, and challengeTargeting shows the first one that is targeted, so
     * this order sets the priority.
     */
    private var surveys: List<Survey> = emptyList()

    /**
     * The callbacks are wired before any workspace is applied, because applyWorkspace sets up
     * delay triggers and starts interval targeting, and those can invoke them. The cached
     * workspace is applied before the fetch so that surveys can target before the network answers.
     */
    init {
        respondentRepository.init()
        contactsRepository.init()
        eventDelayTargeting.onDelayElapsed = {
            challengeTargeting()
            eventDelayTargeting.removeOutdatedEvents()
        }
        timeIntervalTargeting.onTimePassed = ::challengeTargeting
        displayEngine.onSurveyFinished = ::onSurveyFinished
        persistenceManager.getWorkspace()?.let(::applyWorkspace)
        fetchWorkspace()
    }

    /**
     * Only the network call runs on IO; decoding, saving and applying run back on the main thread.
     */
    private fun fetchWorkspace() {
        mainScope.launch {
            try {
                val workspaceJson = withContext(Dispatchers.IO) { apiClient.fetchWorkspace() }
                // Decoding comes before saving, so JSON that fails to parse throws into the catch
                // and is never stored; the workspace applied earlier then stays in effect.
                val fetched = surveyJson.decodeFromString(Workspace.serializer(), workspaceJson)
                persistenceManager.saveWorkspace(workspaceKey, workspaceJson)
                logger.info("Workspace", "Workspace loaded: ${fetched.surveys.size} surveys")
                applyWorkspace(fetched)
                challengeTargeting()
            } catch (e: Exception) {
                logger.error("Workspace", "Failed to load the workspace", e)
            }
        }
    }

    private fun applyWorkspace(workspace: Workspace) {
        this.workspace = workspace
        // Each survey gets only the audiences whose ids it lists. For example, audienceIds [2]
        // with workspace audiences 1, 2 and 3 gives one audience and one audience filter list,
        // while the display filters still receive all three audiences.
        surveys = workspace.surveys.map { networkSurvey ->
            val audiences = workspace.audiences.filter { it.id in networkSurvey.audienceIds }
            Survey(
                networkSurvey = networkSurvey,
                audiences = audiences,
                displayFilters = filtersFactory.createDisplayFilters(networkSurvey, workspace.audiences),
                audienceFilters = audiences.map(filtersFactory::createAudienceFilters),
            )
        }
        suggestionsRepository.updateSuggestionsFrom(workspace)
        // Both contact settings are set before loadBackendTargeting runs its
        // isBackendTargetingAllowed check.
        contactsRepository.backendTargetingState =
            if (workspace.backendTargetingEnabled) BackendTargetingState.ENABLED else BackendTargetingState.DISABLED
        contactsRepository.authenticationEnforcement =
            if (workspace.authenticationRequired) AuthenticationEnforcement.REQUIRED else AuthenticationEnforcement.OPTIONAL
        // Only events with a delay above zero become triggers, and a null delay counts as 0. For
        // example, delays null, 0 and 5000 give one trigger of 5000 ms; the filter is also what
        // lets the !! pass.
        eventDelayTargeting.setupDelayTriggers(
            workspace.surveys.flatMap { survey ->
                survey.events.filter { (it.delayMs ?: 0L) > 0L }.map { EventDelayTrigger(it.name, survey.id, it.delayMs!!) }
            }
        )
        timeIntervalTargeting.start()
        loadBackendTargeting(workspace)
    }

    /**
     * Asks the server about the surveys it targets, once the user may be targeted that way.
     */
    private fun loadBackendTargeting(workspace: Workspace) {
        // Returns early when backend targeting is not allowed or no survey is in contact mode; no
        // coroutine is launched in either case.
        if (!contactsRepository.isBackendTargetingAllowed) return
        val contactSurveys = surveys.filter { isContactMode(it.networkSurvey, workspace.audiences) }
        if (contactSurveys.isEmpty()) return
        mainScope.launch {
            try {
                backendTargetingResultLoader.loadResultsFor(contactSurveys)
                // Rechecks targeting, because the newly loaded results can make a survey eligible.
                challengeTargeting()
            } catch (e: Exception) {
                logger.error("Targeting", "Failed to load targeting results", e)
            }
        }
    }

    /**
     * Shows the first survey whose targeting rules all hold, unless one is on screen.
     */
    private fun challengeTargeting() {
        val currentWorkspace = workspace ?: return
        // Only one survey is shown at a time; an event arriving meanwhile is postponed in
        // onEventInvoked.
        if (displayEngine.currentSurvey != null) return
        val survey = surveys.firstOrNull { it.isTargeted() } ?: return
        logger.info("Targeting", "Showing survey ${survey.id}")
        displayEngine.startSurvey(survey, currentWorkspace)
    }

    private fun onSurveyFinished() {
        // An event that came while a survey was on screen gets its chance now.
        val postponed = targetingStore.providePostponedEvent() ?: return
        targetingStore.clearPostponedEvent()
        activateEvent(postponed)
    }

    private fun onEventInvoked(name: String, properties: Map<String, String>) {
        val now = timestampProvider.currentTimeMillis()
        // The occurrence is recorded, and the suggestions and contacts repositories get the event,
        // even when the event is postponed; only activation waits.
        val event = ActiveEvent(name, properties, now, targetingStore.recordEventOccurrence(name, now))
        suggestionsRepository.addEventSuggestionFor(event)
        contactsRepository.addEvent(event)
        if (displayEngine.currentSurvey != null) {
            targetingStore.savePostponedEvent(event)
        } else {
            activateEvent(event)
        }
    }

    /**
     * The event is saved as active before challengeTargeting runs, so the filters that check
     * active events see it; its delay triggers are scheduled in the same step.
     */
    private fun activateEvent(event: ActiveEvent) {
        targetingStore.saveActiveEvent(event)
        eventDelayTargeting.scheduleDelayFor(event)
        challengeTargeting()
    }

    /**
     * The throttle timestamps are updated and the traits saved first. Then only the traits the
     * throttle marks ready are sent, together with the previously saved traits for comparison.
     */
    private fun saveUserTrait(trait: UserTrait) {
        val savedTraits = persistenceManager.provideUserTraits()
        val updatedTraits = attributesThrottle.updateThrottleTimestamps(listOf(trait), savedTraits)
        persistenceManager.saveTraits(updatedTraits)
        contactsRepository.updateUserTraits(attributesThrottle.getTraitsReadyToSend(updatedTraits), savedTraits)
    }

    companion object {
        private const val SDK_VERSION = "1.0.0"

        /**
         * Read only by init; changing it after init has no effect on the running instance.
         */
        private var workspaceKey: String? = null

        /**
         * The SDK once init ran, else null.
         */
        @Volatile
        @JvmStatic
        var instance: Talsano? = null
            private set

        /**
         * The key of the workspace whose surveys the app shows; must be set before init.
         */
        @JvmStatic
        fun setWorkspaceKey(key: String) {
            workspaceKey = key
        }

        /**
         * Starts the SDK; later calls do nothing. Call on the main thread.
         */
        @JvmStatic
        fun init(context: Context) {
            // A repeated init returns at once, even if setWorkspaceKey was given a different key
            // in between.
            if (instance != null) return
            // Throws IllegalStateException with this message when no key was set.
            val key = checkNotNull(workspaceKey) { "Talsano.setWorkspaceKey must be called before Talsano.init" }
            // Holds the application context, not the caller's context.
            instance = Talsano(context.applicationContext as Application, key)
        }

        /**
         * Saves a trait of the user, which audiences can target; dropped before init.
         */
        @JvmStatic
        fun setUserTrait(trait: UserTrait) {
            // Before init the trait is dropped, not queued.
            val sdk = instance ?: return
            sdk.runOnMain { sdk.saveUserTrait(trait) }
        }

        /**
         * Tells the SDK an event happened, which may trigger a survey; dropped before init.
         */
        @JvmStatic
        @JvmOverloads
        fun invokeEvent(name: String, properties: Map<String, String> = emptyMap()) {
            val sdk = instance ?: return
            // Before init the event is dropped, not queued.
            sdk.runOnMain { sdk.onEventInvoked(name, properties) }
        }
    }

    private fun runOnMain(action: () -> Unit) {
        // On the main thread the action runs at once, before the caller returns; from other
        // threads it is posted and runs later, in post order.
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }
}
