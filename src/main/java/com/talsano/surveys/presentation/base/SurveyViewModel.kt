/*
 * Builds and drives the view models for a survey's pages. For a given survey point it picks a
 * translation for the preferred language, translates the points and messages, and makes one
 * question view model per point based on its answer type. Per-point and per-page Bundles are kept
 * across page rebuilds, and enterPage reads them, so a save only has an effect if it happens
 * before the next enterPage. A submitted answer passes through the display engine's answer
 * factory, answer store and branch resolver, and the engine is then notified. Most other members
 * delegate to the display engine for navigation, theme, header and button setup.
 */
package com.talsano.surveys.presentation.base

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.talsano.surveys.AnswerDetails
import com.talsano.surveys.components.branchLogic.BranchLogicResolver
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.SurveyMessages
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.Theme
import com.talsano.surveys.entities.survey.theme.ThemeSettings
import com.talsano.surveys.entities.survey.translations.SurveyTranslation
import com.talsano.surveys.presentation.base.micro.ButtonTextResolver
import com.talsano.surveys.presentation.csat.CsatQuestionViewModel
import com.talsano.surveys.presentation.cta.CtaQuestionViewModel
import com.talsano.surveys.presentation.date.DateQuestionViewModel
import com.talsano.surveys.presentation.form.FormQuestionViewModel
import com.talsano.surveys.presentation.matrix.MatrixQuestionViewModel
import com.talsano.surveys.presentation.multiple.MultipleChoiceQuestionViewModel
import com.talsano.surveys.presentation.nps.NpsQuestionViewModel
import com.talsano.surveys.presentation.numerical.NumericalQuestionViewModel
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.SurveyPageAnswer
import com.talsano.surveys.presentation.page.SurveyPageConfiguration
import com.talsano.surveys.presentation.page.SurveyPageContentViewFactory
import com.talsano.surveys.presentation.page.SurveyPageViewModel
import com.talsano.surveys.presentation.shape.ShapeQuestionViewModel
import com.talsano.surveys.presentation.single.SingleChoiceQuestionViewModel
import com.talsano.surveys.presentation.smileyscale.SmileyScaleQuestionViewModel
import com.talsano.surveys.presentation.text.TextQuestionViewModel
import com.talsano.surveys.presentation.widget.SubmitViewConfiguration
import com.talsano.surveys.presentation.widget.SurveyHeaderBindingData
import com.talsano.surveys.utils.FeatureFlags
import com.talsano.surveys.utils.LayoutDirectionProvider
import com.talsano.surveys.utils.LocaleUtils
import com.talsano.surveys.utils.OpenIntentsUtils
import com.talsano.surveys.utils.TalsanoLocalDate

import java.util.Calendar

/**
 * Holds the session state for one survey screen: the current page, the user's chosen language and
 * saved UI Bundles, with the display engine doing the survey logic.
 */
