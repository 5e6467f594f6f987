/*
 * Holds the state of a text survey question whose answer can be extended by generated follow-up
 * questions. The answer is a list of items: the first holds the reply to the question title, and
 * each later item holds a follow-up question and its reply. When the host submits, interceptSubmit
 * may hold the submit back and launch a follow-up request on a main-dispatcher scope. A returned
 * question is appended as a new empty item, while a blank or failed response triggers
 * onSubmitRequested instead. Validation, the submitted answer and the saved Bundle are all derived
 * from the same item list, and dispose cancels any pending request.
 */
package com.talsano.surveys.presentation.text

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.text.SurveyPointTextSettings
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.infrastructure.network.SurveyAnswerFollowUp
import com.talsano.surveys.infrastructure.network.ai.FollowUpDialog
import com.talsano.surveys.infrastructure.network.ai.FollowUpQuestionRepository
import com.talsano.surveys.presentation.page.DisposableQuestion
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.SubmitInterceptingQuestion
import com.talsano.surveys.presentation.page.create
import com.talsano.surveys.presentation.text.micro.MicroSurveyPointTextContentView
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.QuestionValidationStateBuilder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Key under which the parcelable state is written by toSavedState and read back by
 * restoreFromSavedState.
 */
private const val SAVED_STATE_KEY = "SAVED_STATE"

