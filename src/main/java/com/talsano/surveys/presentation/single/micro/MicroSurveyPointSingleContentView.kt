/*
 * Shows a single choice question as a header over one inflated row per answer, each row with a
 * radio button, a title and its own comment field. bindData builds a
 * MicroSurveyPointSingleAnswerItem for each answer, merging in any state saved for that answer id,
 * then inflates and binds a row for it. bindItem paints a row from its item and runs again
 * whenever that item's selection changes. onItemClick keeps at most one item selected and tells
 * the listener. Comment edits are stored on the item and passed out with its answer id. inject
 * must run before bindData, because the rows use the colour scheme and view dependencies.
 */
package com.talsano.surveys.presentation.single.micro

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.isVisible
import com.talsano.surveys.R
import com.talsano.surveys.entities.attributes.MicroTalsanoSelectionType
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings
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
 * A single choice question: one radio row per answer, with a comment field under the chosen answer
 * when it takes one.
 */
class MicroSurveyPointSingleContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val questionHeaderView = MicroQuestionHeader(context)
    private val answerContainer = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private lateinit var viewDependencies: ViewDependencies
    private lateinit var colorScheme: ColorScheme
    private lateinit var bindingData: BindingData
    private var answerItems: List<MicroSurveyPointSingleAnswerItem> = emptyList()
    private var onAnswerSelected: (Long) -> Unit = {}
    private var onCommentChanged: (Long, String) -> Unit = { _, _ -> }

    private val settings: SurveyPointSingleSettings
        get() = bindingData.surveyPoint.settings as SurveyPointSingleSettings

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(questionHeaderView)
            addView(answerContainer)
        })
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme
        questionHeaderView.inject(viewDependencies, colorScheme)
    }

    fun bindData(bindingData: BindingData, savedState: Bundle?) {
        this.bindingData = bindingData
        questionHeaderView.bindData(bindingData.headerData)
        // Saved states are keyed by answer id, so an answer with no entry starts unselected with
        // an empty comment.
        val itemStates = readSavedState(savedState)?.answerItemStates.orEmpty()
        // An empty hint from the binding data falls back to the shared placeholder string.
        val commentHint = bindingData.commentHint.ifEmpty { resources.getString(R.string.talsano_input_text_placeholder) }
        answerItems = bindingData.answers.map { answer ->
            val state = itemStates[answer.id]
            // Builds each answer's row model. A null isCommentMandatory in settings counts as
            // mandatory; only an explicit false makes the comment optional.
            MicroSurveyPointSingleAnswerItem(
                id = answer.id,
                title = answer.possibleAnswer.orEmpty(),
                isCommentAvailable = answer.addingCommentAvailable == true,
                isCommentMandatory = settings.isCommentMandatory != false,
                commentLabel = settings.commentLabel.orEmpty(),
                commentHint = commentHint,
                comment = state?.comment.orEmpty(),
                isSelected = state?.isSelected == true,
            )
        }
        // Clearing first keeps child index i matched to answerItems[i], which onItemClick relies
        // on.
        answerContainer.removeAllViews()
        answerItems.forEach { item ->
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_micro_matrix_column, answerContainer, false)
            itemView.findViewById<RadioButton>(R.id.item_micro_matrix_column_radio_button).apply {
                // The radio button saves no state of its own and takes no clicks. Its checked mark
                // comes only from bindItem, and the whole row handles the tap.
                isSaveEnabled = false
                isClickable = false
                background = MicroSelectionDrawableFactory.createRipple(colorScheme)
                buttonDrawable = MicroSelectionDrawableFactory.createDrawable(context, colorScheme, MicroTalsanoSelectionType.Radio)
            }
            // Each row's comment field gets its dependencies here, once; bindItem does not inject
            // again.
            itemView.findViewById<MicroTalsanoCommentField>(R.id.item_micro_matrix_comment_field).inject(viewDependencies, colorScheme)
            itemView.clipChildrenToBackground()
            answerContainer.addView(itemView)
            bindItem(itemView, item)
        }
    }

    private fun bindItem(itemView: View, item: MicroSurveyPointSingleAnswerItem) {
        // The background is rebuilt on every bind to match the current selection.
        itemView.background = MicroDrawableFactory.createAnswerItemBackground(context, colorScheme, item.isSelected)
        itemView.isSelected = item.isSelected
        itemView.setOnClickListener { onItemClick(item) }
        itemView.findViewById<RadioButton>(R.id.item_micro_matrix_column_radio_button).isChecked = item.isSelected
        itemView.findViewById<TextView>(R.id.item_micro_matrix_column_name).apply {
            applyQuestionOptionStyle(item.isSelected, colorScheme, viewDependencies.fontProvider)
            text = item.title
            // The description mentions the comment only when this answer is selected and takes
            // one.
            contentDescription = AccessibilityUtils.getCommentRequiredDescription(
                context, item.title, item.isSelected && item.isCommentAvailable, item.isCommentMandatory, item.commentLabel
            )
        }
        itemView.findViewById<MicroTalsanoCommentField>(R.id.item_micro_matrix_comment_field).apply {
            // Only a selected answer that takes a comment shows its field.
            isVisible = item.isSelected && item.isCommentAvailable
            setLabel(item.commentLabel, item.isCommentMandatory)
            setInputHint(item.commentHint)
            // Typed text is kept on the item, so a later rebind of this row puts back what was
            // typed.
            bindTextInput(item.comment) { text ->
                item.comment = text
                onCommentChanged(item.id, text)
            }
        }
    }

    private fun onItemClick(item: MicroSurveyPointSingleAnswerItem) {
        // Only rows whose selection flips are rebound. With rows 0 to 2 and row 0 selected, a tap
        // on row 2 rebinds rows 0 and 2 and leaves row 1 alone.
        answerItems.forEachIndexed { index, other ->
            val selected = other === item
            if (other.isSelected != selected) {
                other.isSelected = selected
                answerContainer.getChildAt(index)?.let { bindItem(it, other) }
            }
        }
        // Called even when the tapped row was already selected; in that case no row is rebound.
        onAnswerSelected(item.id)
    }

    fun setOnAnswerSelected(listener: (Long) -> Unit) {
        onAnswerSelected = listener
    }

    fun setOnCommentChanged(listener: (Long, String) -> Unit) {
        onCommentChanged = listener
    }

    private fun readSavedState(savedState: Bundle?): SavedState? = when {
        savedState == null -> null
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> savedState.getParcelable(SAVED_STATE, SavedState::class.java)
        else -> @Suppress("DEPRECATION") (savedState.getParcelable<Parcelable>(SAVED_STATE) as? SavedState)
    }

    data class BindingData(
        val surveyPoint: SurveyQuestionSurveyPoint,
        val answers: List<QuestionPointAnswer>,
        val headerData: QuestionHeaderBindingData,
        val commentHint: String,
    )

    /**
     * Parcelled by hand as an int flag and then the comment string; the CREATOR reads them back in
     * that order.
     */
    data class AnswerItemState(val isSelected: Boolean, val comment: String) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isSelected) 1 else 0)
            dest.writeString(comment)
        }

        companion object CREATOR : Parcelable.Creator<AnswerItemState> {
            /**
             * The comment field is a non-null String, so it is never written as null and the
             * non-null assertion holds for parcels this class wrote.
             */
            override fun createFromParcel(source: Parcel) = AnswerItemState(source.readInt() != 0, source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<AnswerItemState>(size)
        }
    }

    /**
     * The state of each answer by id, whether an answer taking a comment was chosen before (which
     * stops auto-submit) and the shown order of the answers.
     */
    data class SavedState(
        val answerItemStates: Map<Long, AnswerItemState>,
        val wasAnswerWithCommentSelectedFirst: Boolean,
        val answerOrder: List<Long>?,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes the entry count, then each id followed by its AnswerItemState, then the flag,
            // then 0 or 1 for whether an order array follows.
            dest.writeInt(answerItemStates.size)
            answerItemStates.forEach { (id, state) ->
                dest.writeLong(id)
                state.writeToParcel(dest, flags)
            }
            dest.writeInt(if (wasAnswerWithCommentSelectedFirst) 1 else 0)
            dest.writeInt(if (answerOrder == null) 0 else 1)
            answerOrder?.let { dest.writeLongArray(it.toLongArray()) }
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(source: Parcel): SavedState {
                // A LinkedHashMap keeps the entries in the order they were written.
                val states = LinkedHashMap<Long, AnswerItemState>()
                repeat(source.readInt()) { states[source.readLong()] = AnswerItemState.createFromParcel(source) }
                val selectedFirst = source.readInt() != 0
                // The presence int decides whether an order array is read. Reading must follow
                // writeToParcel step for step, or every later field is misread.
                val order = if (source.readInt() == 0) null else source.createLongArray()!!.toList()
                return SavedState(states, selectedFirst, order)
            }

            override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
        }
    }

    companion object {
        const val SAVED_STATE = "SAVED_STATE"
    }
}