internal class SurveyViewModel(
    private val displayEngine: DisplayEngine,
    private val layoutDirectionProvider: LayoutDirectionProvider
) : BaseViewModel() {

    /**
     * Set by enterPage and read by onPageSubmit for the language code; it stays null until the
     * first page is entered.
     */
    private var currentPageVm: SurveyPageViewModel? = null
    /**
     * Null until onLanguageSelected runs; once set, it overrides the app language for every later
     * lookup.
     */
    private var selectedLanguage: String? = null

    /**
     * Keyed by survey point id; a second save for the same id replaces the first, and nothing here
     * removes entries.
     */
    private val surveyPointUiState = mutableMapOf<Long, Bundle>()
    /**
     * Keyed by page id; restoreDisclaimerAccepted looks it up with the id of a page's first point.
     */
    private val surveyPagesState = mutableMapOf<Long, Bundle>()

    /**
     * The user's chosen language wins, and the app language from the locale provider is the
     * fallback.
     */
    val preferredLanguage: String
        get() = selectedLanguage
            ?: displayEngine.localeProvider.getAppLanguage()

    /**
     * Recomputed on each read, so it follows preferredLanguage after a language change.
     */
    val layoutDirection: Int
        get() = layoutDirectionProvider.getLayoutDirection(preferredLanguage)

    fun savePointState(pointId: Long, state: Bundle) {
        surveyPointUiState[pointId] = state
    }

    /**
     * Returns null when nothing was saved for this id, and question view models receive that null
     * as their saved state.
     */
    fun restorePointState(pointId: Long): Bundle? = surveyPointUiState[pointId]

    fun savePageState(pageId: Long, state: Bundle) {
        surveyPagesState[pageId] = state
    }

    fun restorePageState(pageId: Long): Bundle? = surveyPagesState[pageId]

    /**
     * The layout direction is applied before anything is built; the translation is then found once
     * and shared by the point translation, the messages and the language code, so all questions on
     * a page use the same language.
     */
    internal fun enterPage(surveyPoint: SurveyPoint): SurveyPageViewModel {
        displayEngine.setLayoutDirection(layoutDirection)
        val surveyTranslation = findSurveyTranslation()
        val resolvedPoints = pointsForPage(surveyPoint)
            .map { translatePoint(it, surveyTranslation) }
        val surveyMessages = getSurveyMessages(surveyTranslation)
        val languageCode = resolveCurrentLanguageCode(surveyTranslation)

        val resolvedQuestions = resolvedPoints.map { point ->
            createQuestionViewModel(point, surveyMessages, languageCode)
        }
        // The page configuration and the disclaimer come from the first point only; first() throws
        // NoSuchElementException if the page has no points.
        val firstPoint = resolvedPoints.first()
        val pageViewModel = SurveyPageViewModel(
            surveyViewModel = this,
            pageConfiguration = getPageConfiguration(firstPoint),
            viewDependencies = displayEngine.getViewDependencies(),
            questionViewModels = resolvedQuestions,
            currentLanguageCode = languageCode,
            surveyMessages = surveyMessages,
            disclaimerSettings = firstPoint.disclaimerSettings,
            initialDisclaimerAccepted = restoreDisclaimerAccepted(firstPoint)
        )
        // Kept so that onPageSubmit can report the language code this page was built with.
        currentPageVm = pageViewModel
        return pageViewModel
    }

    /**
     * Returns null when there is no survey or when the preferred language equals the default
     * survey language, which means the default texts are used. For example, with preferred "de"
     * and default "en", LocaleUtils searches availableTranslations for a "de" match.
     */
    private fun findSurveyTranslation(): SurveyTranslation? {
        val survey = displayEngine.currentSurvey ?: return null
        val preferredLanguage = preferredLanguage
        // This is a plain string equality, so codes that differ only in region or case still go
        // through the translation lookup.
        return if (preferredLanguage == displayEngine.defaultSurveyLanguage) {
            null
        } else {
            LocaleUtils.findMatchingTranslation(
                surveyId = survey.id,
                locale = preferredLanguage,
                translations = displayEngine.availableTranslations
            )
        }
    }

    /**
     * With the flag off, the page holds only the given point. With it on, the result is every
     * survey point whose answer type the page factory supports, in survey order, whatever point
     * was passed in.
     */
    private fun pointsForPage(surveyPoint: SurveyPoint): List<SurveyPoint> {
        if (!FeatureFlags.isMultipleQuestionsPerPageEnabled) {
            return listOf(surveyPoint)
        }
        // Without a current survey, the page falls back to the given point alone.
        val survey = displayEngine.currentSurvey ?: return listOf(surveyPoint)
        val supportedTypes = survey.points.filter {
            SurveyPageContentViewFactory.isSupportedType(it.answerType)
        }
        return supportedTypes
    }

    private fun translatePoint(
        surveyPoint: SurveyPoint,
        surveyTranslation: SurveyTranslation?
    ): SurveyPoint {
        if (surveyTranslation == null) return surveyPoint
        // Point translations are matched by point id; a point with no match, or a null points
        // list, keeps its original texts.
        val pointTranslation = surveyTranslation.points?.find { it.id == surveyPoint.id }
        return if (pointTranslation != null) {
            surveyPoint.translatedWith(pointTranslation)
        } else {
            surveyPoint
        }
    }

    /**
     * Translated messages are layered onto the default-language messages; without a translation or
     * its messages, the defaults are returned unchanged.
     */
    private fun getSurveyMessages(surveyTranslation: SurveyTranslation?): SurveyMessages {
        val defaultLanguageMessages = displayEngine.surveyMessages
        if (surveyTranslation == null) return defaultLanguageMessages
        val translatedMessages = surveyTranslation.settings?.messages
        return if (translatedMessages != null) {
            defaultLanguageMessages.translatedWith(translatedMessages)
        } else {
            defaultLanguageMessages
        }
    }

    private fun resolveCurrentLanguageCode(surveyTranslation: SurveyTranslation?): String {
        // The translation's language code is used when there is one, and the default survey
        // language otherwise, so the result is never null.
        return surveyTranslation?.languageCode ?: displayEngine.defaultSurveyLanguage
    }

    /**
     * Returns false when no Bundle was saved for this id or the key is absent.
     */
    private fun restoreDisclaimerAccepted(surveyPoint: SurveyPoint): Boolean =
        restorePageState(surveyPoint.id)?.getBoolean(KEY_DISCLAIMER_ACCEPTED) ?: false

    /**
     * Casts each point to the class its answer type expects, so a mismatch throws
     * ClassCastException, and an unlisted type throws IllegalArgumentException. CTA view models
     * get no saved state.
     */
    private fun createQuestionViewModel(
        surveyPoint: SurveyPoint,
        surveyMessages: SurveyMessages,
        currentLanguageCode: String,
    ): QuestionViewModel {
        val texts = resolveQuestionTexts(surveyPoint, surveyMessages)
        val savedState = restorePointState(surveyPoint.id)
        return when (SurveyAnswerType.fromString(surveyPoint.answerType)) {
            SurveyAnswerType.SINGLE -> SingleChoiceQuestionViewModel(
                surveyPoint as SurveyQuestionSurveyPoint,
                texts,
                savedState
            )
            SurveyAnswerType.MULTIPLE -> MultipleChoiceQuestionViewModel(
                surveyPoint as SurveyQuestionSurveyPoint,
                texts,
                savedState
            )
            SurveyAnswerType.NPS -> NpsQuestionViewModel(
                surveyPoint as SurveyNpsSurveyPoint,
                texts,
                savedState
            )
            SurveyAnswerType.SMILEY_SCALE -> SmileyScaleQuestionViewModel(
                surveyPoint as SurveyQuestionSurveyPoint,
                texts,
                savedState
            )
            SurveyAnswerType.CSAT -> CsatQuestionViewModel(
                surveyPoint as SurveyQuestionSurveyPoint,
                texts,
                savedState
            )
            SurveyAnswerType.NUMERICAL -> NumericalQuestionViewModel(
                surveyPoint as SurveyQuestionSurveyPoint,
                texts,
                savedState
            )
            SurveyAnswerType.SHAPE -> ShapeQuestionViewModel(
                surveyPoint as SurveyQuestionSurveyPoint,
                texts,
                savedState
            )
            // The initial date is the device's current date at the moment the view model is
            // created.
            SurveyAnswerType.DATE -> DateQuestionViewModel(
                surveyPoint as SurveyQuestionSurveyPoint,
                texts,
                initialDate = TalsanoLocalDate.fromCalendar(Calendar.getInstance()),
                savedState
            )
            // Only text questions get the follow-up repository, the survey language and the
            // follow-up limit.
            SurveyAnswerType.TEXT -> TextQuestionViewModel(
                surveyPoint = surveyPoint as SurveyQuestionSurveyPoint,
                resolvedTexts = texts,
                followUpQuestionRepository = displayEngine.followUpQuestionRepository,
                surveyLanguage = currentLanguageCode,
                followUpLimit = displayEngine.surveyFollowUpLimit,
                savedState = savedState
            )
            SurveyAnswerType.MATRIX -> MatrixQuestionViewModel(
                surveyPoint as SurveyQuestionSurveyPoint,
                texts,
                savedState
            )
            SurveyAnswerType.FORM -> FormQuestionViewModel(
                surveyPoint as SurveyFormSurveyPoint,
                texts,
                savedState
            )
            SurveyAnswerType.BUTTON_NEXT,
            SurveyAnswerType.BUTTON_LINK,
            SurveyAnswerType.BUTTON_CLOSE -> CtaQuestionViewModel(
                surveyPoint as SurveyCtaSurveyPoint,
                texts
            )
            else -> throw IllegalArgumentException("Unsupported answer type: ${surveyPoint.answerType}")
        }
    }

    /**
     * Tags in the title and description are replaced by the text recalling manager; any null
     * result or message becomes an empty string.
     */
    private fun resolveQuestionTexts(
        surveyPoint: SurveyPoint,
        surveyMessages: SurveyMessages
    ): ResolvedQuestionTexts {
        val textRecallingManager = displayEngine.textRecallingManager
        return ResolvedQuestionTexts(
            title = textRecallingManager.replaceTags(surveyPoint.content).orEmpty(),
            introduction = textRecallingManager.replaceTags(surveyPoint.description).orEmpty(),
            answerRequiredLabel = surveyMessages.answerRequiredText.orEmpty(),
            commentHint = surveyMessages.inputTextPlaceholder.orEmpty(),
        )
    }

    private fun getPageConfiguration(surveyPoint: SurveyPoint) = SurveyPageConfiguration(
        isFullScreen = displayEngine.isSurveyFullScreen(),
        isFooterVisible = !displayEngine.shouldHideFooter(),
        hasNavigationButtons = displayEngine.hasNavigationButtons(),
        isFirstSurveyPoint = displayEngine.isFirstQuestion(surveyPoint),
    )

    // Only single-question pages are submitted here; multi-question pages are ignored.
    internal fun onPageSubmit(pageAnswer: SurveyPageAnswer) {
        // When the flag is on, this returns before anything is saved or reported.
        if (FeatureFlags.isMultipleQuestionsPerPageEnabled) return
        val survey = displayEngine.currentSurvey ?: return
        // Only the first point answer is used; first() throws if the page answer list is empty.
        val pointAnswer = pageAnswer.pointAnswers.first()
        val answers = pointAnswer.answers
        // An answer for a point id not found in the survey is dropped silently, with no save and
        // no engine notification.
        val point = survey.points.find { it.id == pointAnswer.pointId } ?: return

        val answer = displayEngine.surveyAnswerFactory.create(point, answers)
        // The answer is stored before branching is resolved and before the engine is told to move
        // on.
        displayEngine.surveyStore.saveAnswer(answer)

        // The next point id is derived from this point's answers and the survey logic; it goes
        // into the action that questionAnswered receives.
        val nextBranchingPointId = BranchLogicResolver.resolve(point, answers, displayEngine.surveyLogic)
        val action = SurveyAnswerAction(answers, nextBranchingPointId, point.id)
        displayEngine.questionAnswered(
            AnswerDetails(
                answerAction = action,
                surveyPoint = point,
                survey = survey,
                currentLanguage = currentPageVm?.currentLanguageCode,
                isDisclaimerAccepted = pageAnswer.disclaimerAccepted
            )
        )
    }

    fun onPageBack() {
        displayEngine.showPreviousQuestion()
    }

    fun onSurveyClosed() {
        displayEngine.surveyClosed()
    }

    /**
     * Only the layout direction is updated right away; a page that is already built keeps its
     * texts until enterPage runs again.
     */
    fun onLanguageSelected(langCode: String) {
        selectedLanguage = langCode
        displayEngine.setLayoutDirection(layoutDirection)
    }

    fun onPoweredByClick(activity: Activity) {
        // Does nothing when there is no current survey; otherwise it opens a URL built from the
        // survey id.
        displayEngine.currentSurvey?.let {
            val url = displayEngine.urlBuilder.buildPoweredByTalsanoUrl(it.id)
            OpenIntentsUtils.openLink(activity, url)
        }
    }

    fun wasQuestionAlreadySubmitted(point: SurveyPoint): Boolean =
        displayEngine.wasQuestionAlreadySubmitted(point)

    fun getSurveyTheme(context: Context): Theme? = displayEngine.getSurveyTheme(context)

    /**
     * Falls back to empty theme settings when the engine has no theme; the progress value comes
     * from the engine for this point.
     */
    fun getSurveyHeaderBindingData(
        context: Context,
        surveyPoint: SurveyPoint,
        currentLanguage: String?
    ): SurveyHeaderBindingData =
        SurveyHeaderBindingData(
            surveyThemeSettings = displayEngine.getSurveyTheme(context)?.settings ?: ThemeSettings.empty(),
            imageLoader = displayEngine.getViewDependencies().imageLoader,
            showProgress = displayEngine.shouldShowProgressBar(),
            progress = displayEngine.getSurveyProgressInPercents(surveyPoint),
            showLanguageSelection = displayEngine.shouldShowLanguageSelector(),
            availableLanguages = displayEngine.availableLanguages,
            currentLanguage = currentLanguage
        )

    /**
     * A page with several questions uses the generic submit text; a single-question page gets text
     * resolved for that specific point.
     */
    internal fun getSubmitViewConfiguration(
        context: Context,
        surveyPoint: SurveyPoint,
        messages: SurveyMessages,
        isMultiQuestion: Boolean,
    ): SubmitViewConfiguration {
        val buttonTextResolver = ButtonTextResolver(messages)
        val submitButtonText = if (isMultiQuestion) {
            buttonTextResolver.resolveGenericSubmitText(context)
        } else {
            buttonTextResolver.resolveSubmitButtonText(context, surveyPoint)
        }
        return SubmitViewConfiguration(
            backButtonText = buttonTextResolver.resolveBackButtonText(context),
            submitButtonText = submitButtonText,
            showSubmitButton = displayEngine.hasNavigationButtons(),
            isFirstQuestionOnScreen = displayEngine.isFirstQuestion(surveyPoint),
            allowToShowBackButton = displayEngine.isFirstQuestion(surveyPoint) && !displayEngine.wasQuestionAlreadySubmitted(
                surveyPoint
            ),
            shouldShowTalsanoLogo = !displayEngine.shouldHideFooter()
        )
    }

    companion object {
        /**
         * The Bundle key that restoreDisclaimerAccepted reads from the saved page state.
         */
        const val KEY_DISCLAIMER_ACCEPTED = "PAGE_DISCLAIMER_ACCEPTED"
    }
}
