/*
 * Renders a net-promoter-score question as a self-contained widget: a header, a set of tappable
 * answer items, left and right legend labels and an optional comment field. `inject` must run
 * before `bindData`, because binding reads the fonts, color scheme and dependencies it stores.
 * `bindData` picks an answer style from the question settings and screen width, then inflates a
 * matching container and fills it with one item view per answer option. Those item views are kept
 * in a map so a tap can rebind only the old and the new selection. The selected answer and comment
 * text come back from a `Bundle` entry holding `SavedState`, and changes are reported through two
 * callbacks.
 */
package com.talsano.surveys.presentation.nps.micro

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.talsano.surveys.R
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption
import com.talsano.surveys.entities.survey.questions.nps.AnswerLayout
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsPointSettings
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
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
import com.talsano.surveys.utils.extensions.setTextOrHide
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

@SuppressLint("ViewConstructor")
internal class MicroSurveyPointNpsContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : FrameLayout(context, attrs, defStyleAttrs) {

    companion object {
        private const val SHOW_COMMENT_DELAY = 250L
        /**
         * Bundle key under which callers store a `SavedState` for `bindData` to read back.
         */
        const val SAVED_STATE = "SAVED_STATE"
        /**
         * Number of answer entries, in declaration order, placed in the top row of the portrait
         * layout; the rest go to the second row.
         */
        private const val PORTRAIT_TOP_ROW_SIZE = 6
    }

    private val questionHeaderView: MicroQuestionHeader
    private val answersHost: FrameLayout
    private val leftDescriptionTextView: TextView
    private val rightDescriptionTextView: TextView
    private val commentField: MicroTalsanoCommentField

    /**
     * Reassigned by `inflateAnswerContainer` on every bind, so it always points at the container
     * of the current answer style.
     */
    private lateinit var answerContainer: LinearLayout

    private lateinit var answerStyle: NpsAnswerStyle

    /**
     * Root view of each answer item, keyed by option, so selection changes can rebind single
     * items. It is cleared on every `setupList` so views from an earlier bind are never rebound.
     */
    private val answerItemViews: MutableMap<TalsanoNpsAnswerOption, View> = mutableMapOf()

    private lateinit var bindingData: BindingData

    private val surveyPoint: SurveyNpsSurveyPoint
        get() = bindingData.surveyPoint

    private val surveyPointSettings: SurveyNpsPointSettings
        get() = surveyPoint.settings

    private lateinit var colorScheme: ColorScheme
    private lateinit var viewDependencies: ViewDependencies

    var onAnswerSelected: ((TalsanoNpsAnswerOption) -> Unit)? = null
    var onCommentChanged: ((text: String) -> Unit)? = null

    /**
     * Null until an answer is tapped or one is restored from saved state.
     */
    private var selectedAnswer: TalsanoNpsAnswerOption? = null
    private var commentFieldText: String = ""

    init {
        // Inflates with this view as root, so the layout's children are attached directly to this
        // frame.
        val view = inflate(context, R.layout.view_micro_survey_point_nps_content, this)

        questionHeaderView = view.findViewById(R.id.view_micro_survey_point_nps_content_header)
        answersHost = view.findViewById(R.id.view_micro_survey_point_nps_content_answers_host)
        leftDescriptionTextView = view.findViewById(R.id.view_micro_question_legend_label_left)
        rightDescriptionTextView = view.findViewById(R.id.view_micro_question_legend_label_right)
        commentField = view.findViewById(R.id.view_micro_survey_point_nps_content_comment_field)
    }

    fun inject(
        viewDependencies: ViewDependencies,
        colorScheme: ColorScheme,
    ) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme

        questionHeaderView.inject(viewDependencies, colorScheme)
        commentField.inject(viewDependencies, colorScheme)

