/*
 * Runs one survey at a time from start to end. startSurvey resets the per-survey state, records
 * the presentation, publishes the first point on surveyPointObservable and then starts
 * SurveyActivity. Each questionAnswered sends a respondent event and then either publishes the
 * following point or ends the survey. currentSurvey is the shared switch: while it is set a second
 * startSurvey is refused, and while it is null questionAnswered and surveyClosed do nothing.
 * finishSurvey clears it, closes every registered activity listener and posts onSurveyFinished.
 * previousPoints and submittedPointIds carry the back navigation and the overwrite flag between
 * calls.
 */
package com.talsano.surveys.presentation.base

import android.content.Context
import android.content.Intent
import android.os.Handler
import com.talsano.surveys.AnswerDetails
import com.talsano.surveys.EventManager
import com.talsano.surveys.PersistenceManager
import com.talsano.surveys.R
import com.talsano.surveys.SurveyActivity
import com.talsano.surveys.components.surveyLogic.SurveyLogic
import com.talsano.surveys.components.surveyLogic.SurveyLogicImpl
import com.talsano.surveys.core.providers.LocaleProvider
import com.talsano.surveys.entities.models.ContactAction
import com.talsano.surveys.entities.models.RespondentEvent
import com.talsano.surveys.entities.models.SurveyPointDisplayRequest
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.SurveyMessages
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.Workspace
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.entities.survey.theme.Theme
import com.talsano.surveys.entities.survey.translations.SurveyTranslation
import com.talsano.surveys.helpers.Observable
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.infrastructure.network.VisitData
import com.talsano.surveys.infrastructure.network.VisitorData
import com.talsano.surveys.infrastructure.network.ai.FollowUpQuestionRepository
import com.talsano.surveys.infrastructure.storage.TargetingStore
import com.talsano.surveys.infrastructure.storage.contacts.ContactsRepository
import com.talsano.surveys.infrastructure.storage.respondent.RespondentRepository
import com.talsano.surveys.infrastructure.storage.survey.SurveyAnswerFactory
import com.talsano.surveys.infrastructure.storage.survey.SurveyStore
import com.talsano.surveys.presentation.design.DisplayDesignFactory
import com.talsano.surveys.presentation.design.TalsanoDisplayDesignEngine
import com.talsano.surveys.utils.TimestampProvider
import java.util.UUID

/**
 * Runs the survey on screen: starts SurveyActivity for it, hands the activity each point to show,
 * records and sends the answers, follows the branching to the next point and ends the survey.
 * Every call comes on the main thread.
 */
