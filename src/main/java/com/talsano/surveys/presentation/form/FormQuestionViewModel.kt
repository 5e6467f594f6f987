/*
 * Keeps a form survey point's typed values in a map keyed by field id, and derives validation
 * state, answers and saved state from that map. The view reports edits through
 * onFieldInputChanged, which updates the map and fires onValidationChanged. A Bundle passed at
 * construction restores the map from the same "SAVED_STATE" key that toSavedState writes.
 * interceptSubmit defers to onValidateFieldsRequested when it is set.
 */
package com.talsano.surveys.presentation.form

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.form.micro.MicroSurveyPointFormContentView
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.SubmitInterceptingQuestion
import com.talsano.surveys.presentation.page.create
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.QuestionValidationStateBuilder

internal class FormQuestionViewModel(
    override val surveyPoint: SurveyFormSurveyPoint,
    private val resolvedTexts: ResolvedQuestionTexts,
    savedState: Bundle? = null,
) : QuestionViewModel, SubmitInterceptingQuestion {

    override val pointId: Long = surveyPoint.id
    override val answerType: SurveyAnswerType = SurveyAnswerType.FORM

    /**
     * This is a getter, not a stored value: each read recomputes from the current field values, so
     * it never lags behind the latest edit.
     */
    override val validationState: QuestionValidationState
        get() = computeValidationState()

    override var onValidationChanged: (() -> Unit)? = null
    override var onAutoSubmitRequested: (() -> Unit)? = null
    override var onSubmitRequested: (() -> Unit)? = null
    var onValidateFieldsRequested: (() -> Boolean)? = null

    /**
     * Filled at construction from savedState, and entries may hold blank strings after a restore.
     */
    private val fieldValues: MutableMap<Long, String> = restoreFieldValues(savedState)

    private fun restoreFieldValues(savedState: Bundle?): MutableMap<Long, String> {
        val realSavedState = savedState?.let {
            // The class-taking getParcelable exists from API 33. Older versions read untyped and
            // safe-cast, so a wrong type gives an empty map instead of a crash.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("SAVED_STATE", MicroSurveyPointFormContentView.SavedState::class.java)
            } else {
                it.getParcelable<android.os.Parcelable>("SAVED_STATE") as? MicroSurveyPointFormContentView.SavedState
            }
        }

        return realSavedState?.inputs?.toMutableMap() ?: mutableMapOf()
    }

    fun getBindingData(): MicroSurveyPointFormContentView.BindingData {
        return MicroSurveyPointFormContentView.BindingData(
            surveyPoint = surveyPoint,
            questionHeaderBindingData = QuestionHeaderBindingData.Factory.create(
                resolvedTexts = resolvedTexts,
                isMandatory = surveyPoint.isMandatory,
                surveyPointImage = surveyPoint.surveyPointImage,
            ),
        )
    }

    fun onFieldInputChanged(fieldId: Long, value: String) {
        fieldValues[fieldId] = value
        // Notifies only after storing, so a listener that reads validationState sees the new
        // value.
        onValidationChanged?.invoke()
    }

    // Blocks the submit when the field validation callback reports invalid fields.
    override fun interceptSubmit(): Boolean {
        // With no callback set, the elvis gives true, so the submit is not blocked.
        return !(onValidateFieldsRequested?.invoke() ?: true)
    }

    private fun computeValidationState(): QuestionValidationState {
        val requiredFilled = areRequiredFieldsFilled()
        return QuestionValidationStateBuilder.buildFormValidationState(
            areRequiredFieldsFilled = requiredFilled
        )
    }

    private fun areRequiredFieldsFilled(): Boolean {
        val requiredFields = surveyPoint.fields.filter { it.required }
        if (requiredFields.isEmpty()) return true
        // Blank counts as empty, so a required field holding only spaces, or never edited, makes
        // this false.
        return requiredFields.all { field ->
            !fieldValues[field.id].isNullOrBlank()
        }
    }

    /**
     * Produces one answer per field in surveyPoint.fields order, and untouched fields are sent as
     * an empty string.
     */
    override fun getAnswer() = surveyPoint.fields.map { field ->
        SurveyAnswer().apply {
            answerType = field.fieldType
            content = fieldValues[field.id] ?: ""
            answerId = field.id
        }
    }

    /**
     * Writes every field, filling missing ones with an empty string, under the key that
     * restoreFieldValues reads.
     */
    override fun toSavedState(): Bundle {
        return bundleOf(
            "SAVED_STATE" to MicroSurveyPointFormContentView.SavedState(
                surveyPoint.fields.associate { it.id to (fieldValues[it.id] ?: "") }
            ),
        )
    }
}