        // Legend styling reads `colorScheme` and the font provider, so it can only run here after
        // both are stored.
        setupAsLegendText(leftDescriptionTextView)
        setupAsLegendText(rightDescriptionTextView)
    }

    /**
     * Order matters: `setupList` sets `answerStyle` and `selectedAnswer`, which
     * `bindDescriptionTexts` and the comment field logic then rely on.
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
        // The style is resolved before the container is inflated, because both the container
        // layout and the item template depend on it.
        answerStyle = resolveAnswerStyle()
        selectedAnswer = restoreSelectedAnswer(savedState)

        inflateAnswerContainer()
        answerItemViews.clear()

        when (answerStyle) {
            NpsAnswerStyle.Vertical -> setupVerticalItems()
            NpsAnswerStyle.Horizontal -> setupHorizontalItems()
            NpsAnswerStyle.PortraitHorizontal -> setupPortraitHorizontalItems()
        }
    }

    private fun inflateAnswerContainer() {
        val layoutId = when (answerStyle) {
            NpsAnswerStyle.Vertical -> R.layout.view_micro_survey_point_nps_answers_vertical
            NpsAnswerStyle.Horizontal -> R.layout.view_micro_survey_point_nps_answers_horizontal
            NpsAnswerStyle.PortraitHorizontal -> R.layout.view_micro_survey_point_nps_answers_portrait_horizontal
        }

        answersHost.removeAllViews()
        LayoutInflater.from(context).inflate(layoutId, answersHost, true)
        answerContainer = answersHost.findViewById(R.id.view_micro_survey_point_nps_content_container)
    }

    private fun setupVerticalItems() {
        // Entries are added in reverse, so the last option (for example `Ten`) appears first at
        // the top of the vertical list.
        TalsanoNpsAnswerOption.entries.reversed().forEach { answer ->
            val itemView = createAnswerItemView(answer)
            answerContainer.addView(itemView)
            answerItemViews[answer] = itemView
        }
    }

    private fun setupHorizontalItems() {
        val answers = TalsanoNpsAnswerOption.entries
        // Each inner edge gets half the spacing, so two neighbours add up to the full gap. With a
        // spacing of 8 px each side gets 4 px and the gap is 8 px; an odd 9 px becomes 4 + 4 = 8
        // px through integer division.
        val halfSpacing = getDimensionPx(R.dimen.talsano_micro_question_nps_horizontal_item_spacing) / 2

        answers.forEachIndexed { index, answer ->
            val itemView = createAnswerItemView(answer)

            // The first item has no start margin and the last has no end margin, so the row is
            // flush with the container edges.
            val startMargin = if (index == 0) 0 else halfSpacing
            val endMargin = if (index == answers.lastIndex) 0 else halfSpacing
            itemView.updateLayoutParams<LinearLayout.LayoutParams> {
                updateMarginsRelative(start = startMargin, end = endMargin)
            }

            answerContainer.addView(itemView)
            answerItemViews[answer] = itemView
        }
    }

    private fun setupPortraitHorizontalItems() {
        val screenWidthPx = resolveScreenWidth()
        val sizes = MicroNpsUtils.computePortraitHorizontalSizes(context, screenWidthPx)

        val answers = TalsanoNpsAnswerOption.entries
        // `subList` requires at least `PORTRAIT_TOP_ROW_SIZE` entries and would throw with fewer.
        val topRowAnswers = answers.subList(0, PORTRAIT_TOP_ROW_SIZE)
        val bottomRowAnswers = answers.subList(PORTRAIT_TOP_ROW_SIZE, answers.size)

        // bottom row is shifted by half an item so it sits between the top row items
        val rowStartIndent = (sizes.itemSizePx + sizes.innerSpacingPx) / 2

        // With an item size of 40 px and a spacing of 8 px, the indent is 24 px. Top-row centres
        // fall at 20 and 68 px, and the first bottom item's centre falls at 24 + 20 = 44 px,
        // halfway between them.
        val topRow = createPortraitRow(
            answers = topRowAnswers,
            itemMetrics = sizes,
            rowStartIndent = 0,
        )

        val bottomRow = createPortraitRow(
            answers = bottomRowAnswers,
            itemMetrics = sizes,
            rowStartIndent = rowStartIndent,
        )

        // Both rows get the same bottom margin, so the vertical gap between rows matches the
        // horizontal gap between items.
        topRow.updateLayoutParams<LinearLayout.LayoutParams> {
            bottomMargin = sizes.innerSpacingPx
        }

        bottomRow.updateLayoutParams<LinearLayout.LayoutParams> {
            bottomMargin = sizes.innerSpacingPx
        }

        answerContainer.addView(topRow)
        answerContainer.addView(bottomRow)
    }

    private fun createPortraitRow(
        answers: List<TalsanoNpsAnswerOption>,
        itemMetrics: MicroNpsUtils.NpsItemMetrics,
        rowStartIndent: Int
    ): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // Wrap-content params let each row take the width of its items plus margins instead of
            // stretching.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )

            answers.forEachIndexed { index, answer ->
                val itemView = createAnswerItemView(answer)

                val label = itemView.findViewById<TextView>(
                    answerStyle.itemTemplate.labelId
                )

                // Only the label is forced to a square of the computed size; the item root keeps
                // its template size around it.
                label.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = itemMetrics.itemSizePx
                    height = itemMetrics.itemSizePx
                }

                // Only the first item carries the row indent; later items are separated by the
                // inner spacing alone.
                val startMargin = if (index == 0) {
                    rowStartIndent
                } else {
                    itemMetrics.innerSpacingPx
                }

                itemView.updateLayoutParams<LinearLayout.LayoutParams> {
                    updateMarginsRelative(
                        start = startMargin,
                        end = 0,
                    )
                }

                addView(itemView)
                answerItemViews[answer] = itemView
            }
        }
    }

    private fun createAnswerItemView(answer: TalsanoNpsAnswerOption): View {
        // Inflating against `answerContainer` without attaching gives the item
        // `LinearLayout.LayoutParams`, which the `updateLayoutParams<LinearLayout.LayoutParams>`
        // calls above depend on. This needs the container to be inflated first.
        return LayoutInflater.from(context).inflate(
            answerStyle.itemTemplate.layoutRes,
            answerContainer,
            false
        ).also {
            setupAnswerItemView(it)
            bindAnswerItem(it, answer)
        }
    }

    private fun setupAnswerItemView(itemView: View) {
        val label = itemView.findViewById<TextView>(answerStyle.itemTemplate.labelId)

        label.typeface = provideFont(FontType.REGULAR)
        label.setTextColor(colorScheme.answer)
    }

    /**
     * Safe to call again on an existing item: it resets the selected flag, the background, the
     * label and the click listener from the current `selectedAnswer`.
     */
    private fun bindAnswerItem(itemView: View, answer: TalsanoNpsAnswerOption) {
        val template = answerStyle.itemTemplate
        val label = itemView.findViewById<TextView>(template.labelId)
        val isSelected = selectedAnswer == answer

        itemView.isSelected = isSelected

        // A new background drawable is built on each bind, so the selected look follows
        // `isSelected` with no separate state list.
        itemView.background = MicroDrawableFactory.createAnswerItemBackground(
            context = itemView.context,
            colorScheme = colorScheme,
            isSelected = isSelected
        )

        // When the template uses content descriptions, the label shows only the number and
        // accessibility reads the longer text; otherwise the longer text is shown directly.
        if (template.useContentDescriptionForLabel) {
            label.text = answer.value.toString()
            label.contentDescription = getLabelTextWithDescription(answer)
        } else {
            label.text = getLabelTextWithDescription(answer)
        }

        itemView.setOnClickListener { onAnswerItemClick(answer) }
    }

    private fun rebindAnswerItem(answer: TalsanoNpsAnswerOption) {
        // Answers that have no item view in the map are ignored.
        val itemView = answerItemViews[answer] ?: return
        bindAnswerItem(itemView, answer)
    }

    private fun onAnswerItemClick(answer: TalsanoNpsAnswerOption) {
        val previouslySelectedAnswer = selectedAnswer
        selectedAnswer = answer

        // Both the previous and the new item are rebound so exactly one shows as selected. Tapping
        // the selected answer again just rebinds it twice.
        if (previouslySelectedAnswer != null) {
            rebindAnswerItem(previouslySelectedAnswer)
        }
        rebindAnswerItem(answer)

        // The comment field is revealed before listeners are told, so the UI already shows the new
        // state when `onAnswerSelected` runs.
        if (isCommentAvailable()) showCommentField()
        onAnswerSelected?.invoke(answer)
    }

    private fun bindDescriptionTexts() {
        leftDescriptionTextView.setTextOrHide(
            answerStyle.getLeftDescription(
                context,
                surveyPointSettings.textOnTheLeft ?: ""
            )
        )

        rightDescriptionTextView.setTextOrHide(
            answerStyle.getRightDescription(
                context,
                surveyPointSettings.textOnTheRight ?: ""
            )
        )
    }

    private fun bindCommentField(savedState: Bundle?) {
        commentFieldText = restoreComment(savedState)
        commentField.setLabel(
            surveyPointSettings.commentLabel,
            surveyPointSettings.isCommentMandatory
        )

        // An empty hint from the binding data falls back to the library's default placeholder
        // string.
        val inputHint = bindingData.commentHint.ifEmpty {
            resources.getString(R.string.talsano_input_text_placeholder)
        }
        commentField.setInputHint(inputHint)

        // On a first bind with no bundle this is false, so the comment field stays hidden until an
        // answer is tapped.
        val hasSelectedAnswer = restoreSelectedAnswer(savedState) != null
        commentField.isVisible = isCommentAvailable() && hasSelectedAnswer

        commentField.bindTextInput(
            text = commentFieldText,
            onTextChanged = ::onCommentTextChanged,
        )
    }

    private fun restoreComment(savedState: Bundle?) = readSavedState(savedState)?.commentFieldText ?: ""

    private fun isCommentAvailable() = surveyPointSettings.addComment

    /**
     * Runs only when the view is attached to a tree with a lifecycle owner; otherwise the safe
     * calls produce null and nothing is shown.
     */
    private fun showCommentField() = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
        commentField.isVisible = true

        commentField.clearInputFocus()
        scrollToCommentField()
    }

    private suspend fun scrollToCommentField() {
        // With TalkBack on, the field is made visible but the view does not scroll to it.
        if (AccessibilityUtils.isTalkbackEnabled(context)) {
            return
        }

        // Waits 250 ms after the field becomes visible before scrolling.
        delay(SHOW_COMMENT_DELAY)

        commentField.scrollTo()
    }

    private fun onCommentTextChanged(text: String) {
        // Keeps a local copy of the text as well as forwarding it to the listener.
        commentFieldText = text
        onCommentChanged?.invoke(text)
    }

    private fun resolveAnswerStyle(): NpsAnswerStyle {
        // A null layout setting is treated as `AnswerLayout.Default`.
        val answersLayout = surveyPointSettings.answersLayout ?: AnswerLayout.Default

        val isWideScreen = ScreenUtils.isWideScreen(resources)

        return NpsAnswerStyle.fromLayoutAndScreenWidth(answersLayout, isWideScreen)
    }

    private fun resolveScreenWidth(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return ScreenUtils.getScreenWidth(windowManager)
    }

    private fun restoreSelectedAnswer(savedState: Bundle?): TalsanoNpsAnswerOption? {
        return readSavedState(savedState)?.selectedAnswer
    }

    /**
     * Adds the legend text only to the end options. For example, `Zero` with a left text of
     * "Unlikely" gives "0 - Unlikely", a blank or null left text gives "0", and middle options
     * always give just their number.
     */
    private fun getLabelTextWithDescription(answer: TalsanoNpsAnswerOption): String {
        val valueText = answer.value.toString()
        val settings = surveyPointSettings

        return when (answer) {
            TalsanoNpsAnswerOption.Zero -> settings.textOnTheLeft
            TalsanoNpsAnswerOption.Ten -> settings.textOnTheRight
            else -> null
        }?.takeIf { it.isNotBlank() }?.let { description ->
            "$valueText - $description"
        } ?: valueText
    }

    private fun setupAsLegendText(textView: TextView) {
        textView.typeface = provideFont(FontType.REGULAR)
        textView.setTextColor(colorScheme.answer)
    }

    private fun provideFont(fontType: FontType): Typeface? {
        return viewDependencies.fontProvider.provideFont(context, fontType)
    }

    private fun readSavedState(savedState: Bundle?): SavedState? {
        // From API 33 the typed `getParcelable` overload is used; older versions use the untyped
        // call with a safe cast, so a value of any other type yields null.
        return if (savedState == null) null
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedState.getParcelable(SAVED_STATE, SavedState::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedState.getParcelable<Parcelable>(SAVED_STATE) as? SavedState
        }
    }

    /**
     * Input for `bindData`: the question and its settings, the header data and a comment hint that
     * may be empty.
     */
    internal data class BindingData(
        val surveyPoint: SurveyNpsSurveyPoint,
        val questionHeaderBindingData: QuestionHeaderBindingData,
        val commentHint: String,
    )

    /**
     * Parcelable snapshot stored under `SAVED_STATE`; a null `selectedAnswer` means nothing was
     * chosen.
     */
    @Parcelize
    internal data class SavedState(
        val selectedAnswer: TalsanoNpsAnswerOption?,
        val commentFieldText: String
    ) : Parcelable
}
