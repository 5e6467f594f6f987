/*
 * Coordinates one survey page that holds one or more question view models, and forwards page
 * actions to the shared SurveyViewModel. The init block connects each question's validation,
 * auto-submit and submit-interception callbacks back to this page. Page validity combines the
 * questions' states with an optional disclaimer checkbox. Submitting goes from onSubmit, through
 * optional interception by a lone SubmitInterceptingQuestion, to submitPageAnswer, which sends a
 * SurveyPageAnswer and may then request a link open. The disclaimerAccepted flag is read by
 * validation, binding data, submission and saved state alike.
 */
package com.talsano.surveys.presentation.page

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyMessages
import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.cta.ButtonLinkCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.questions.getCheckboxStateToSend
import com.talsano.surveys.entities.survey.theme.Theme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.SurveyViewModel
import com.talsano.surveys.utils.FeatureFlags

internal class SurveyPageViewModel(
    private val surveyViewModel: SurveyViewModel,
    private val pageConfiguration: SurveyPageConfiguration,
    val viewDependencies: ViewDependencies,
    val questionViewModels: List<QuestionViewModel>,
    val currentLanguageCode: String?,
    private val surveyMessages: SurveyMessages,
    private val disclaimerSettings: DisclaimerSettings?,
    initialDisclaimerAccepted: Boolean = false
) {

    /**
     * Changed only through onDisclaimerToggle, which also notifies onValidationChanged.
     */
    var disclaimerAccepted: Boolean = initialDisclaimerAccepted
        private set

    var onOpenLinkRequested: ((ButtonLinkCtaSettings) -> Unit)? = null
    var onValidationChanged: (() -> Unit)? = null

    init {
        // The callbacks read onValidationChanged only when they run, so a listener assigned after
        // construction still receives events from every question.
        questionViewModels.forEach { vm ->
            vm.onValidationChanged = { onValidationChanged?.invoke() }
            vm.onAutoSubmitRequested = {
                tryAutoSubmit(vm)
            }

            if (vm is SubmitInterceptingQuestion) {
                // Calls submitPageAnswer directly rather than onSubmit, so the question that
                // triggered this is not asked to intercept its own submit again; validation is
                // still re-checked there.
                vm.onSubmitRequested = { submitPageAnswer() }
            }
        }
    }

    /**
     * The header and submit configuration come from the first question's point alone, even when
     * the page holds several questions.
     */
    fun getBindingData(context: Context): SurveyPageView.BindingData {
        return SurveyPageView.BindingData(
            surveyHeaderBindingData = surveyViewModel.getSurveyHeaderBindingData(
                context = context,
                surveyPoint = firstPoint,
                currentLanguage = currentLanguageCode
            ),
            submitViewConfig = surveyViewModel.getSubmitViewConfiguration(
                context = context,
                surveyPoint = firstPoint,
                messages = surveyMessages,
                isMultiQuestion = hasMultipleQuestions
            ),
            isFooterVisible = pageConfiguration.isFooterVisible,
            isFullScreen = isFullScreen,
            questionViewModels = questionViewModels,
            disclaimerSettings = disclaimerSettings,
            disclaimerAccepted = disclaimerAccepted
        )
    }

    fun getSurveyTheme(context: Context): Theme? = surveyViewModel.getSurveyTheme(context)

    fun onLanguageSelected(langCode: String) {
        surveyViewModel.onLanguageSelected(langCode)
    }

    fun onPoweredByClick(activity: Activity) {
        surveyViewModel.onPoweredByClick(activity)
    }

    fun onBack() {
        surveyViewModel.onPageBack()
    }

    fun onSurveyClosed() {
        surveyViewModel.onSurveyClosed()
    }

    /**
     * Validity can depend on this flag when the checkbox is visible and required, so listeners
     * must re-read validationState.
     */
    fun onDisclaimerToggle(accepted: Boolean) {
        disclaimerAccepted = accepted
        onValidationChanged?.invoke()
    }

    // Auto-submits a single mandatory question unless a disclaimer checkbox is shown
    private fun tryAutoSubmit(questionViewModel: QuestionViewModel) {
        // Auto-submit needs exactly one mandatory question and no visible disclaimer checkbox. For
        // example, on a page with navigation buttons it also needs the question to be the first
        // survey point, not reported as already submitted. Without navigation buttons that extra
        // check is skipped.
        val shouldAutoSubmit = !hasMultipleQuestions &&
                questionViewModel.surveyPoint.isMandatory &&
                !(disclaimerSettings?.checkboxVisible == true) &&
                (!pageConfiguration.hasNavigationButtons ||
                        (pageConfiguration.isFirstSurveyPoint &&
                                !surveyViewModel.wasQuestionAlreadySubmitted(questionViewModel.surveyPoint)))
        if (shouldAutoSubmit) onSubmit()
    }

    fun onSubmit() {
        // This blocks both manual and auto-submit while any question or a required disclaimer is
        // invalid.
        if (!validationState.isSuccess) return

        // singleOrNull yields null when the page has several questions, so interception only
        // applies to single-question pages.
        val submittingQuestion = questionViewModels.singleOrNull()
        if (submittingQuestion is SubmitInterceptingQuestion) {
            if (submittingQuestion.interceptSubmit()) {
                return // the question handled the submit itself
            }
        }
        submitPageAnswer()
    }

    private fun submitPageAnswer() {
        if (!validationState.isSuccess) return

        val pointAnswers = questionViewModels.map { buildPointAnswer(it) }
        // With no disclaimer settings, null is sent and the answer carries no disclaimer value.
        val disclaimerToSend = disclaimerSettings?.let {
            getCheckboxStateToSend(it, disclaimerAccepted)
        }
        val pageAnswer = SurveyPageAnswer(
            pointAnswers = pointAnswers,
            disclaimerAccepted = disclaimerToSend
        )

        surveyViewModel.onPageSubmit(pageAnswer)

        // The link request comes only after onPageSubmit. It also requires the first point to be a
        // CTA with ButtonLinkCtaSettings and the multiple-questions-per-page flag to be off.
        val ctaAction = (firstPoint as? SurveyCtaSurveyPoint)?.ctaSettings as? ButtonLinkCtaSettings
        if (!FeatureFlags.isMultipleQuestionsPerPageEnabled && ctaAction != null) {
            onOpenLinkRequested?.invoke(ctaAction)
        }
    }

    /**
     * first() throws on an empty list, so a page must always hold at least one question.
     */
    private val firstPoint: SurveyPoint
        get() = questionViewModels.first().surveyPoint

    private val hasMultipleQuestions: Boolean
        get() = questionViewModels.size > 1

    val isFullScreen: Boolean
        get() = pageConfiguration.isFullScreen

    /**
     * Recomputed on every read, so it reflects the current answers and disclaimer state.
     */
    val validationState: QuestionValidationState
        get() = computeValidationState()

    private fun buildPointAnswer(questionVm: QuestionViewModel): SurveyPageAnswer.PointAnswer {
        // An empty answer list becomes one default SurveyAnswer, so every point on the page
        // appears in the submitted answer.
        val answers = questionVm.getAnswer().ifEmpty { listOf(SurveyAnswer()) }
        return SurveyPageAnswer.PointAnswer(
            pointId = questionVm.pointId,
            answers = answers
        )
    }

    private fun computeValidationState(): QuestionValidationState {
        // The disclaimer counts as invalid only when its checkbox is visible, required and
        // unchecked. Missing settings count as valid.
        val disclaimerValid = disclaimerSettings?.let { settings ->
            !(settings.checkboxVisible && settings.checkboxRequired && !disclaimerAccepted)
        } ?: true

        // Multi-question pages never hide the default submit button.
        return if (hasMultipleQuestions) {
            val allQuestionsValid = questionViewModels.all { it.validationState.isSuccess }
            QuestionValidationState(
                isSuccess = allQuestionsValid && disclaimerValid,
                hideDefaultSubmitButton = false
            )
        } else {
            val singleQuestionState = questionViewModels.first().validationState
            QuestionValidationState(
                isSuccess = singleQuestionState.isSuccess && disclaimerValid,
                hideDefaultSubmitButton = singleQuestionState.hideDefaultSubmitButton &&
                        !(disclaimerSettings?.checkboxVisible ?: false)
            )
        }
    }

    /**
     * Each question's state is stored under its own point id. The disclaimer flag goes under the
     * first point's id, and only when a disclaimer exists.
     */
    fun savePageState() {
        questionViewModels.forEach { questionVm ->
            surveyViewModel.savePointState(questionVm.pointId, questionVm.toSavedState())
        }
        if (disclaimerSettings != null) {
            val state = bundleOf("PAGE_DISCLAIMER_ACCEPTED" to disclaimerAccepted)
            surveyViewModel.savePageState(firstPoint.id, state)
        }
    }

    /**
     * Only questions implementing DisposableQuestion are disposed.
     */
    fun dispose() {
        questionViewModels.forEach { vm ->
            if (vm is DisposableQuestion) vm.dispose()
        }
    }
}
