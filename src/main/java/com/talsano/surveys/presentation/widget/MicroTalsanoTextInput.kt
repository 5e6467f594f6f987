/*
 * A vertical label, EditText and error line that the survey screen configures through setters and
 * binds through two paths. bindTextInput links the text to an owner callback, keeping a single
 * TextWatcher that is swapped on each bind. validate runs the bound validator, which both decides
 * validity and supplies the error shown, together with initialValidator, which decides validity
 * only. Both default to accepting any text. Each edit hides the error until the next validate.
 */
package com.talsano.surveys.presentation.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.talsano.surveys.R
import com.talsano.surveys.entities.attributes.MicroTalsanoTextInputStyle
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.entities.views.InputValidationView
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.ColorHelper
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.utils.extensions.setTextOrHide

/**
 * A text field of the survey screen, with an optional label above and the error of its check
 * below.
 */
class MicroTalsanoTextInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), InputValidationView {

    /**
     * Label and error start hidden and appear only when given text.
     */
    private val labelView = TextView(context).apply { isVisible = false }
    /**
     * Public so owners can attach focus handling; the fixed id is shared by every instance.
     */
    val editText = EditText(context).apply { id = R.id.talsano_text_input_edit_text }
    private val errorView = TextView(context).apply { isVisible = false }
    private var textWatcher: TextWatcher? = null
    /**
     * Default: no error for any text.
     */
    private var validator: (String) -> String? = { null }
    /**
     * Default: any text counts as valid.
     */
    private var initialValidator: (String) -> Boolean = { true }

    init {
        orientation = VERTICAL
        addView(labelView)
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(errorView)
        // New inputs default to the comment style, two lines minimum, until a caller picks FORM.
        setInputStyle(MicroTalsanoTextInputStyle.COMMENT)
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        val regular = viewDependencies.fontProvider.provideFont(context, FontType.REGULAR)
        labelView.typeface = regular
        editText.typeface = regular
        errorView.typeface = regular
        labelView.setTextColor(colorScheme.question)
        editText.setTextColor(colorScheme.answer)
        // The hint uses the answer colour at the Disabled opacity, so it reads fainter than typed
        // text.
        editText.setHintTextColor(ColorHelper.getArgbValue(colorScheme.answer, MicroColorControlOpacity.Disabled.opacityValue))
        // The error colour comes from resources, not the colour scheme.
        errorView.setTextColor(context.getColor(R.color.talsano_micro_error))
    }

    /**
     * Off: the view does not restore its text itself, its owner does.
     */
    fun setAutoSaveEnabled(isEnabled: Boolean) {
        editText.isSaveEnabled = isEnabled
    }

    fun setInputStyle(style: MicroTalsanoTextInputStyle) {
        when (style) {
            MicroTalsanoTextInputStyle.COMMENT -> editText.minLines = COMMENT_MIN_LINES
            // FORM fields start at a single line.
            MicroTalsanoTextInputStyle.FORM -> editText.minLines = 1
        }
    }

    fun setInputType(inputType: Int) {
        editText.inputType = inputType
    }

    fun setImeActionDone() {
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        // Only multi-line types change. Single-line ones keep their input type and show Done from
        // imeOptions alone.
        if (editText.inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE != 0) {
            // A multi-line field shows Done only when the raw input type leaves out the new line.
            editText.setRawInputType(editText.inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE.inv())
        }
    }

    fun setAutofillHint(hint: String?) {
        // A null hint leaves any earlier autofill hints in place.
        if (hint != null) editText.setAutofillHints(hint)
    }

    fun setInputLabel(label: String) {
        labelView.setTextOrHide(label)
    }

    fun setLabelContentDescription(description: String) {
        labelView.contentDescription = description
    }

    fun setInputHint(hint: String) {
        editText.hint = hint
    }

    /**
     * Shows text without reporting it, then reports each change; maxCharacterCount 0 sets no limit.
     */
    fun bindTextInput(text: String, maxCharacterCount: Int = 0, afterTextChangeAction: (String) -> Unit) {
        // The old watcher is removed first, so the setText below is not reported and a rebind does
        // not keep calling the previous callback.
        textWatcher?.let(editText::removeTextChangedListener)
        // Filters are replaced outright, so binding with 0 clears an earlier limit. They are set
        // before setText, so they apply to the bound text too.
        editText.filters = if (maxCharacterCount > 0) arrayOf(InputFilter.LengthFilter(maxCharacterCount)) else emptyArray()
        // Only differing text is written, which keeps the cursor and selection when the same value
        // is bound again.
        if (editText.text.toString() != text) editText.setText(text)
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Any shown error hides on the first edit and returns only at the next validate.
                errorView.isVisible = false
                // A null Editable is reported as an empty string.
                afterTextChangeAction(s?.toString().orEmpty())
            }
        }.also(editText::addTextChangedListener)
    }

    /**
     * validator gives the error for a text, or null when it is valid.
     */
    fun bindValidator(validator: (String) -> String?) {
        this.validator = validator
    }

    /**
     * Whether the text is valid before it was checked and an error shown.
     */
    fun bindInitialValidator(initialValidator: (String) -> Boolean) {
        this.initialValidator = initialValidator
    }

    /**
     * Checks the text and shows the error, if any.
     */
    override fun validate(): Boolean {
        val text = editText.text.toString()
        // The validator's result is both the validity check and the message shown.
        val error = validator(text)
        errorView.setTextOrHide(error)
        // Example: the validator returns null and initialValidator returns false. The result is
        // false, yet no error shows, so a field can be invalid without a visible message.
        return error == null && initialValidator(text)
    }

    private companion object {
        const val COMMENT_MIN_LINES = 2
    }
}
