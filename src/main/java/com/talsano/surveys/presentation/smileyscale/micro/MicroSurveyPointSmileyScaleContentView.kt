/*
 * Shows a smiley-scale survey question as a header, one generated icon per answer chained in a row
 * inside a ConstraintLayout, optional left and right legend labels, and a comment field. bindData
 * rebuilds the icons from the bound answers, then restores the selection and comment text from a
 * Bundle that holds a SavedState under SAVED_STATE. Tapping an icon enlarges it and marks it
 * selected. If any answer allows comments, the tap also reveals the comment field, and the answer
 * id is reported through onAnswerSelected. Comment edits are kept in commentFieldText and
 * forwarded through onCommentChanged.
 */
package com.talsano.surveys.presentation.smileyscale.micro

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.smileyScale.SurveyPointSmileyScaleSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.smileyscale.SmileyScaleUtils
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.theming.MicroDrawableFactory
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.AccessibilityUtils
import com.talsano.surveys.utils.ScreenUtils
import com.talsano.surveys.utils.extensions.getDimensionPx
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class MicroSurveyPointSmileyScaleContentView @JvmOverloads constructor(
    context: Context,
    attrsSet: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrsSet, defStyleAttrs) {

    companion object {
        /**
         * readSavedState looks up the SavedState parcelable under this key, so whoever fills the
         * Bundle must use the same key.
         */
        const val SAVED_STATE = "SAVED_STATE"

        /**
         * The selected icon is drawn at 1.2 times its size on both axes, and every other icon is
         * reset to 1.
         */
        private const val SELECTED_ICON_SCALE = 1.2f
        private const val DEFAULT_ICON_SCALE = 1f
        /**
         * Milliseconds to wait before scrolling to a newly shown comment field; the wait and the
         * scroll are both skipped when TalkBack is on.
         */
        private const val SHOW_COMMENT_DELAY = 250L
    }

    private val containerView: ConstraintLayout
    private val questionHeaderView: MicroQuestionHeader
    private val leftDescriptionTextView: TextView
    private val rightDescriptionTextView: TextView
    private val commentField: MicroTalsanoCommentField

    /**
     * These lateinit fields throw UninitializedPropertyAccessException if read before inject (the
     * first two) or bindData (bindingData) has set them.
     */
    private lateinit var viewDependencies: ViewDependencies
    private lateinit var colorScheme: ColorScheme
    private lateinit var bindingData: BindingData
    /**
     * Holds the answer that is currently highlighted; updateSelectedAnswer reads it to find the
     * icon it must shrink back.
     */
    private var selectedAnswer: QuestionPointAnswer? = null
    private var commentFieldText: String = ""
    /**
     * Pairs each icon with its answer text (null becomes ""); selection lookups match on this
     * text, not on the answer id, and find returns the first matching pair.
     */
    private var smileyOptions: List<Pair<ImageView, String>> = emptyList()
    /**
     * Generated once per view, so each bindData replaces the same barrier instead of adding a new
     * one.
     */
    private var barrierId: Int = generateViewId()

    var onAnswerSelected: ((answerId: Long) -> Unit)? = null
    var onCommentChanged: ((text: String) -> Unit)? = null

    /**
     * Inflates the layout into this frame and caches the fixed child views; the icons are not part
     * of the layout and are added later per binding.
     */
    init {
        val view = inflate(context, R.layout.view_micro_survey_point_smiley_content, this)

        containerView = view.findViewById(R.id.view_micro_survey_point_smiley_content_container)
        questionHeaderView = view.findViewById(R.id.view_micro_survey_point_smiley_content_header)
        leftDescriptionTextView = view.findViewById(R.id.view_micro_question_legend_label_left)
        rightDescriptionTextView = view.findViewById(R.id.view_micro_question_legend_label_right)
        commentField = view.findViewById(R.id.view_micro_survey_point_smiley_content_comment_field)
    }

    private val surveyPoint: SurveyQuestionSurveyPoint
        get() = bindingData.surveyPoint

    /**
     * The cast throws ClassCastException if the bound point's settings are not smiley-scale
     * settings.
     */
    private val surveyPointSettings: SurveyPointSmileyScaleSettings
        get() = surveyPoint.settings as SurveyPointSmileyScaleSettings

    /**
     * Passes the same dependencies and colors to the header and comment field, and styles both
     * legend labels with the regular font and the scheme's answer color.
     */
    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme

        questionHeaderView.inject(viewDependencies, colorScheme)
        setupAsLegendText(leftDescriptionTextView)
        setupAsLegendText(rightDescriptionTextView)
        commentField.inject(viewDependencies, colorScheme)
    }

    /**
     * Icons must be created before the selection is restored, because updateSelectedAnswer finds
     * views through smileyOptions. A null Bundle clears any earlier selection.
     */
    fun bindData(bindingData: BindingData, savedState: Bundle?) {
        this.bindingData = bindingData

        createSmileyIcons()
        selectedAnswer = restoreSelectedAnswer(savedState)
        selectedAnswer?.let { updateSelectedAnswer(it) }
        bindHeader()
        setDescriptionTexts()
        bindCommentField(savedState)
    }

    /**
     * Every bind discards the previous icons and builds new ones, so rebinding with a different
     * answer count leaves no stale views.
     */
    private fun createSmileyIcons() {
        removeOldIcons()
        val iconViewIds = addIconViews()
        constrainIcons(iconViewIds)
    }

    private fun removeOldIcons() {
        smileyOptions.forEach { (iconImageView, _) -> containerView.removeView(iconImageView) }
        smileyOptions = emptyList()
    }

    /**
     * Returns icon ids in answer order: with 5 answers, ids[0] is the first answer's icon and
     * ids[4] the last. These ids drive the chain built in constrainIcons.
     */
    private fun addIconViews(): IntArray {
        val possibleAnswers = surveyPoint.answers

        val possibleAnswersLength = possibleAnswers.size
        val iconSizePx = getDimensionPx(R.dimen.talsano_micro_question_smiley_scale_icon_size)
        val createdSmileyOptions = mutableListOf<Pair<ImageView, String>>()
        val iconViewIds = IntArray(possibleAnswers.size)

        possibleAnswers.forEachIndexed { i, questionPointAnswer ->
            val possibleAnswer = questionPointAnswer.possibleAnswer.orEmpty()
            val smileyImageView = createSmileyImageView(possibleAnswer, possibleAnswersLength, questionPointAnswer)

            val layoutParams = ConstraintLayout.LayoutParams(iconSizePx, iconSizePx)
            containerView.addView(smileyImageView, layoutParams)

            createdSmileyOptions.add(smileyImageView to possibleAnswer)
            iconViewIds[i] = smileyImageView.id
        }

        smileyOptions = createdSmileyOptions
        return iconViewIds
    }

    /**
     * The drawable depends on the answer text, the total answer count and the scale style type.
     * The color filter comes from the style type and color, and a click routes to the private
     * onAnswerSelected with this answer.
     */
    private fun createSmileyImageView(
        possibleAnswer: String,
        answersCount: Int,
        questionPointAnswer: QuestionPointAnswer
    ): ImageView {
        val scaleStyle = surveyPointSettings.scaleStyle

        return AppCompatImageView(context).apply {
            id = generateViewId()
            // Making the icon focusable lets the focus-border background show during keyboard or
            // accessibility navigation.
            isFocusable = true
            scaleType = ImageView.ScaleType.FIT_CENTER
            background = MicroDrawableFactory.createFocusBorderBackground(context)
            setImageResource(SmileyScaleUtils.getDrawableRes(possibleAnswer, answersCount, scaleStyle.type))
            colorFilter = SmileyScaleUtils.createScaleStyleColorFilter(scaleStyle.type, scaleStyle.color)
            contentDescription = SmileyScaleUtils.getContentDescription(context, possibleAnswer)

            setOnClickListener { onAnswerSelected(questionPointAnswer) }
        }
    }

    /**
     * Three-option scales and wide screens get a packed chain with spacing on both sides of each
     * icon. Otherwise the chain spreads inside with zero margins, so the first and last icons sit
     * on the parent edges. For example, 3 answers are packed, while 5 answers on a narrow screen
     * are spread inside.
     */
    private fun constrainIcons(iconIds: IntArray) {
        val isThreeOptions = SmileyScaleUtils.isThreeOptionsSmileyScale(surveyPoint.answers.size)
        val useWrappingLayout = isThreeOptions || ScreenUtils.isWideScreen(resources)
        val iconTopMarginPx = getDimensionPx(
            R.dimen.talsano_micro_question_smiley_scale_spacing_between_question_and_icons
        )
        val iconSpacingPx = if (useWrappingLayout) {
            getDimensionPx(R.dimen.talsano_micro_question_smiley_scale_spacing_between_icons)
        } else {
            0
        }
        val chainStyle = if (useWrappingLayout) {
            ConstraintSet.CHAIN_PACKED
        } else {
            ConstraintSet.CHAIN_SPREAD_INSIDE
        }

        val constraintSet = ConstraintSet()
        // Cloning keeps the layout's existing constraints for the header, legend and comment
        // field; only the icon and legend constraints below change before applyTo writes them
        // back.
        constraintSet.clone(containerView)
        constrainIconPositions(constraintSet, iconIds, iconTopMarginPx, iconSpacingPx, chainStyle)
        constrainLegendBelowIcons(constraintSet, iconIds)
        constraintSet.applyTo(containerView)
    }

    private fun constrainIconPositions(
        constraintSet: ConstraintSet,
        iconIds: IntArray,
        iconTopMarginPx: Int,
        iconSpacingPx: Int,
        chainStyle: Int
    ) {
        val questionHeaderId = R.id.view_micro_survey_point_smiley_content_header
        // Every icon hangs from the header's bottom with the same top margin, so the icons share
        // one row.
        iconIds.forEach { id ->
            constraintSet.connect(id, ConstraintSet.TOP, questionHeaderId, ConstraintSet.BOTTOM, iconTopMarginPx)
            constraintSet.setMargin(id, ConstraintSet.START, iconSpacingPx)
            constraintSet.setMargin(id, ConstraintSet.END, iconSpacingPx)
        }

        constrainHorizontalChain(constraintSet, iconIds, chainStyle)
    }

    /**
     * Links neighbours both ways to form the chain. For ids [a, b, c]: a goes from the parent
     * start to b's start, b goes from a's end to c's start, and c goes from b's end to the parent
     * end. The chain style is read only from the head icon.
     */
    private fun constrainHorizontalChain(
        constraintSet: ConstraintSet,
        iconIds: IntArray,
        chainStyle: Int
    ) {
        iconIds.forEachIndexed { index, iconId ->
            val startTarget = if (index == 0) ConstraintSet.PARENT_ID else iconIds[index - 1]
            val startTargetSide = if (index == 0) ConstraintSet.START else ConstraintSet.END
            constraintSet.connect(iconId, ConstraintSet.START, startTarget, startTargetSide)

            val endTarget = if (index == iconIds.lastIndex) ConstraintSet.PARENT_ID else iconIds[index + 1]
            val endTargetSide = if (index == iconIds.lastIndex) ConstraintSet.END else ConstraintSet.START
            constraintSet.connect(iconId, ConstraintSet.END, endTarget, endTargetSide)
        }

        // With no answers there is no chain head to style.
        if (iconIds.isNotEmpty()) {
            constraintSet.setHorizontalChainStyle(iconIds[0], chainStyle)
        }
    }

    private fun constrainLegendBelowIcons(constraintSet: ConstraintSet, iconIds: IntArray) {
        // The barrier follows the lowest icon so the legend stays below all of them
        constraintSet.createBarrier(barrierId, Barrier.BOTTOM, 0, *iconIds)
        constraintSet.connect(
            R.id.view_micro_survey_point_smiley_content_legend,
            ConstraintSet.TOP,
            barrierId,
            ConstraintSet.BOTTOM
        )
    }

    /**
     * Returns null when there is no Bundle, no SavedState, a null stored id, or an id that matches
     * none of the current answers.
     */
    private fun restoreSelectedAnswer(savedState: Bundle?): QuestionPointAnswer? {
        val selectedAnswerId = readSavedState(savedState)?.selectedAnswerId ?: return null
        return surveyPoint.answers.find { it.id == selectedAnswerId }
    }

    private fun restoreComment(savedState: Bundle?): String {
        return readSavedState(savedState)?.commentFieldText.orEmpty()
    }

    private fun bindHeader() {
        questionHeaderView.bindData(bindingData.questionHeaderBindingData)
    }

    /**
     * Null or blank legend text hides that label rather than leaving an empty gap.
     */
    private fun setDescriptionTexts() {
        val leftText = surveyPointSettings.leftText
        leftDescriptionTextView.text = leftText.orEmpty()
        leftDescriptionTextView.isVisible = !leftText.isNullOrBlank()

        val rightText = surveyPointSettings.rightText
        rightDescriptionTextView.text = rightText.orEmpty()
        rightDescriptionTextView.isVisible = !rightText.isNullOrBlank()
    }

    /**
     * The field starts visible only if comments are available and the Bundle restores a selection.
     * Otherwise it appears later through showCommentField on the first tap.
     */
    private fun bindCommentField(savedState: Bundle?) {
        commentFieldText = restoreComment(savedState)
        commentField.setLabel(surveyPointSettings.commentLabel, surveyPointSettings.isCommentMandatory)
        // An empty hint falls back to the generic text placeholder string.
        val hintText = bindingData.commentHint.ifEmpty {
            resources.getString(R.string.talsano_input_text_placeholder)
        }
        commentField.setInputHint(hintText)
        commentField.isVisible = isCommentAvailable() && restoreSelectedAnswer(savedState) != null
        commentField.bindTextInput(commentFieldText) { text -> onCommentChanged(text) }
    }

    /**
     * The highlight is updated before the callback fires, so the listener sees the view already
     * showing the new choice.
     */
    private fun onAnswerSelected(questionPointAnswer: QuestionPointAnswer) {
        updateSelectedAnswer(questionPointAnswer)

        if (isCommentAvailable()) {
            showCommentField()
        }

        onAnswerSelected?.invoke(questionPointAnswer.id)
    }

    /**
     * The previous icon is shrunk and deselected first, then the new one is enlarged. Re-selecting
     * the same answer therefore ends with that icon still selected.
     */
    private fun updateSelectedAnswer(answer: QuestionPointAnswer) {
        selectedAnswer?.let { previousAnswer ->
            val previousSmileyView = smileyOptions.find { it.second == previousAnswer.possibleAnswer.orEmpty() }?.first
            previousSmileyView?.let { setScale(it, DEFAULT_ICON_SCALE) }
            previousSmileyView?.isSelected = false
        }

        val newSmileyView = smileyOptions.find { it.second == answer.possibleAnswer.orEmpty() }?.first
        newSmileyView?.let { setScale(it, SELECTED_ICON_SCALE) }
        newSmileyView?.isSelected = true

        selectedAnswer = answer
    }

    /**
     * True if any answer allows a comment, not only the selected one, so any tap reveals the
     * field.
     */
    private fun isCommentAvailable(): Boolean = bindingData.isCommentAvailable

    private fun onCommentChanged(text: String) {
        commentFieldText = text
        onCommentChanged?.invoke(text)
    }

    /**
     * Without a lifecycle owner in the view tree, nothing is launched and the field stays hidden.
     */
    private fun showCommentField(): Job? {
        val lifecycleOwner = findViewTreeLifecycleOwner()
            ?: return null

        val lifecycleScope = lifecycleOwner.lifecycleScope

        return lifecycleScope.launch {
            commentField.isVisible = true
            commentField.clearInputFocus()
            scrollToCommentField()
        }
    }

    /**
     * The delay gives the newly visible field time to lay out before it is scrolled into view.
     */
    private suspend fun scrollToCommentField() {
        if (AccessibilityUtils.isTalkbackEnabled(context)) return

        delay(SHOW_COMMENT_DELAY)

        commentField.scrollTo()
    }

    private fun setScale(imageView: ImageView, scale: Float) {
        imageView.scaleX = scale
        imageView.scaleY = scale
    }

    private fun setupAsLegendText(textView: TextView) {
        textView.typeface = viewDependencies.fontProvider.provideFont(textView.context, FontType.REGULAR)
        textView.setTextColor(colorScheme.answer)
    }

    /**
     * On API 33 and above the typed getParcelable is used. Older versions use the untyped call
     * with a safe cast, so a value of any other type under the key yields null.
     */
    private fun readSavedState(savedState: Bundle?): SavedState? {
        savedState ?: return null

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedState.getParcelable(SAVED_STATE, SavedState::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedState.getParcelable<Parcelable>(SAVED_STATE) as? SavedState
        }
    }

    data class BindingData(
        val surveyPoint: SurveyQuestionSurveyPoint,
        val questionHeaderBindingData: QuestionHeaderBindingData,
        val commentHint: String
    ) {
        /**
         * Recomputed from the answers on every access rather than stored.
         */
        val isCommentAvailable: Boolean
            get() = surveyPoint.answers.any { it.addingCommentAvailable == true }
    }

    /**
     * Parcelize generates the Parcelable code; selectedAnswerId is null when nothing was chosen.
     */
    @Parcelize
    data class SavedState(
        val selectedAnswerId: Long?,
        val commentFieldText: String
    ) : Parcelable
}
