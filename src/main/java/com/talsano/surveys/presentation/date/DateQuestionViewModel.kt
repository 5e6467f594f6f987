/*
 * Holds the state of a date question, which is the chosen date and a comment, and turns it into
 * one answer. Control runs from the view calling onSelectDate, through the picker callback, back
 * into onDateSelected, which stores the date and fires the change and validation callbacks. State
 * survives recreation because toSavedState and restoreFromSavedState use the same bundle key and
 * the view's SavedState parcelable.
 */
package com.talsano.surveys.presentation.date

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.bundleOf

import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.date.SurveyPointDateSettings
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.date.micro.MicroSurveyPointDateContentView
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.create
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.QuestionValidationStateBuilder
import com.talsano.surveys.utils.TalsanoLocalDate
import com.talsano.surveys.utils.TalsanoLocalDateFormatter

class DateQuestionViewModel(
    override val surveyPoint: SurveyQuestionSurveyPoint,
    private val resolvedTexts: ResolvedQuestionTexts,
    initialDate: TalsanoLocalDate,
    savedState: Bundle? = null
) : QuestionViewModel {

    override val pointId: Long = surveyPoint.id
    override val answerType: SurveyAnswerType = SurveyAnswerType.DATE

    override var onValidationChanged: (() -> Unit)? = null
    override var onAutoSubmitRequested: (() -> Unit)? = null

    /**
     * Starts at initialDate but is overwritten in init when a saved state is present.
     */
    private var selectedDate: TalsanoLocalDate = initialDate
    private var commentText: String = ""

    var onShowDatePickerRequested: ((TalsanoLocalDate) -> Unit)? = null
    var onSelectedDateChanged: ((TalsanoLocalDate) -> Unit)? = null

    /**
     * Rebuilt on every read, so it always reflects the current date; the header is always marked
     * non-mandatory here.
     */
    val bindingData: MicroSurveyPointDateContentView.BindingData
        get() = MicroSurveyPointDateContentView.BindingData(
            surveyPoint = surveyPoint,
            questionHeaderBindingData = QuestionHeaderBindingData.Factory.create(
                resolvedTexts = resolvedTexts,
                isMandatory = false,
                surveyPointImage = surveyPoint.surveyPointImage
            ),
            commentHint = resolvedTexts.commentHint,
            selectedDate = selectedDate
        )

    /**
     * The cast is evaluated on each access and throws if the point carries another settings type.
     */
    private val settings: SurveyPointDateSettings
        get() = surveyPoint.settings as SurveyPointDateSettings

    init {
        restoreFromSavedState(savedState)
    }

    private fun restoreFromSavedState(savedState: Bundle?) {
        // API 33 and above use the typed lookup; older versions use the untyped one with a safe
        // cast, so a value of another type yields null.
        val restoredState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedState?.getParcelable("SAVED_STATE", MicroSurveyPointDateContentView.SavedState::class.java)
        } else {
            savedState?.getParcelable<Parcelable>("SAVED_STATE") as? MicroSurveyPointDateContentView.SavedState
        }
        // A null bundle or a missing key keeps initialDate and an empty comment.
        if (restoredState != null) {
            selectedDate = restoredState.selectedDate
            commentText = restoredState.commentFieldText
        }
    }

    fun onSelectDate() {
        onShowDatePickerRequested?.invoke(selectedDate)
    }

    fun onDateSelected(date: TalsanoLocalDate) {
        selectedDate = date
        onSelectedDateChanged?.invoke(date)
        onValidationChanged?.invoke()
    }

    fun onCommentChanged(text: String) {
        commentText = text
        onValidationChanged?.invoke()
    }

    override val validationState: QuestionValidationState
        get() = computeValidationState()

    /**
     * Only a non-blank comment counts as provided, so "  " is treated as no comment.
     */
    private fun computeValidationState(): QuestionValidationState {
        return QuestionValidationStateBuilder.buildDateValidationState(
            pointSettings = settings,
            isCommentProvided = commentText.isNotBlank()
        )
    }

    override fun getAnswer(): List<SurveyAnswer> {
        val answerDateString = TalsanoLocalDateFormatter.formatAsRespondentDate(selectedDate)
        // The comment is sent only when it is non-blank and addComment is set; "ok" with
        // addComment false becomes null.
        val commentValue = commentText.takeIf { it.isNotBlank() && settings.addComment }
        return listOf(
            SurveyAnswer().apply {
                // The same formatted string fills both content and answer.
                content = answerDateString
                answer = answerDateString
                comment = commentValue
            }
        )
    }

    /**
     * The key must match the one read in restoreFromSavedState, or the state is silently dropped.
     */
    override fun toSavedState(): Bundle {
        return bundleOf(
            "SAVED_STATE" to MicroSurveyPointDateContentView.SavedState(
                selectedDate = selectedDate,
                commentFieldText = commentText
            )
        )
    }
}
