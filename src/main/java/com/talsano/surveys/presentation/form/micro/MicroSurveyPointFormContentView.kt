/*
 * Renders a form survey point as a header plus one text input per form field, stacked in a
 * LinearLayout. Callers must call inject before bindData, because each created input receives
 * viewDependencies and colorScheme from the lateinit fields. bindData binds the header, then
 * rebuilds every input, restoring text from a SavedState map of field id to text stored in the
 * Bundle under SAVED_STATE. Text changes are forwarded through onFieldInputChanged, and
 * validateRequiredFieldsCorrect runs the inputs' validators.
 */
package com.talsano.surveys.presentation.form.micro

import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.P
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.talsano.surveys.R
import com.talsano.surveys.entities.attributes.MicroTalsanoTextInputStyle
import com.talsano.surveys.entities.survey.questions.form.SurveyFormField
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.entities.views.InputValidationView
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.MicroTalsanoTextInput
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.AccessibilityUtils
import com.talsano.surveys.utils.ContactFormValidatorFactory

internal class MicroSurveyPointFormContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : FrameLayout(context, attrs, defStyleAttrs) {
    data class BindingData(
        val surveyPoint: SurveyFormSurveyPoint,
        val questionHeaderBindingData: QuestionHeaderBindingData,
    )

    /**
     * Reads the lateinit bindingData, so any use before bindData throws.
     */
    private val surveyPoint get() = bindingData.surveyPoint

    private val questionHeaderView: MicroQuestionHeader
    private val formContainer: LinearLayout

    private lateinit var bindingData: BindingData
    private lateinit var viewDependencies: ViewDependencies
    private lateinit var colorScheme: ColorScheme

    /**
     * Receives the field id and the input's new text.
     */
    var onFieldInputChanged: ((Long, String) -> Unit)? = null

    init {
        // Inflating with this as root attaches the layout, so both views are looked up once here.
        inflate(context, R.layout.view_micro_survey_point_form_content, this).apply {
            questionHeaderView = findViewById(R.id.view_micro_survey_point_form_content_header)
            formContainer = findViewById(R.id.view_micro_survey_point_form_content_container)
        }
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme

        questionHeaderView.inject(viewDependencies, colorScheme)
    }

    /**
     * Can be called again; generateForm removes the previous inputs before adding new ones.
     */
    fun bindData(bindingData: BindingData, savedState: Bundle?) {
        this.bindingData = bindingData

        bindHeader(bindingData)
        bindFormFields(savedState)
    }

    private fun bindHeader(bindingData: BindingData) {
        questionHeaderView.bindData(bindingData.questionHeaderBindingData)
    }

    private fun bindFormFields(savedState: Bundle?) {
        @Suppress("DEPRECATION") // deprecation code replacement requires at least API 33
        val savedData = when {
            // The typed overload exists only from API 33; on older versions a wrong type yields
            // null through the safe cast.
            SDK_INT >= TIRAMISU -> savedState?.getParcelable(SAVED_STATE, SavedState::class.java)
            else -> savedState?.getParcelable(SAVED_STATE) as? SavedState
        }

        // With no saved state, every field starts with empty text.
        generateForm(savedData?.inputs ?: mapOf())
    }

    private fun generateForm(savedInputs: Map<Long, String>) {
        formContainer.removeAllViews()
        // Only the final index gets isLastField; a single field is both first and last.
        surveyPoint.fields.forEachIndexed { index, formField ->
            generateFormField(formField, savedInputs, index == surveyPoint.fields.lastIndex)
        }
    }

    private fun generateFormField(
        formField: SurveyFormField,
        savedInputs: Map<Long, String>,
        isLastField: Boolean,
    ) {
        // Lookup is by field id, so saved text follows its field rather than its position.
        val initialInput = savedInputs[formField.id] ?: ""
        val textInput = createTextInput(formField, initialInput, isLastField)
        val textInputParams = createTextInputParams()
        formContainer.addView(textInput, textInputParams)
    }

    private fun createTextInput(
        formField: SurveyFormField,
        initialValue: String,
        isLastField: Boolean,
    ): MicroTalsanoTextInput {
        val textInput = MicroTalsanoTextInput(context).apply {
            inject(viewDependencies, colorScheme)
            setAutoSaveEnabled(false)
            setInputStyle(MicroTalsanoTextInputStyle.FORM)
            AccessibilityUtils.setScreenReaderFocusAnchor(this, true)
            setInputType(MicroFormUtils.getInputType(formField.fieldType))
            // Only the last input shows the Done action on the keyboard.
            if (isLastField) setImeActionDone()
            // Autofill hints need API 28, hence the guard.
            if (SDK_INT >= P) setAutofillHint(MicroFormUtils.getAutofillHint(formField.fieldType))
            bindTextInput(text = initialValue, afterTextChangeAction = { newValue ->
                onFieldInputChanged?.invoke(formField.id, newValue)
            })
            // Required fields get a trailing asterisk, so a label "Email" becomes "Email*".
            setInputLabel("${formField.label}${if (formField.required) "*" else ""}")
            bindValidator(ContactFormValidatorFactory.createValidator(formField, context))
            if (formField.required) {
                // Required fields start invalid until they hold non-blank text; optional fields
                // always pass the initial check.
                bindInitialValidator(::initialRequiredValidator)
                setLabelContentDescription(
                    context.getString(
                        R.string.talsano_micro_field_required_content_description,
                        formField.label
                    )
                )
            } else {
                bindInitialValidator { true }
            }
        }
        return textInput
    }

    private fun createTextInputParams(): ViewGroup.LayoutParams {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.talsano_micro_space_xs)
        return params
    }

    /**
     * Validation methods
     */

    /**
     * A required field starts out invalid until something other than spaces is typed in it.
     */
    private fun initialRequiredValidator(text: String): Boolean = text.isNotBlank()

    /**
     * Pairs each field index with the child at that index, which relies on generateForm adding
     * exactly one child per field in order. With no fields, all() returns true; it also stops at
     * the first false, so later views are not validated.
     */
    fun validateRequiredFieldsCorrect(): Boolean {
        return surveyPoint.fields.mapIndexed { index, _ ->
            formContainer.getChildAt(index)
        }.filterNotNull().filterIsInstance<InputValidationView>().all { view -> view.validate() }
    }

    /**
     * SavedState class
     */

    data class SavedState(val inputs: Map<Long, String>) : Parcelable {
        /**
         * Reads in the same order writeToParcel writes: a count, then id and text pairs.
         */
        class Creator : Parcelable.Creator<SavedState> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): SavedState {
                val size = parcel.readInt()
                // LinkedHashMap keeps the written order; values are read as nullable strings and
                // cast afterwards.
                val inputs = LinkedHashMap<Long, String?>(size)
                for (i in 0 until size) {
                    val key = parcel.readLong()
                    val value = parcel.readString()
                    inputs[key] = value
                }
                return SavedState(inputs as Map<Long, String>)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // For inputs {7:"a", 9:"b"} this writes 2, then 7, "a", 9, "b".
            dest.writeInt(inputs.size)
            inputs.forEach { inputEntry ->
                dest.writeLong(inputEntry.key)
                dest.writeString(inputEntry.value)
            }
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = Creator()
        }
    }

    companion object {
        /**
         * Bundle key under which the field inputs are read back in bindFormFields.
         */
        const val SAVED_STATE = "SAVED_STATE"
    }
}