internal class DisplayEngine(
    private val appContext: Context,
    private val persistenceManager: PersistenceManager,
    private val targetingStore: TargetingStore,
    private val respondentRepository: RespondentRepository,
    private val contactsRepository: ContactsRepository,
    private val eventManager: EventManager,
    private val viewDependencies: ViewDependencies,
    private val timestampProvider: TimestampProvider,
    private val mainHandler: Handler,
    val localeProvider: LocaleProvider,
    val followUpQuestionRepository: FollowUpQuestionRepository,
    val urlBuilder: UrlBuilder,
) {
    /**
     * showPoint publishes the first point before SurveyActivity is started, so the screen gets
     * that request only through the replayed latest value; finishSurvey clears it so an ended
     * survey's point is not handed on.
     */
    val surveyPointObservable = Observable<SurveyPointDisplayRequest>(replayLatest = true)
    /**
     * Shared with textRecallingManager below, so answers saved here are what question texts
     * recall; startSurvey empties it for each new survey.
     */
    val surveyStore = SurveyStore()
    val surveyAnswerFactory = SurveyAnswerFactory()
    val surveyLogic: SurveyLogic = SurveyLogicImpl()
    val textRecallingManager = TextRecallingManager(surveyStore)

    /**
     * Called once a survey has ended, whether finished or closed.
     */
    var onSurveyFinished: () -> Unit = {}

    /**
     * Non-null exactly while a survey runs; startSurvey sets it and finishSurvey resets it to
     * null.
     */
    var currentSurvey: Survey? = null
        private set
    private var workspace: Workspace? = null
    /**
     * A fresh random UUID per startSurvey; every answer event of one showing carries the same
     * value.
     */
    private var responseUuid = ""
    /**
     * Points left by moving forward, newest last; showPreviousQuestion pops from this end.
     */
    private val previousPoints = ArrayDeque<SurveyPoint>()
    /**
     * Ids of points whose answers were already sent once in this survey, used to mark resends as
     * overwrites.
     */
    private val submittedPointIds = mutableSetOf<Long>()
    /**
     * Keyed by id, so registering the same id again replaces the earlier listener; the linked map
     * keeps calls in registration order.
     */
    private val activityListeners = linkedMapOf<String, ActivityListener>()

    val defaultSurveyLanguage: String
        get() = currentSurvey?.networkSurvey?.language.orEmpty()

    /**
     * Only the workspace's translations whose id matches the running survey's id; empty when no
     * workspace is set.
     */
    val availableTranslations: List<SurveyTranslation>
        get() = workspace?.translations.orEmpty().filter { it.id == currentSurvey?.id }

    /**
     * The survey's own language always comes first; with language "en" and translations "de" and
     * "fr" this gives [en, de, fr], and with no translations the list has one entry.
     */
    val availableLanguages: List<String>
        get() = listOf(defaultSurveyLanguage) + availableTranslations.map { it.languageCode }

    val surveyMessages: SurveyMessages
        get() = currentSurvey?.networkSurvey?.messages ?: SurveyMessages()

    /**
     * Null when no workspace has been set.
     */
    val surveyFollowUpLimit: Int?
        get() = workspace?.followUpLimit

    private val surveySettings
        get() = currentSurvey?.networkSurvey?.settings

    /**
     * Shows survey unless another one is on screen.
     */
    fun startSurvey(survey: Survey, workspace: Workspace) {
        // Both checks return before anything changes, so a survey with no points is never marked
        // as seen or shown.
        if (currentSurvey != null) return
        val firstPoint = survey.points.firstOrNull() ?: return
        currentSurvey = survey
        this.workspace = workspace
        // The state reset happens before the first point is published, so text recall and back
        // navigation never see the previous survey's answers.
        responseUuid = UUID.randomUUID().toString()
        previousPoints.clear()
        submittedPointIds.clear()
        surveyStore.clear()
        recordPresentation(survey)
        showPoint(firstPoint, isNavigatingBack = false)
        // appContext is not an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK when starting
        // an activity from such a context.
        appContext.startActivity(
            Intent(appContext, SurveyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    private fun recordPresentation(survey: Survey) {
        val now = timestampProvider.currentTimeMillis()
        targetingStore.markSurveyAsSeen(survey.id)
        targetingStore.saveAnySurveyPresentedInSession(true)
        // Adding a pair to a map replaces this survey's entry, so only its latest time is kept;
        // {A: 100} + (A to 200) gives {A: 200}.
        targetingStore.saveLastPresentationTimes(targetingStore.loadLastPresentationTimes().orEmpty() + (survey.id to now))
        val firstTimes = targetingStore.loadFirstPresentationTimes().orEmpty()
        // The first presentation time is written only if this survey has none yet, so later
        // showings keep the earliest time.
        if (survey.id !in firstTimes) targetingStore.saveFirstPresentationTimes(firstTimes + (survey.id to now))
        // The same timestamp now goes to the targeting store, the respondent event and the contact
        // interaction.
        respondentRepository.addRespondentEvent(RespondentEvent.SurveySeen(survey.id, visitorData(), now))
        contactsRepository.addSurveyInteraction(ContactAction.SurveyInteraction.Interaction(survey.id, INTERACTION_SEEN, now))
        eventManager.surveySeen(survey.id)
    }

    private fun showPoint(point: SurveyPoint, isNavigatingBack: Boolean) {
        surveyPointObservable.notifyObservers(SurveyPointDisplayRequest(point, isNavigatingBack))
    }

    /**
     * Sends the answers, then shows the point that follows (the branching choice, else the next
     * one in order) or ends the survey after its last point.
     */
    fun questionAnswered(answerDetails: AnswerDetails) {
        // Does nothing when no survey is running, for example after finishSurvey.
        val survey = currentSurvey ?: return
        val point = answerDetails.surveyPoint
        val answers = answerDetails.answerAction.answers
        // The next point is found before the event is built, so the answers of the last point can
        // be flagged as finished.
        val nextPoint = findNextPoint(survey, point, answerDetails.answerAction.nextBranchingPointId)
        if (nextPoint == null) answers.forEach { it.finished = true }
        // add returns false when the id is already present; answering point 7, going back and
        // answering it again sends overwrite false the first time and true the second.
        val overwrite = !submittedPointIds.add(point.id)
        // Built once so the event and eventManager.questionAnswered report the same respondent
        // uuid.
        val visitorData = visitorData()
        respondentRepository.addRespondentEvent(
            RespondentEvent.QuestionAnswered(
                surveyId = survey.id,
                responseUuid = responseUuid,
                surveyPointId = point.id,
                visitorData = visitorData,
                visitData = VisitData(answerDetails.currentLanguage, timestampProvider.currentTimeMillis()),
                responses = answers,
                overwrite = overwrite,
                integrations = eventManager.onWillSendAnswer(),
                disclaimerAccepted = answerDetails.isDisclaimerAccepted,
                responseAttributes = null,
            )
        )
        eventManager.questionAnswered(responseUuid, visitorData.uuid, answerDetails)
        if (nextPoint == null) {
            finishSurvey()
        } else {
            // Only forward moves push onto previousPoints; going back pops without pushing.
            previousPoints.addLast(point)
            showPoint(nextPoint, isNavigatingBack = false)
        }
    }

    private fun findNextPoint(survey: Survey, point: SurveyPoint, branchingPointId: Long?): SurveyPoint? {
        // A close-button point ends the survey whatever the branching says.
        if (SurveyAnswerType.fromString(point.answerType) == SurveyAnswerType.BUTTON_CLOSE) return null
        // A branching id that matches no point gives null, which ends the survey.
        if (branchingPointId != null) return survey.points.find { it.id == branchingPointId }
        // With points [10, 20, 30], answering 20 finds index 1 and shows 30; answering 30 reads
        // index 3, gets null and ends the survey.
        val index = survey.points.indexOfFirst { it.id == point.id }
        return survey.points.getOrNull(index + 1)
    }

    fun showPreviousQuestion() {
        // On the first point the stack is empty and nothing is shown.
        val previous = previousPoints.removeLastOrNull() ?: return
        showPoint(previous, isNavigatingBack = true)
    }

    fun surveyClosed() {
        val survey = currentSurvey ?: return
        // The close is recorded as a contact interaction before the survey state is cleared, while
        // survey.id is still at hand.
        contactsRepository.addSurveyInteraction(
            ContactAction.SurveyInteraction.Interaction(survey.id, INTERACTION_CLOSED, timestampProvider.currentTimeMillis())
        )
        eventManager.surveyClosed(survey.id)
        finishSurvey()
    }

    private fun finishSurvey() {
        // Clearing currentSurvey first lets a new startSurvey proceed and makes later answer and
        // close calls return early.
        currentSurvey = null
        // Clears the replayed point so the ended survey is not shown again.
        surveyPointObservable.clearLatest()
        // The values are copied first, so a listener that calls clearActivityListener from
        // finishActivity does not change the map while it is being iterated.
        activityListeners.values.toList().forEach { it.finishActivity() }
        // Posted to the main handler, so onSurveyFinished runs after the current call has
        // returned.
        mainHandler.post { onSurveyFinished() }
    }

    /**
     * Read from persistenceManager on each call, so every event carries the current uuid and user
     * traits.
     */
    private fun visitorData() = VisitorData(
        uuid = persistenceManager.provideRespondent().uuid,
        userTraits = persistenceManager.provideUserTraits().associate { it.key to it.value },
    )

    fun setActivityListener(listener: ActivityListener, id: String) {
        activityListeners[id] = listener
    }

    fun clearActivityListener(id: String) {
        activityListeners.remove(id)
    }

    fun setLayoutDirection(layoutDirection: Int) {
        activityListeners.values.forEach { it.setLayoutDirection(layoutDirection) }
    }

    fun provideDesignFactory(): DisplayDesignFactory = TalsanoDisplayDesignEngine()

    fun getViewDependencies(): ViewDependencies = viewDependencies

    /**
     * The workspace's theme, or the SDK's own colours when it gives none.
     */
    fun getSurveyTheme(context: Context): Theme? = workspace?.theme ?: Theme(
        colorScheme = ColorScheme(
            answer = context.getColor(R.color.talsano_micro_answer),
            question = context.getColor(R.color.talsano_micro_question),
            background = context.getColor(R.color.talsano_micro_background),
            button = context.getColor(R.color.talsano_micro_button),
        )
    )

    fun isSurveyFullScreen(): Boolean = surveySettings?.isFullScreen == true

    fun shouldHideFooter(): Boolean = surveySettings?.hideFooter == true

    /**
     * Unlike the other settings, navigation buttons default to shown: a missing setting, or no
     * survey, compares as not false.
     */
    fun hasNavigationButtons(): Boolean = surveySettings?.hasNavigationButtons != false

    fun shouldShowProgressBar(): Boolean = surveySettings?.showProgressBar == true

    /**
     * The selector needs the setting and at least one translation, since availableLanguages always
     * holds the default language.
     */
    fun shouldShowLanguageSelector(): Boolean = surveySettings?.showLanguageSelector == true && availableLanguages.size > 1

    /**
     * False when no survey is running.
     */
    fun isFirstQuestion(point: SurveyPoint): Boolean = currentSurvey?.points?.firstOrNull()?.id == point.id

    fun wasQuestionAlreadySubmitted(point: SurveyPoint): Boolean = point.id in submittedPointIds

    /**
     * The share of the survey's points before this one, from 0 to 100.
     */
    fun getSurveyProgressInPercents(point: SurveyPoint): Int {
        // With 4 points the third (index 2) gives 200 / 4 = 50 and the last gives 75, so 100 is
        // never reached; a point not in the survey counts as index 0.
        val points = currentSurvey?.points ?: return 0
        val index = points.indexOfFirst { it.id == point.id }.coerceAtLeast(0)
        return index * 100 / points.size
    }

    private companion object {
        const val INTERACTION_SEEN = "seen"
        const val INTERACTION_CLOSED = "closed"
    }
}
