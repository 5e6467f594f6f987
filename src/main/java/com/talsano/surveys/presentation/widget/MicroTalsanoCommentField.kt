/*
 * Wraps a MicroTalsanoTextInput configured for comments: at least two lines, multi-line text with
 * sentence capitals, and its own state saving off. Every method delegates to that inner input. The
 * owner therefore supplies the text again through bindTextInput and hears each change through its
 * callback.
 */
package com.talsano.surveys.presentation.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.LinearLayout
import com.talsano.surveys.R
import com.talsano.surveys.entities.attributes.MicroTalsanoTextInputStyle
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.utils.extensions.requestOnScreen

/**
 * The comment field under an answer: a label (marked when the comment is required) and a text
 * field.
 */
class MicroTalsanoCommentField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val textInput = MicroTalsanoTextInput(context).apply {
        setInputStyle(MicroTalsanoTextInputStyle.COMMENT)
        setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        // With saving off, the text comes back only through bindTextInput, so the owner stays its
        // single source.
        setAutoSaveEnabled(false)
    }

    init {
        orientation = VERTICAL
        addView(textInput, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        textInput.inject(viewDependencies, colorScheme)
    }

    /**
     * A missing label is written "Comment"; a required comment gets "*".
     */
    fun setLabel(label: String?, isMandatory: Boolean?) {
        // A null or blank label falls back to the talsano_micro_comment string. For example, label
        // "Why?" with isMandatory true gives "Why?*". A null isMandatory counts as not required.
        val text = label?.takeIf { it.isNotBlank() } ?: context.getString(R.string.talsano_micro_comment)
        textInput.setInputLabel(if (isMandatory == true) "$text*" else text)
    }

    fun setInputHint(hint: String) {
        textInput.setInputHint(hint)
    }

    fun bindTextInput(text: String, onTextChanged: (String) -> Unit) {
        textInput.bindTextInput(text = text, afterTextChangeAction = onTextChanged)
    }

    fun setOnInputFocus(action: () -> Unit) {
        // Replaces any focus listener already on the EditText, and fires only when focus is
        // gained, not when it is lost.
        textInput.editText.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) action() }
    }

    fun clearInputFocus() {
        textInput.editText.clearFocus()
    }

    /**
     * Scrolls the field into view.
     */
    fun scrollTo() {
        // Delegates to the requestOnScreen extension on this whole field, label included.
        requestOnScreen()
    }
}
