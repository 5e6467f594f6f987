/*
 * Shows a customer-satisfaction question as a header, a row of equal-width answer items and a
 * comment field that stays hidden until an answer is picked. inject must come before bindData,
 * because bindData and the click handling read the lateinit viewDependencies and colorScheme.
 * bindData rebuilds the answer items from the survey point, restores the chosen answer and the
 * comment text from a Bundle under SAVED_STATE, and sets up the comment field. A click stores the
 * chosen answer id, redraws every item's selection, reveals the comment field when the answers
 * take comments, and passes the id to the listener given through setOnAnswerSelected. Both
 * listeners do nothing until they are set.
 */
package com.talsano.surveys.presentation.csat.micro

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.rating.csat.SurveyPointCsatSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.theming.MicroDrawableFactory
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import kotlinx.parcelize.Parcelize

/**
 * A customer satisfaction question: the answers side by side, and a comment field once one is
 * chosen when the answers take comments.
 */
class MicroSurveyPointCsatContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val questionHeaderView = MicroQuestionHeader(context)
    private val answerContainer = LinearLayout(context)
    /**
     * Starts hidden; bindData or an answer click shows it.
     */
    private val commentField = MicroTalsanoCommentField(context).apply { isVisible = false }
    /**
     * These lateinit fields throw if read before inject and bindData have run.
     */
    private lateinit var viewDependencies: ViewDependencies
    private lateinit var colorScheme: ColorScheme
    private lateinit var bindingData: BindingData
    /**
     * Null means no answer is chosen.
     */
    private var selectedAnswerId: Long? = null
    private var onAnswerSelected: (Long) -> Unit = {}
    private var onCommentChanged: (String) -> Unit = {}

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(questionHeaderView)
            addView(answerContainer)
            addView(commentField)
        })
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme
        questionHeaderView.inject(viewDependencies, colorScheme)
        commentField.inject(viewDependencies, colorScheme)
    }

    fun bindData(bindingData: BindingData, savedState: Bundle?) {
        this.bindingData = bindingData
        val state = readSavedState(savedState)
        selectedAnswerId = state?.selectedAnswerId
        questionHeaderView.bindData(bindingData.questionHeaderBindingData)
        // Clearing first keeps a second bindData from adding the answers twice.
        answerContainer.removeAllViews()
        bindingData.surveyPoint.answers.forEach { answer ->
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_micro_numerical_horizontal, answerContainer, false)
            itemView.findViewById<TextView>(R.id.item_micro_numerical_horizontal_label).apply {
                typeface = viewDependencies.fontProvider.provideFont(context, FontType.REGULAR)
                setTextColor(colorScheme.answer)
                text = answer.possibleAnswer
            }
            itemView.setOnClickListener { onAnswerClick(answer) }
            // Width 0 with weight 1 gives each item an equal share of the row; five answers take a
            // fifth each.
            answerContainer.addView(itemView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        // refreshSelection finds each item by position, so the children must stay in the order of
        // the answers.
        refreshSelection()
        // The cast throws a ClassCastException if the point's settings are not CSAT settings.
        val settings = bindingData.surveyPoint.settings as SurveyPointCsatSettings
        commentField.setLabel(settings.commentLabel, settings.isCommentMandatory)
        commentField.setInputHint(bindingData.commentHint.ifEmpty { resources.getString(R.string.talsano_input_text_placeholder) })
        // After a restore with a chosen answer, the field is shown at once if any answer takes
        // comments.
        commentField.isVisible = isCommentAvailable() && selectedAnswerId != null
        commentField.bindTextInput(state?.commentFieldText.orEmpty()) { onCommentChanged(it) }
    }

    private fun onAnswerClick(answer: QuestionPointAnswer) {
        selectedAnswerId = answer.id
        refreshSelection()
        // Clicks only ever reveal the field; choosing another answer never hides it again.
        if (isCommentAvailable()) commentField.isVisible = true
        onAnswerSelected(answer.id)
    }

    private fun refreshSelection() {
        bindingData.surveyPoint.answers.forEachIndexed { index, answer ->
            val itemView = answerContainer.getChildAt(index) ?: return@forEachIndexed
            val isSelected = answer.id == selectedAnswerId
            itemView.isSelected = isSelected
            itemView.background = MicroDrawableFactory.createAnswerItemBackground(context, colorScheme, isSelected)
        }
    }

    /**
     * The flag is nullable, so an answer whose flag is null counts as taking no comment.
     */
    private fun isCommentAvailable() = bindingData.surveyPoint.answers.any { it.addingCommentAvailable == true }

    fun setOnAnswerSelected(listener: (Long) -> Unit) {
        onAnswerSelected = listener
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
    )

    /**
     * Written under SAVED_STATE in the Bundle that bindData later reads.
     */
    @Parcelize
    data class SavedState(
        val selectedAnswerId: Long?,
        val commentFieldText: String,
    ) : Parcelable

    companion object {
        const val SAVED_STATE = "SAVED_STATE"
    }
}
