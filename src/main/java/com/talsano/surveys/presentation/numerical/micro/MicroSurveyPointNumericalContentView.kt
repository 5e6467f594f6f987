/*
 * Renders a numerical rating question in a micro survey: a header, a row or column of answer
 * items, optional end legend labels, and a comment field that appears once an answer is picked.
 * Callers must call inject before bindData, because binding reads the fonts and colors stored
 * there. bindData picks a horizontal or vertical arrangement, inflates one item view per answer
 * into the answer container, and restores the selected answer and comment text from a Bundle that
 * holds a SavedState under SAVED_STATE. A click updates selectedAnswer, redraws only the old and
 * new item views, reveals the comment field when comments are allowed, and reports the answer id
 * through onAnswerSelected.
 */
package com.talsano.surveys.presentation.numerical.micro

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateMarginsRelative
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.theming.MicroDrawableFactory
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.AccessibilityUtils
import com.talsano.surveys.utils.ScreenUtils
import com.talsano.surveys.utils.extensions.getDimensionPx
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class MicroSurveyPointNumericalContentView @JvmOverloads constructor(
    context: Context,
    attrsSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrsSet, defStyleAttr) {

    /**
     * Receives the id of a clicked answer after the item visuals are updated; a restored selection
     * does not trigger it.
     */
    var onAnswerSelected: ((Long) -> Unit)? = null
    /**
     * Receives each new comment text from the comment field's input callback.
     */
    var onCommentChanged: ((String) -> Unit)? = null

    /**
     * Set by bindData; surveyPoint and surveyPointSettings read through it, so using them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingData: BindingData

    private val surveyPoint: SurveyQuestionSurveyPoint
        get() = bindingData.surveyPoint

    /**
     * The cast assumes the point carries numerical settings; any other settings type throws
     * ClassCastException.
     */
    private val surveyPointSettings: SurveyPointNumericalSettings
        get() = surveyPoint.settings as SurveyPointNumericalSettings

    private val questionHeaderView: MicroQuestionHeader
    private val answersHost: FrameLayout
    /**
     * Reassigned on every setupList, because the host's children are inflated again from either
     * the vertical or the horizontal layout.
     */
    private lateinit var answerContainer: LinearLayout
    private val leftDescriptionTextView: TextView
    private val rightDescriptionTextView: TextView
    private val commentField: MicroTalsanoCommentField

    private lateinit var viewDependencies: ViewDependencies
    private lateinit var colorScheme: ColorScheme

    private var isVerticalLayout = false
    /**
     * Answers in on-screen order, so index i here matches child i of answerContainer;
     * rebindAnswerItem and applyHorizontalItemSpacing rely on that.
     */
    private lateinit var orderedAnswers: List<QuestionPointAnswer>
    private var selectedAnswer: QuestionPointAnswer? = null
    /**
     * Holds the latest comment text, starting from the restored value.
     */
    private var commentFieldText: String = ""

    init {
        val view = inflate(
            context,
            R.layout.view_micro_survey_point_numerical_content,
            this,
        )
        questionHeaderView = view.findViewById(R.id.view_micro_survey_point_numerical_content_header)
        answersHost = view.findViewById(R.id.view_micro_survey_point_numerical_content_answers_host)
        leftDescriptionTextView = view.findViewById(R.id.view_micro_question_legend_label_left)
        rightDescriptionTextView = view.findViewById(R.id.view_micro_question_legend_label_right)
        commentField = view.findViewById(R.id.view_micro_survey_point_numerical_content_comment_field)
    }

    /**
     * Must run before bindData: the item and legend setup read viewDependencies and colorScheme,
     * which are lateinit.
     */
    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme
        questionHeaderView.inject(viewDependencies, colorScheme)
        leftDescriptionTextView.setupAsLegendText()
        rightDescriptionTextView.setupAsLegendText()
        commentField.inject(viewDependencies, colorScheme)
    }

    /**
     * setupList must run before bindDescriptionTexts, because it sets isVerticalLayout, which
     * decides whether the legend labels are shown.
     */
    fun bindData(bindingData: BindingData, savedState: Bundle?) {
        this.bindingData = bindingData
        bindHeader()
        setupList(savedState)
        bindDescriptionTexts()
        bindCommentField(savedState)
    }

    private fun bindHeader() {
        questionHeaderView.bindData(bindingData.questionHeaderBindingData)
    }

    private fun setupList(savedState: Bundle?) {
        // With 6 answers on a screen that is not wide, the layout is vertical; with exactly 5 it
        // stays horizontal, because the threshold test is strictly greater than.
        isVerticalLayout = shouldLayoutVertically()
        inflateAnswerContainer()

        // The vertical layout lists the answers in reverse order
        orderedAnswers = if (isVerticalLayout) surveyPoint.answers.asReversed() else surveyPoint.answers
        // Restored before the item views are bound, so the saved answer is drawn as selected from
        // the start.
        selectedAnswer = restoreSelectedAnswer(savedState)

        orderedAnswers.forEachIndexed { index, item ->
            val view = createAnswerItemView(item)
            view.applyHorizontalItemSpacing(index)
            answerContainer.addView(view)
        }
    }

    private fun inflateAnswerContainer() {
        val answersLayoutRes =
            if (isVerticalLayout) {
                R.layout.view_micro_survey_point_numerical_answers_vertical
            } else {
                R.layout.view_micro_survey_point_numerical_answers_horizontal
            }

        // Clearing first keeps a second bindData from stacking two containers inside the host.
        answersHost.removeAllViews()
        LayoutInflater.from(context).inflate(answersLayoutRes, answersHost, true)
        answerContainer = answersHost.findViewById(R.id.view_micro_survey_point_numerical_content_container)
    }

    /**
     * Gives every inner edge half the spacing dimension, so neighbors end up a full spacing apart
     * and the outer edges stay flush. For example, with 8px spacing and 3 items the start/end
     * margins are (0,4), (4,4) and (4,0). Top and bottom margins from the item layout are written
     * back unchanged.
     */
    private fun View.applyHorizontalItemSpacing(index: Int) {
        if (isVerticalLayout) return

        val horizontalSpacing = this@MicroSurveyPointNumericalContentView.getDimensionPx(
            R.dimen.talsano_micro_question_numerical_horizontal_item_spacing,
        ) / 2

        val startSpacing = if (index == 0) 0 else horizontalSpacing
        val endSpacing = if (index == orderedAnswers.size - 1) 0 else horizontalSpacing
        // The cast holds because items are inflated against answerContainer, which gives them
        // LinearLayout params.
        val params = layoutParams as LinearLayout.LayoutParams
        val topSpacing = params.topMargin
        val bottomSpacing = params.bottomMargin
        params.updateMarginsRelative(start = startSpacing, top = topSpacing, end = endSpacing, bottom = bottomSpacing)
        layoutParams = params
    }

    private fun createAnswerItemView(item: QuestionPointAnswer): View {
        val answerItemLayoutRes = if (isVerticalLayout) {
            R.layout.item_micro_numerical_vertical
        } else {
            R.layout.item_micro_numerical_horizontal
        }

        // Inflating with a parent but without attaching gives the view the container's layout
        // params; setupList attaches it afterwards with addView.
        val itemView = LayoutInflater.from(context).inflate(
            answerItemLayoutRes,
            answerContainer,
            false,
        )

        itemView.setupAnswerItemView()
        itemView.bindAnswerItem(item)
        return itemView
    }

    private fun View.setupAnswerItemView() {
        val label: TextView = findViewById(itemLabelId())
        label.typeface = viewDependencies.fontProvider.provideFont(context, FontType.REGULAR)
        label.setTextColor(colorScheme.answer)
    }

    /**
     * Runs at creation and again on every selection change, so it overwrites the selected state,
     * background and click listener each time.
     */
    private fun View.bindAnswerItem(item: QuestionPointAnswer) {
        val label: TextView = findViewById(itemLabelId())

        val isItemSelected = selectedAnswer == item
        isSelected = isItemSelected

        background = MicroDrawableFactory.createAnswerItemBackground(
            context,
            colorScheme,
            isItemSelected,
        )

        // Vertical items show the end description inside the label. Horizontal items show only the
        // answer text and put the description in contentDescription for screen readers, while the
        // legend labels show it on screen.
        if (isVerticalLayout) {
            label.text = item.getLabelTextWithDescription()
        } else {
            label.text = item.possibleAnswer
            label.contentDescription = item.getLabelTextWithDescription()
        }

        setOnClickListener {
            onAnswerItemClick(item)
        }
    }

    /**
     * If the answer is not in orderedAnswers, indexOf gives -1, getChildAt returns null and the
     * redraw is skipped.
     */
    private fun rebindAnswerItem(item: QuestionPointAnswer) {
        val index = orderedAnswers.indexOf(item)
        val view = answerContainer.getChildAt(index) ?: return
        view.bindAnswerItem(item)
    }

    private fun bindDescriptionTexts() {
        // Legend labels show only in the horizontal layout, and only when their text is not blank.
        val leftDescription = surveyPointSettings.leftText.orEmpty()
        leftDescriptionTextView.text = leftDescription
        leftDescriptionTextView.isVisible = !isVerticalLayout && leftDescription.isNotBlank()

        val rightDescription = surveyPointSettings.rightText.orEmpty()
        rightDescriptionTextView.text = rightDescription
        rightDescriptionTextView.isVisible = !isVerticalLayout && rightDescription.isNotBlank()
    }

    private fun bindCommentField(savedState: Bundle?) {
        commentFieldText = restoreComment(savedState)
        commentField.setLabel(surveyPointSettings.commentLabel, surveyPointSettings.isCommentMandatory)
        // Falls back to the default placeholder string when the given hint is empty.
        commentField.setInputHint(bindingData.commentHint.ifEmpty { resources.getString(R.string.talsano_input_text_placeholder) })
        // The field starts visible only when a saved answer can be restored; otherwise it appears
        // on the first click.
        commentField.isVisible = isCommentAvailable() && restoreSelectedAnswer(savedState) != null
        commentField.bindTextInput(commentFieldText) {
            commentFieldText = it
            onCommentChanged?.invoke(it)
        }
    }

    private fun restoreComment(savedState: Bundle?): String {
        val savedState = savedState.readSavedState()
        return savedState?.commentFieldText.orEmpty()
    }

    /**
     * The previous answer is read before it is overwritten, so both the old and the new item are
     * redrawn. Clicking the current answer again redraws it twice and still reports it.
     */
    private fun onAnswerItemClick(item: QuestionPointAnswer) {
        val previousSelectedAnswer = selectedAnswer
        selectedAnswer = item
        previousSelectedAnswer?.let { rebindAnswerItem(it) }
        rebindAnswerItem(item)
        if (isCommentAvailable()) showCommentField()
        onAnswerSelected?.invoke(item.id)
    }

    private fun isCommentAvailable(): Boolean {
        return bindingData.isCommentAvailable()
    }

    /**
     * Runs in the lifecycle scope of the view tree's owner; with no owner found, nothing is
     * launched and the field stays as it was.
     */
    private fun showCommentField() = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
        commentField.isVisible = true
        commentField.clearInputFocus()
        scrollToCommentField()
    }

    /**
     * Skips scrolling when TalkBack is on; otherwise it waits SHOW_COMMENT_DELAY after the field
     * became visible, then scrolls to it.
     */
    private suspend fun scrollToCommentField() {
        if (AccessibilityUtils.isTalkbackEnabled(context)) return
        delay(SHOW_COMMENT_DELAY)
        commentField.scrollTo()
    }

    private fun shouldLayoutVertically(): Boolean {
        return surveyPoint.answers.size > HORIZONTAL_ITEM_COUNT_THRESHOLD &&
            !ScreenUtils.isWideScreen(resources)
    }

    private fun itemLabelId() = if (isVerticalLayout) {
        R.id.item_micro_numerical_vertical_label
    } else {
        R.id.item_micro_numerical_horizontal_label
    }

    /**
     * Returns null when there is no bundle, no SavedState, no saved id, or no answer with that id.
     */
    private fun restoreSelectedAnswer(savedState: Bundle?): QuestionPointAnswer? {
        val selectedAnswerId = savedState.readSavedState()?.selectedAnswerId ?: return null
        // Searches the unreversed list, which holds the same answer objects as orderedAnswers.
        return surveyPoint.answers.firstOrNull { it.id == selectedAnswerId }
    }

    /**
     * Only the first and last answers of the unreversed list get a suffix. For example, answer "1"
     * with leftText "Poor" becomes "1 - Poor", while a middle answer keeps its own text. With a
     * single answer only the first branch matches, so only leftText is used.
     */
    private fun QuestionPointAnswer.getLabelTextWithDescription(): String {
        val answerText = possibleAnswer.orEmpty()
        val lowerDescription = when (id) {
            surveyPoint.answers.firstOrNull()?.id -> surveyPointSettings.leftText.orEmpty()
            surveyPoint.answers.lastOrNull()?.id -> surveyPointSettings.rightText.orEmpty()
            else -> ""
        }
        return if (lowerDescription.isNotBlank()) "$answerText - $lowerDescription" else answerText
    }

    private fun TextView.setupAsLegendText() {
        typeface = viewDependencies.fontProvider.provideFont(context, FontType.REGULAR)
        setTextColor(colorScheme.answer)
    }

    /**
     * On API 33 and later it uses the typed getParcelable; older versions use the untyped call
     * with a safe cast, so a value of another type yields null.
     */
    private fun Bundle?.readSavedState(): SavedState? {
        this ?: return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelable(SAVED_STATE, SavedState::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelable(SAVED_STATE) as? SavedState
        }
    }

    data class BindingData(
        val surveyPoint: SurveyQuestionSurveyPoint,
        val questionHeaderBindingData: QuestionHeaderBindingData,
        val commentHint: String,
    ) {

        /**
         * True if at least one answer has addingCommentAvailable set to true; a null value counts
         * as false.
         */
        fun isCommentAvailable() = surveyPoint.answers.any { it.addingCommentAvailable == true }
    }

    /**
     * Snapshot stored in the Bundle under SAVED_STATE and read back by restoreSelectedAnswer and
     * restoreComment.
     */
    @Parcelize
    data class SavedState(
        val selectedAnswerId: Long?,
        val commentFieldText: String,
    ) : Parcelable

    companion object {
        /**
         * Up to this many answers keep the horizontal layout; more switch to vertical unless the
         * screen is wide.
         */
        private const val HORIZONTAL_ITEM_COUNT_THRESHOLD = 5
        /**
         * Milliseconds to wait before scrolling to the comment field.
         */
        private const val SHOW_COMMENT_DELAY = 250L

        const val SAVED_STATE = "SAVED_STATE"
    }
}