class TextQuestionViewModel(
    override val surveyPoint: SurveyQuestionSurveyPoint,
    private val resolvedTexts: ResolvedQuestionTexts,
    private val followUpQuestionRepository: FollowUpQuestionRepository,
    private val surveyLanguage: String?,
    private val followUpLimit: Int?,
    mainDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    savedState: Bundle? = null
) : QuestionViewModel, DisposableQuestion, SubmitInterceptingQuestion {

    override val pointId: Long = surveyPoint.id
    override val answerType: SurveyAnswerType = SurveyAnswerType.TEXT

    /**
     * Starts with a single empty item for the main answer; further items are added only by
     * appendFollowUp.
     */
    private var answerItemStates = listOf(
        MicroSurveyPointTextContentView.AnswerItemState(input = "", followUpQuestion = null)
    )
    /**
     * Decremented once per appended follow-up; stays null when no limit is given, which the rules
     * treat as no follow-ups left.
     */
    private var followUpEditsRemaining = followUpLimit
    private var followUpJob: Job? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the scope; the scope lives until
     * dispose.
     */
    private val coroutineScope = CoroutineScope(mainDispatcher + SupervisorJob())

    /**
     * This block sits after the field initializers, so restored values overwrite the defaults
     * rather than being reset by them.
     */
    init {
        restoreFromSavedState(savedState)
    }

    override var onValidationChanged: (() -> Unit)? = null
    override var onSubmitRequested: (() -> Unit)? = null
    override var onAutoSubmitRequested: (() -> Unit)? = null

    /**
     * True only while the repository call is suspended; listeners learn of changes through
     * onFollowUpStateChanged.
     */
    var isRequestingFollowUp = false
        private set
    var onFollowUpStateChanged: (() -> Unit)? = null

    override val validationState: QuestionValidationState
        get() = computeValidationState()

    val bindingData: MicroSurveyPointTextContentView.BindingData
        get() = MicroSurveyPointTextContentView.BindingData(
            surveyPoint = surveyPoint,
            questionHeaderBindingData = QuestionHeaderBindingData.Factory.create(
                resolvedTexts,
                surveyPoint.isMandatory,
                surveyPoint.surveyPointImage,
            ),
            textPlaceholder = resolvedTexts.commentHint,
            followUpLimit = followUpLimit,
        )

    /**
     * Cast fails with ClassCastException if the point carries settings of another type.
     */
    private val settings: SurveyPointTextSettings
        get() = surveyPoint.settings as SurveyPointTextSettings

    private fun restoreFromSavedState(savedState: Bundle?) {
        // Without a bundle, or without a state of the expected type under the key, the defaults
        // are kept.
        if (savedState == null) return
        // The typed getParcelable overload exists only from API 33
        val restoredState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedState.getParcelable(SAVED_STATE_KEY, MicroSurveyPointTextContentView.SavedState::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedState.getParcelable<Parcelable>(SAVED_STATE_KEY) as? MicroSurveyPointTextContentView.SavedState
        } ?: return

        answerItemStates = restoredState.answerItemStates
        followUpEditsRemaining = restoredState.followUpEditsRemaining
    }

    fun onAnswerChanged(index: Int, text: String) {
        // Out-of-range indexes are ignored.
        if (index < 0 || index >= answerItemStates.size) return
        // Editing an item drops every later item: with 3 items, editing index 0 leaves only item
        // 0, discarding follow-ups asked about the old answer.
        answerItemStates = answerItemStates
            .toMutableList()
            .also { states ->
                states[index] = states[index].copy(input = text)
            }
            .take(index + 1)
        onValidationChanged?.invoke()
    }

    /**
     * Returning true holds back the host's submit; a running request keeps swallowing repeated
     * submits.
     */
    override fun interceptSubmit(): Boolean {
        if (followUpJob?.isActive == true) return true
        if (!isFollowUpAvailable()) return false

        // On success the submit stays held so the user can answer the new question; only an error
        // resubmits.
        followUpJob = coroutineScope.launch {
            if (requestFollowUp() is FollowUpResult.Error) {
                onSubmitRequested?.invoke()
            }
        }
        return true
    }

    private fun isFollowUpAvailable(): Boolean {
        return TextFollowUpRules.isFollowUpAvailable(
            followUpLimit = followUpLimit,
            followUpQuestionCount = settings.followUpQuestionCount,
            answerItemCount = answerItemStates.size,
            areCurrentAnswersProvided = answerItemStates.all { it.input.isNotBlank() },
            followUpEditsRemaining = followUpEditsRemaining,
        )
    }

    private suspend fun requestFollowUp(): FollowUpResult {
        // Listeners are notified at the start and again at the end so they can show and hide
        // progress.
        isRequestingFollowUp = true
        onFollowUpStateChanged?.invoke()
        val response = followUpQuestionRepository.requestFollowUpQuestion(
            dialogs = buildDialogs(),
            language = surveyLanguage,
        )
        isRequestingFollowUp = false
        // A null or blank response counts as an error.
        return if (response.isNullOrBlank()) {
            onFollowUpStateChanged?.invoke()
            FollowUpResult.Error
        } else {
            appendFollowUp(response)
            onFollowUpStateChanged?.invoke()
            onValidationChanged?.invoke()
            FollowUpResult.Success
        }
    }

    private fun buildDialogs(): List<FollowUpDialog> {
        // The first dialog pairs the question title with the main answer; later ones pair each
        // stored follow-up question with its reply.
        return answerItemStates.mapIndexed { index, item ->
            if (index == 0) {
                FollowUpDialog(text = resolvedTexts.title, answer = item.input)
            } else {
                FollowUpDialog(text = item.followUpQuestion.orEmpty(), answer = item.input)
            }
        }
    }

    private fun appendFollowUp(question: String) {
        answerItemStates += MicroSurveyPointTextContentView.AnswerItemState(
            input = "",
            followUpQuestion = question,
        )
        // Stays null when there is no limit.
        followUpEditsRemaining = followUpEditsRemaining?.minus(1)
    }

    private fun computeValidationState(): QuestionValidationState =
        QuestionValidationStateBuilder.buildTextValidationState(
            pointSettings = settings,
            isAnswerProvided = answerItemStates.all { it.input.isNotBlank() },
        )

    override fun getAnswer(): List<SurveyAnswer> {
            // Nothing is submitted when the main answer is blank, even if follow-up replies exist.
            val firstItem = answerItemStates.firstOrNull() ?: return emptyList()
            if (firstItem.input.isBlank()) return emptyList()
            return listOf(SurveyAnswer().apply {
                content = firstItem.input
                answer = firstItem.input
                followUp = buildFollowUpAnswers()
            })
        }

    /**
     * Returns null when follow-ups are disabled or when no follow-up has a non-blank reply; for
     * items [a, (q1, "")] the only pair is filtered out, giving null.
     */
    private fun buildFollowUpAnswers(): List<SurveyAnswerFollowUp>? {
        if (!TextFollowUpRules.isFollowUpEnabled(
                followUpLimit = followUpLimit,
                followUpQuestionCount = settings.followUpQuestionCount,
            )
        ) {
            return null
        }

        return answerItemStates
            .drop(1)
            .map { followUpState ->
                SurveyAnswerFollowUp(
                    question = followUpState.followUpQuestion.orEmpty(),
                    answer = followUpState.input,
                )
            }
            .filter { !it.answer.isNullOrBlank() }
            .takeIf { it.isNotEmpty() }
    }

    /**
     * Saves the item list and remaining edits, the two fields restoreFromSavedState reads back.
     */
    override fun toSavedState(): Bundle =
        bundleOf(
            SAVED_STATE_KEY to MicroSurveyPointTextContentView.SavedState(
                answerItemStates = answerItemStates,
                followUpEditsRemaining = followUpEditsRemaining,
            )
        )

    override fun dispose() {
        // Cancels any pending follow-up request; the cancelled scope cannot start new ones.
        coroutineScope.cancel()
    }
}
