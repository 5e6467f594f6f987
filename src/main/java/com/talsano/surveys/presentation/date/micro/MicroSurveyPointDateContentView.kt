/*
 * Shows a date question as a header, a button that shows the chosen date, and a comment field
 * whose visibility comes from the question settings. inject styles the button once, always with
 * the unselected answer background, and passes the dependencies to the header and the comment
 * field. bindData shows either the date restored from a Bundle under SAVED_STATE or the binding's
 * date, and restores the comment text. The button does not open a picker itself: the click
 * listener is supplied through setOnSelectDateClick, and the chosen date comes back in through
 * updateSelectedDate.
 */
package com.talsano.surveys.presentation.date.micro

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.date.SurveyPointDateSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.theming.MicroDrawableFactory
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.TalsanoLocalDate
import com.talsano.surveys.utils.TalsanoLocalDateFormatter
import kotlinx.parcelize.Parcelize

/**
 * A date question: the chosen date on a button that opens the date picker, and a comment field
 * when the question takes one.
 */
class MicroSurveyPointDateContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val questionHeaderView = MicroQuestionHeader(context)
    private val dateButton = Button(context).apply { id = R.id.talsano_date_button }
    private val commentField = MicroTalsanoCommentField(context)
    private var onCommentChanged: (String) -> Unit = {}

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(questionHeaderView)
            addView(dateButton)
            addView(commentField)
        })
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        questionHeaderView.inject(viewDependencies, colorScheme)
        commentField.inject(viewDependencies, colorScheme)
        dateButton.typeface = viewDependencies.fontProvider.provideFont(context, FontType.REGULAR)
        dateButton.setTextColor(colorScheme.answer)
        // The button always uses the unselected look, since no selection state is kept for it.
        dateButton.background = MicroDrawableFactory.createAnswerItemBackground(context, colorScheme, false)
    }

    fun bindData(bindingData: BindingData, savedState: Bundle?) {
        val state = readSavedState(savedState)
        questionHeaderView.bindData(bindingData.questionHeaderBindingData)
        // A restored date takes precedence; if the saved state holds 5 May and the binding says 1
        // May, the button shows 5 May.
        updateSelectedDate(state?.selectedDate ?: bindingData.selectedDate)
        // The cast throws a ClassCastException if the point's settings are not date settings.
        val settings = bindingData.surveyPoint.settings as SurveyPointDateSettings
        // Unlike the CSAT view, visibility depends only on the addComment setting and not on any
        // choice.
        commentField.isVisible = settings.addComment
        commentField.setLabel(settings.commentLabel, settings.isCommentMandatory)
        commentField.setInputHint(bindingData.commentHint.ifEmpty { resources.getString(R.string.talsano_input_text_placeholder) })
        commentField.bindTextInput(state?.commentFieldText.orEmpty()) { onCommentChanged(it) }
    }

    /**
     * Only the button text changes; this view keeps no date of its own.
     */
    fun updateSelectedDate(date: TalsanoLocalDate) {
        dateButton.text = TalsanoLocalDateFormatter.formatForDisplay(date)
    }

    fun setOnSelectDateClick(listener: () -> Unit) {
        // Replaces any earlier listener, which receives no date.
        dateButton.setOnClickListener { listener() }
    }

    fun setOnCommentChanged(listener: (String) -> Unit) {
        onCommentChanged = listener
    }

    private fun readSavedState(savedState: Bundle?): SavedState? = when {
        savedState == null -> null
        // From API 33 the typed getParcelable is used; older versions use the deprecated call, and
        // the safe cast yields null for any other stored type.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> savedState.getParcelable(SAVED_STATE, SavedState::class.java)
        else -> @Suppress("DEPRECATION") (savedState.getParcelable<Parcelable>(SAVED_STATE) as? SavedState)
    }

    data class BindingData(
        val surveyPoint: SurveyQuestionSurveyPoint,
        val questionHeaderBindingData: QuestionHeaderBindingData,
        val commentHint: String,
        val selectedDate: TalsanoLocalDate,
    )

    @Parcelize
    data class SavedState(
        val selectedDate: TalsanoLocalDate,
        val commentFieldText: String,
    ) : Parcelable

    companion object {
        const val SAVED_STATE = "SAVED_STATE"
    }
}
