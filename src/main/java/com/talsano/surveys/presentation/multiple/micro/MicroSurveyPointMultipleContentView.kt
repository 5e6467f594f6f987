/*
 * Renders a multiple-choice survey question as a header above a vertical list of checkbox rows,
 * each of which can show a comment field. bindData stores the binding data, builds one answer item
 * per ordered answer, merges in any per-answer state found in the saved bundle, and inflates one
 * row per item. Tapping a row flips that item's selection, rebinds the row and reports the change
 * through onAnswerToggled. Typing in a comment updates the item and reports the text through
 * onCommentChanged. Rows are matched to items by list index, so answerItems and the container's
 * children must stay in the same order.
 */
package com.talsano.surveys.presentation.multiple.micro

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.isVisible

import com.talsano.surveys.R
import com.talsano.surveys.entities.attributes.MicroTalsanoSelectionType
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.MicroDrawableFactory
import com.talsano.surveys.presentation.theming.MicroSelectionDrawableFactory
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.AccessibilityUtils
import com.talsano.surveys.utils.extensions.applyQuestionOptionStyle
import com.talsano.surveys.utils.extensions.clipChildrenToBackground

/**
 * inject must run before bindData, because row setup reads the lateinit colorScheme and
 * viewDependencies.
 */
internal class MicroSurveyPointMultipleContentView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val questionHeaderView: MicroQuestionHeader
    private val answerContainer: LinearLayout
    private lateinit var colorScheme: ColorScheme
    private lateinit var viewDependencies: ViewDependencies

    // Fires after the view has already flipped and redrawn the row itself, so listeners don't need
    // to push the state back.
    var onAnswerToggled: ((answerId: Long) -> Unit)? = null
    var onCommentChanged: ((answerId: Long, comment: String) -> Unit)? = null
    private lateinit var bindingData: BindingData
    private var answerItems: List<MicroSurveyPointMultipleAnswerItem> = emptyList()
    // Set when a comment input gains focus, so the next row tap can clear that focus before rows
    // are rebound.
    private var itemOfLastFocusedComment: MicroSurveyPointMultipleAnswerItem? = null

    private val surveyPoint: SurveyQuestionSurveyPoint
        get() = bindingData.surveyPoint

    private val surveyPointSettings: SurveyPointMultipleSettings
        get() = surveyPoint.settings as SurveyPointMultipleSettings

    init {
        val rootView = inflate(context, R.layout.view_micro_survey_point_multiple_content, this)
        questionHeaderView = rootView.findViewById(R.id.view_micro_survey_point_multiple_content_header)
        answerContainer = rootView.findViewById(R.id.view_micro_survey_point_multiple_content_container)
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme
        questionHeaderView.inject(viewDependencies, colorScheme)
    }

    fun bindData(bindingData: BindingData, savedState: Bundle?) {
        this.bindingData = bindingData

        // The rows are about to be rebuilt, so a reference to an old item would point at a row
        // that no longer exists.
        itemOfLastFocusedComment = null

        bindHeader()
        setupList(savedState)
    }

    private fun bindHeader() {
        questionHeaderView.bindData(bindingData.questionHeaderBindingData)
    }

    private fun setupList(savedState: Bundle?) {
        val answers = buildAnswerItems(savedState)
        answerItems = answers
        // Without clearing first, calling bindData again would append a second set of rows and
        // break the index pairing with answerItems.
        answerContainer.removeAllViews()
        answers.forEach { answer ->
            val answerView = createAnswerItemView(answer)
            answerContainer.addView(answerView)
        }
    }

    private fun buildAnswerItems(savedState: Bundle?): List<MicroSurveyPointMultipleAnswerItem> {
        // Keyed by answer id. A null bundle, a missing key or a value of the wrong type gives an
        // empty map, so every answer starts unselected with an empty comment.
        val savedItemStateMap = savedState?.let {
            // The typed getParcelable overload is only available from API 33
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(SAVED_STATE, SavedState::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(SAVED_STATE) as? SavedState
            }
        }?.answerItemStates ?: emptyMap()

        val commentLabel = surveyPointSettings.commentLabel.orEmpty()
        // An empty hint from the binding data falls back to the library's default placeholder
        // string.
        val commentHint = bindingData.commentHint.ifEmpty {
            resources.getString(R.string.talsano_input_text_placeholder)
        }

        // Item order follows orderedAnswers. Saved entries whose id is not among these answers are
        // ignored.
        return bindingData.orderedAnswers.map { answer ->
            val savedItemState = savedItemStateMap[answer.id]
            MicroSurveyPointMultipleAnswerItem(
                id = answer.id,
                title = answer.possibleAnswer.orEmpty(),
                isCommentAvailable = answer.addingCommentAvailable == true,
                commentLabel = commentLabel,
                commentHint = commentHint,
                isSelected = savedItemState?.let { it.isSelected } ?: false,
                comment = savedItemState?.comment.orEmpty(),
                isSingleSelection = answer.singleSelection == true,
            )
        }
    }

    private fun createAnswerItemView(item: MicroSurveyPointMultipleAnswerItem): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_micro_multiple, answerContainer, false)
        setupAnswerItemView(view)
        bindAnswerItem(view, item)
        return view
    }

    private fun setupAnswerItemView(itemView: View) {
        itemView.findViewById<CheckBox>(R.id.item_micro_multiple_checkbox).apply {
            // The checked state is driven only by bindAnswer from the item, so the framework's own
            // saved checkbox state must not override it.
            isSaveEnabled = false
            background = MicroSelectionDrawableFactory.createRipple(colorScheme)
            setButtonDrawable(
                MicroSelectionDrawableFactory.createDrawable(
                    itemView.context,
                    colorScheme,
                    MicroTalsanoSelectionType.Checkbox,
                )
            )
        }
        itemView.findViewById<MicroTalsanoCommentField>(R.id.item_micro_multiple_comment_field)
            .inject(viewDependencies, colorScheme)
        itemView.clipChildrenToBackground()
    }

    // Used both for the first bind and for every rebind. It overwrites the background, listeners,
    // text, checkbox and comment field each time, so it can be repeated.
    private fun bindAnswerItem(itemView: View, item: MicroSurveyPointMultipleAnswerItem) {
        bindAnswer(itemView, item)
        bindCommentField(itemView, item)
    }

    private fun bindAnswer(itemView: View, item: MicroSurveyPointMultipleAnswerItem) {
        val checkbox = itemView.findViewById<CheckBox>(R.id.item_micro_multiple_checkbox)
        val answerText = itemView.findViewById<TextView>(R.id.item_micro_multiple_answer_text)
        val context = itemView.context
        itemView.apply {
            background = MicroDrawableFactory.createAnswerItemBackground(
                context = context,
                colorScheme = colorScheme,
                isSelected = item.isSelected,
            )
            // The listener captures this item instance, and it is replaced on each rebind.
            setOnClickListener { onAnswerItemClick(item) }
        }
        bindSingleSelectionHint(itemView, item)
        answerText.apply {
            applyQuestionOptionStyle(item.isSelected, colorScheme, viewDependencies.fontProvider)
            text = item.title
            // For example, an answer that allows comments but is not selected keeps its field
            // hidden, and its description reports no comment field on screen.
            val commentFieldAvailable = item.isSelected && item.isCommentAvailable
            contentDescription = AccessibilityUtils.getCommentRequiredDescription(
                context = context,
                title = item.title,
                isCommentFieldOnScreen = commentFieldAvailable,
                isCommentMandatory = surveyPointSettings.isCommentMandatory == true,
                commentLabel = item.commentLabel,
            )
        }
        checkbox.isChecked = item.isSelected
    }

    private fun bindSingleSelectionHint(itemView: View, item: MicroSurveyPointMultipleAnswerItem) {
        // Passing null on rebind removes a hint delegate the row may have had before.
        val delegate = if (item.isSingleSelection) {
            AccessibilityUtils.HintAccessibilityDelegate(
                itemView.context.getString(R.string.talsano_micro_single_selection_hint)
            )
        } else {
            null
        }
        ViewCompat.setAccessibilityDelegate(itemView, delegate)
    }

    private fun bindCommentField(itemView: View, item: MicroSurveyPointMultipleAnswerItem) {
        itemView.findViewById<MicroTalsanoCommentField>(R.id.item_micro_multiple_comment_field).apply {
            setLabel(item.commentLabel, surveyPointSettings.isCommentMandatory)
            setInputHint(item.commentHint)
            // The entered text is written back into the item, so later rebinds and syncSelection
            // redisplay it instead of an empty field.
            bindTextInput(item.comment) { enteredValue ->
                item.comment = enteredValue
                onCommentChanged?.invoke(item.id, item.comment)
            }
            isVisible = item.isSelected && item.isCommentAvailable
            setOnInputFocus { itemOfLastFocusedComment = item }
        }
    }

    private fun onAnswerItemClick(answerItem: MicroSurveyPointMultipleAnswerItem) {
        // Focus is cleared before the toggle, because the rebind may hide the comment field that
        // currently holds focus.
        clearCommentFieldFocus()
        answerItem.isSelected = !answerItem.isSelected
        rebindAnswerItem(answerItem)
        onAnswerToggled?.invoke(answerItem.id)
    }

    // Applies a selection set decided elsewhere without firing onAnswerToggled, and rebinds only
    // the rows whose state changes. For example, with items 5 (selected), 7 and 9 and the set {7},
    // item 5 is deselected, item 7 is selected, and item 9 is left untouched.
    fun syncSelection(selectedAnswerIds: Set<Long>) {
        for (index in answerItems.indices) {
            val item = answerItems[index]
            val shouldBeSelected = selectedAnswerIds.contains(item.id)
            if (item.isSelected == shouldBeSelected) continue
            item.isSelected = shouldBeSelected
            // getChildAt returns null when the container has fewer children than items, in which
            // case only the item is updated.
            answerContainer.getChildAt(index)?.let { bindAnswerItem(it, item) }
        }
    }

    private fun clearCommentFieldFocus() {
        itemOfLastFocusedComment?.let { item ->
            findCommentFieldForItem(item)?.let { field ->
                field.clearInputFocus()
                // The reference is kept if the field can't be found, so a later tap tries again.
                itemOfLastFocusedComment = null
            }
        }
    }

    private fun rebindAnswerItem(answerItem: MicroSurveyPointMultipleAnswerItem) {
        // indexOf gives -1 for an unknown item, and getChildAt(-1) returns null, so the method
        // then returns without doing anything.
        val itemIndex = answerItems.indexOf(answerItem)
        val itemView = answerContainer.getChildAt(itemIndex) ?: return
        bindAnswerItem(itemView, answerItem)
    }

    private fun findCommentFieldForItem(answerItem: MicroSurveyPointMultipleAnswerItem): MicroTalsanoCommentField? {
        val itemIndex = answerItems.indexOf(answerItem)
        val itemView = answerContainer.getChildAt(itemIndex) ?: return null
        return itemView.findViewById(R.id.item_micro_multiple_comment_field)
    }

    data class BindingData(
        val surveyPoint: SurveyQuestionSurveyPoint,
        val orderedAnswers: List<QuestionPointAnswer>,
        val questionHeaderBindingData: QuestionHeaderBindingData,
        val commentHint: String,
    )

    // Parcel layout: the entry count, then each id followed by its item state, then a 0/1 flag,
    // and, if the flag is 1, the order's size and ids. createFromParcel must read these fields in
    // exactly this order.
    data class SavedState(
        val answerItemStates: Map<Long, AnswerItemState>,
        val answerOrder: List<Long>? = null,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(answerItemStates.size)
            answerItemStates.forEach { (id, state) ->
                dest.writeLong(id)
                state.writeToParcel(dest, flags)
            }
            // The flag lets a null order be told apart from an empty list on read.
            if (answerOrder == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(answerOrder.size)
                answerOrder.forEach { dest.writeLong(it) }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    val mapSize = source.readInt()
                    // LinkedHashMap keeps the entries in the order they were written.
                    val itemStates = LinkedHashMap<Long, AnswerItemState>(mapSize)
                    repeat(mapSize) {
                        val id = source.readLong()
                        val state = AnswerItemState.CREATOR.createFromParcel(source)
                        itemStates[id] = state
                    }
                    val hasAnswerOrder = source.readInt() != 0
                    val answerOrder = if (hasAnswerOrder) {
                        val orderSize = source.readInt()
                        ArrayList<Long>(orderSize).apply {
                            repeat(orderSize) {
                                add(source.readLong())
                            }
                        }
                    } else {
                        null
                    }
                    return SavedState(itemStates, answerOrder)
                }

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }

    // Selection is written as an int (1 or 0) and the comment as a string, in that order.
    data class AnswerItemState(val isSelected: Boolean, val comment: String) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isSelected) 1 else 0)
            dest.writeString(comment)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AnswerItemState> = object : Parcelable.Creator<AnswerItemState> {
                override fun createFromParcel(source: Parcel): AnswerItemState {
                    val isSelected = source.readInt() != 0
                    // The comment was written from a non-null String, so reading it back gives
                    // non-null in a correctly formed parcel.
                    val comment = source.readString()!!
                    return AnswerItemState(isSelected, comment)
                }

                override fun newArray(size: Int): Array<AnswerItemState?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Bundle key under which buildAnswerItems looks for a SavedState.
         */
        const val SAVED_STATE = "SAVED_STATE"
    }
}
