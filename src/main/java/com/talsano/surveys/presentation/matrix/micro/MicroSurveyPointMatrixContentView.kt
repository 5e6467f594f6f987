/*
 * Shows a matrix survey question as a vertical list of collapsible answer rows. An expanded row
 * shows the scale columns as radio options, each with an optional comment field. Call inject
 * before bindData, because binding reads the colour scheme and view dependencies that inject
 * stores. bindData builds answer items from the ordered answers and an optional saved Bundle, then
 * inflates and binds one row view per item. Later clicks change those item objects in place,
 * rebind only the affected row, and report changes through the three callback properties. The
 * nested Parcelable classes carry per-answer selection, expansion and comments across recreation.
 */
package com.talsano.surveys.presentation.matrix.micro

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.talsano.surveys.R
import com.talsano.surveys.entities.attributes.MicroTalsanoSelectionType
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.theming.MicroDrawableFactory
import com.talsano.surveys.presentation.theming.MicroSelectionDrawableFactory
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.AccessibilityUtils
import com.talsano.surveys.utils.extensions.applyQuestionOptionStyle
import com.talsano.surveys.utils.extensions.clipChildrenToBackground
import com.talsano.surveys.utils.extensions.requestOnScreen

/**
 * Toggle image rotation in degrees: UP is applied while a row is expanded and DOWN while it is
 * collapsed.
 */
private const val TOGGLE_ROTATION_DOWN = 270f
private const val TOGGLE_ROTATION_UP = 90f

/**
 * Row views in answerContainer are kept in the same order as answerItems, and every row lookup
 * below depends on that match: it finds the item's position with indexOf, then reads the view with
 * getChildAt.
 */
class MicroSurveyPointMatrixContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs) {

    private val questionHeaderView: MicroQuestionHeader
    private val answerContainer: LinearLayout

    /**
     * Replaced as a whole on each bindData; its positions must match answerContainer's children
     * for rebinding, focusing and scrolling to reach the right row.
     */
    private var answerItems = listOf<MicroSurveyPointMatrixAnswerItem>()
    /**
     * These lateinit properties throw if read before inject and bindData have run.
     */
    private lateinit var bindingData: BindingData
    private lateinit var viewDependencies: ViewDependencies
    private lateinit var colorScheme: ColorScheme

    private val surveyPoint: SurveyQuestionSurveyPoint
        get() = bindingData.surveyPoint

    /**
     * Casts without a check, so bindData must receive a survey point whose settings are matrix
     * settings.
     */
    private val surveyPointSettings: SurveyPointMatrixSettings
        get() = surveyPoint.settings as SurveyPointMatrixSettings

    /**
     * Remembers the answer whose comment field last gained focus, so clearCommentFieldFocus can
     * find that field later.
     */
    private var itemOfLastFocusedComment: MicroSurveyPointMatrixAnswerItem? = null

    /**
     * Each callback fires after the item object has already been updated; a null callback simply
     * means nobody is notified.
     */
    var onColumnSelected: ((answerId: Long, columnId: Long) -> Unit)? = null
    var onCommentChanged: ((answerId: Long, columnId: Long, comment: String) -> Unit)? = null
    var onExpandedChanged: ((answerId: Long, isExpanded: Boolean) -> Unit)? = null

    init {
        inflate(context, R.layout.view_micro_survey_point_matrix_content, this)
        questionHeaderView = findViewById(R.id.view_micro_survey_point_matrix_content_header)
        answerContainer = findViewById(R.id.view_micro_survey_point_matrix_content_container)
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme

        questionHeaderView.inject(viewDependencies, colorScheme)
    }

    /**
     * The binding data is stored first because bindHeader and setupList both read it. The
     * remembered focus item is reset because the old rows are about to be discarded.
     */
    fun bindData(bindingData: BindingData, savedState: Bundle?) {
        this.bindingData = bindingData
        itemOfLastFocusedComment = null

        bindHeader()
        setupList(savedState)
    }

    private fun bindHeader() {
        questionHeaderView.bindData(bindingData.questionHeaderBindingData)
    }

    private fun setupList(savedState: Bundle?) {
        answerItems = buildAnswerItems(savedState)

        // Removing the old rows leaves the container with exactly one child per new item, in list
        // order.
        answerContainer.removeAllViews()
        for (answerItem in answerItems) {
            val answerItemView = createAnswerItemView(answerItem)
            answerContainer.addView(answerItemView)
        }
    }

    private fun buildAnswerItems(savedState: Bundle?): List<MicroSurveyPointMatrixAnswerItem> {
        // On API 33 and later, the type-checked getParcelable is used. Older versions use the
        // deprecated call with a safe cast, so a value of another type yields null and is treated
        // like having no saved state.
        val state = savedState?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(SAVED_STATE, SavedState::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(SAVED_STATE) as? SavedState
            }
        }

        val orderedAnswers = bindingData.orderedAnswers

        val commentLabel = surveyPointSettings.commentLabel
        // An empty hint from the binding data falls back to the placeholder string resource.
        val commentHint = bindingData.commentHint.ifEmpty {
            context.getString(R.string.talsano_input_text_placeholder)
        }
        val savedStateItems = state?.answerItemStates ?: emptyMap()

        return orderedAnswers.mapIndexed { index, answer ->
            val savedAnswerState = savedStateItems[answer.id]
            // Every scale column gets an item; a column without a saved comment starts with an
            // empty string.
            val columns = surveyPointSettings.scale.map { column ->
                val comment = savedAnswerState?.columnComments?.get(column.id)
                MicroSurveyPointMatrixColumnItem(
                    id = column.id,
                    name = column.name,
                    comment = comment ?: "",
                )
            }

            // Without saved state for an answer, only the first row starts expanded. For example,
            // three answers and a null bundle give expanded true, false, false. A saved flag
            // always takes precedence.
            val isExpanded = savedAnswerState?.isExpanded ?: (index == 0)

            MicroSurveyPointMatrixAnswerItem(
                id = answer.id,
                title = answer.possibleAnswer.orEmpty(),
                columns = columns,
                isCommentAvailable = answer.addingCommentAvailable == true,
                commentLabel = commentLabel,
                commentHint = commentHint,
                selectedColumnId = savedAnswerState?.selectedColumnId,
                isExpanded = isExpanded,
            )
        }
    }

    /**
     * Inflated with attachToRoot false; setupList adds the view to the container itself.
     */
    private fun createAnswerItemView(answerItem: MicroSurveyPointMatrixAnswerItem): View {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_micro_matrix_answer, answerContainer, false)

        setupAnswerItemView(itemView)
        bindAnswerItem(itemView, answerItem)

        return itemView
    }

    /**
     * Applies styling that does not depend on item state, once per row. bindAnswerItem holds the
     * per-state part that is repeated on every rebind.
     */
    private fun setupAnswerItemView(itemView: View) {
        val headerView = itemView.findViewById<View>(R.id.item_micro_matrix_answer_header)

        val subtitleTextView =
            itemView.findViewById<TextView>(R.id.item_micro_matrix_answer_header_subtitle)

        val toggleImageView =
            itemView.findViewById<ImageView>(R.id.item_micro_matrix_answer_header_toggle)

        ViewCompat.setAccessibilityDelegate(
            headerView,
            AccessibilityUtils.ExpandableViewAccessibilityDelegate()
        )
        headerView.clipChildrenToBackground()

        // The header background is always the unselected variant; selection is shown by the
        // subtitle and the column backgrounds instead.
        headerView.background = MicroDrawableFactory.createAnswerItemBackground(
            itemView.context,
            colorScheme,
            isSelected = false
        )
        subtitleTextView.setTextColor(colorScheme.button)
        toggleImageView.imageTintList = ColorStateList.valueOf(colorScheme.answer)
    }

    private fun bindAnswerItem(
        itemView: View,
        answerItem: MicroSurveyPointMatrixAnswerItem
    ) {
        bindAnswerHeader(itemView, answerItem)
        bindColumns(itemView, answerItem)
    }

    /**
     * Runs on the first bind and on every rebind, so the click listener is replaced each time,
     * capturing the same item object.
     */
    private fun bindAnswerHeader(
        itemView: View,
        answerItem: MicroSurveyPointMatrixAnswerItem
    ) {
        val headerView = itemView.findViewById<View>(R.id.item_micro_matrix_answer_header)
        val titleTextView = itemView.findViewById<TextView>(R.id.item_micro_matrix_answer_header_title)
        val subtitleTextView =
            itemView.findViewById<TextView>(R.id.item_micro_matrix_answer_header_subtitle)
        val toggleImageView =
            itemView.findViewById<ImageView>(R.id.item_micro_matrix_answer_header_toggle)

        titleTextView.typeface = provideFont(FontType.REGULAR)
        titleTextView.text = answerItem.title
        configureMaxLines(titleTextView, answerItem.isExpanded)
        titleTextView.setTextColor(colorScheme.answer)

        subtitleTextView.typeface = provideFont(FontType.REGULAR)
        // The subtitle shows the chosen column's name and is hidden entirely while nothing is
        // selected.
        subtitleTextView.text = answerItem.selectedColumn?.name ?: ""
        configureMaxLines(subtitleTextView, answerItem.isExpanded)

        subtitleTextView.visibility = if (answerItem.selectedColumn != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        toggleImageView.rotation = if (answerItem.isExpanded) TOGGLE_ROTATION_UP else TOGGLE_ROTATION_DOWN

        // Keeps the accessibility expanded state in step with the visual toggle rotation.
        AccessibilityUtils.setExpandedState(headerView, answerItem.isExpanded)
        headerView.setOnClickListener {
            onHeaderClick(answerItem)
        }
    }

    /**
     * Expanded rows show the full text; collapsed rows cut the text to one line ending in an
     * ellipsis.
     */
    private fun configureMaxLines(textView: TextView, isExpanded: Boolean) {
        if (isExpanded) {
            textView.maxLines = Int.MAX_VALUE
            textView.ellipsize = null
        } else {
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * A collapsed row returns early and only hides the container, so column views that were
     * already created stay in place for the next expand. An expanded row reuses existing children
     * by index and inflates only the missing ones. For example, the first expand with five columns
     * inflates five views, and a later rebind reuses all five.
     */
    private fun bindColumns(
        itemView: View,
        answerItem: MicroSurveyPointMatrixAnswerItem
    ) {
        val columnsContainer = itemView.findViewById<LinearLayout>(
            R.id.item_micro_matrix_answer_columns_container
        )

        if (!answerItem.isExpanded) {
            columnsContainer.visibility = View.GONE
            return
        }

        columnsContainer.visibility = View.VISIBLE

        answerItem.columns.forEachIndexed { index, columnItem ->
            val columnView = if (index < columnsContainer.childCount) {
                columnsContainer.getChildAt(index)
            } else {
                createColumnView(columnsContainer).also { columnsContainer.addView(it) }
            }

            bindColumnView(columnView, columnItem, answerItem)
        }
    }

    private fun createColumnView(columnsContainer: LinearLayout): View {
        val columnView = LayoutInflater.from(context)
            .inflate(R.layout.item_micro_matrix_column, columnsContainer, false)

        setupColumnView(columnView)
        return columnView
    }

    /**
     * One-time setup for a newly inflated column view; the comment field gets its dependencies
     * here instead of on every bind.
     */
    private fun setupColumnView(columnView: View) {
        // Prevent RadioButton from restoring its checked state from savedInstanceState.
        val radioButton =
            columnView.findViewById<RadioButton>(R.id.item_micro_matrix_column_radio_button)
        radioButton.isSaveEnabled = false

        val commentFieldView =
            columnView.findViewById<MicroTalsanoCommentField>(R.id.item_micro_matrix_comment_field)
        commentFieldView.inject(viewDependencies, colorScheme)
    }

    /**
     * Recomputes all selection-dependent visuals on each bind, so reused column views never keep
     * stale state from an earlier pass.
     */
    private fun bindColumnView(
        columnView: View,
        columnItem: MicroSurveyPointMatrixColumnItem,
        answerItem: MicroSurveyPointMatrixAnswerItem,
    ) {
        val radioButton = columnView.findViewById<RadioButton>(R.id.item_micro_matrix_column_radio_button)
        val columnNameTextView =
            columnView.findViewById<TextView>(R.id.item_micro_matrix_column_name)

        // Selection is decided by comparing the item's selectedColumn with this column by
        // equality.
        val isSelected = answerItem.selectedColumn == columnItem
        columnView.isSelected = isSelected
        columnView.contentDescription =
            buildColumnContentDescription(columnItem, answerItem, isSelected)

        columnView.clipChildrenToBackground()
        columnView.background = MicroDrawableFactory.createAnswerItemBackground(
            context = context,
            colorScheme = colorScheme,
            isSelected = isSelected
        )
        // The click listener is replaced on each bind so it captures the current column and answer
        // objects.
        columnView.setOnClickListener { onColumnClick(columnItem, answerItem) }

        columnNameTextView.applyQuestionOptionStyle(
            isSelected,
            colorScheme,
            viewDependencies.fontProvider
        )
        columnNameTextView.text = columnItem.name

        radioButton.background = MicroSelectionDrawableFactory.createRipple(colorScheme)
        radioButton.buttonDrawable = getRadioButtonDrawable()
        // Because the radio button's own state saving is disabled, this assignment from the model
        // is the only source of its checked state.
        radioButton.isChecked = isSelected

        bindCommentField(columnView, columnItem, answerItem, isSelected)
    }

    private fun bindCommentField(
        columnView: View,
        columnItem: MicroSurveyPointMatrixColumnItem,
        answerItem: MicroSurveyPointMatrixAnswerItem,
        isSelected: Boolean,
    ) {
        val commentFieldView =
            columnView.findViewById<MicroTalsanoCommentField>(R.id.item_micro_matrix_comment_field)

        // The comment field is shown only for the selected column, and only when the answer allows
        // comments.
        commentFieldView.isVisible = answerItem.isCommentAvailable && isSelected
        commentFieldView.setLabel(answerItem.commentLabel, surveyPointSettings.isCommentMandatory)
        commentFieldView.setInputHint(answerItem.commentHint)
        // New text is written into the column item first, so it survives later rebinds, and is
        // then reported with the answer and column ids.
        commentFieldView.bindTextInput(columnItem.comment) { newText ->
            columnItem.comment = newText
            onCommentChanged?.invoke(answerItem.id, columnItem.id, newText)
        }
        // Records which answer owns the focused field, so a later header or column click can clear
        // that focus.
        commentFieldView.setOnInputFocus { itemOfLastFocusedComment = answerItem }
    }

    /**
     * Collapsing first clears any comment focus, then hides the columns. Expanding shows the
     * columns, scrolls the row on screen and moves focus to its header.
     */
    private fun onHeaderClick(
        answerItem: MicroSurveyPointMatrixAnswerItem,
    ) {
        if (answerItem.isExpanded) {
            clearCommentFieldFocus()
            collapseItem(answerItem)
        } else {
            expandItem(answerItem)
            focusHeaderOf(answerItem)
        }
    }

    /**
     * Updates the model, notifies the listener, then rebinds the row so the view matches.
     */
    private fun collapseItem(answerItem: MicroSurveyPointMatrixAnswerItem) {
        answerItem.isExpanded = false
        onExpandedChanged?.invoke(answerItem.id, false)
        rebindAnswerItem(answerItem)
    }

    /**
     * Same sequence as collapseItem, followed by scrolling the newly expanded row into view.
     */
    private fun expandItem(answerItem: MicroSurveyPointMatrixAnswerItem) {
        answerItem.isExpanded = true
        onExpandedChanged?.invoke(answerItem.id, true)
        rebindAnswerItem(answerItem)
        scrollToAnswerItem(answerItem)
    }

    /**
     * Skipped while TalkBack is on. An item not in the list gives index -1, getChildAt returns
     * null for it, and the method returns without doing anything.
     */
    private fun focusHeaderOf(answerItem: MicroSurveyPointMatrixAnswerItem) {
        if (AccessibilityUtils.isTalkbackEnabled(context)) return

        val index = answerItems.indexOf(answerItem)
        val itemView = answerContainer.getChildAt(index) ?: return
        val header = itemView.findViewById<View>(R.id.item_micro_matrix_answer_header)
        header.requestFocus()
    }

    /**
     * Skipped while TalkBack is on; this is the same null-safe lookup as in focusHeaderOf.
     */
    private fun scrollToAnswerItem(answerItem: MicroSurveyPointMatrixAnswerItem) {
        if (AccessibilityUtils.isTalkbackEnabled(context)) return

        val index = answerItems.indexOf(answerItem)
        val itemView = answerContainer.getChildAt(index) ?: return
        itemView.requestOnScreen(false)
    }

    /**
     * Records the choice and notifies the listener. Rows that allow comments stay open so the
     * comment field can appear, and so do all rows while TalkBack is on. Otherwise the row
     * collapses and the next unanswered row opens. For example, with four rows, picking in row 0
     * while row 1 is already answered and row 2 is not collapses row 0, expands row 2 and focuses
     * its header. If no later row is unanswered, row 0 collapses and keeps focus.
     */
    private fun onColumnClick(
        columnItem: MicroSurveyPointMatrixColumnItem,
        answerItem: MicroSurveyPointMatrixAnswerItem,
    ) {
        clearCommentFieldFocus()
        answerItem.selectedColumnId = columnItem.id
        onColumnSelected?.invoke(answerItem.id, columnItem.id)

        if (answerItem.isCommentAvailable) {
            rebindAnswerItem(answerItem)
            return
        }

        if (AccessibilityUtils.isTalkbackEnabled(context)) {
            rebindAnswerItem(answerItem)
            return
        }

        val nextItem = findNextUnansweredItem(answerItem)
        if (nextItem != null) {
            collapseItem(answerItem)
            expandItem(nextItem)
            focusHeaderOf(nextItem)
        } else {
            collapseItem(answerItem)
            focusHeaderOf(answerItem)
        }
    }

    /**
     * Scans only rows after the current one, so unanswered rows above it are never chosen. It
     * returns null when every later row has a selection.
     */
    private fun findNextUnansweredItem(
        currentItem: MicroSurveyPointMatrixAnswerItem
    ): MicroSurveyPointMatrixAnswerItem? {
        val currentIndex = answerItems.indexOf(currentItem)
        for (i in (currentIndex + 1) until answerItems.size) {
            val item = answerItems[i]
            if (item.selectedColumn == null) {
                return item
            }
        }
        return null
    }

    /**
     * Returns silently when the item has no matching row view.
     */
    private fun rebindAnswerItem(answerItem: MicroSurveyPointMatrixAnswerItem) {
        val index = answerItems.indexOf(answerItem)
        val itemView = answerContainer.getChildAt(index) ?: return
        bindAnswerItem(itemView, answerItem)
    }

    /**
     * The local value shadows the property. The property is reset only when the comment field was
     * found and its focus cleared.
     */
    private fun clearCommentFieldFocus() {
        val itemOfLastFocusedComment = itemOfLastFocusedComment ?: return
        val commentField = findCommentFieldForSelectedColumn(itemOfLastFocusedComment) ?: return

        commentField.clearInputFocus()
        this.itemOfLastFocusedComment = null
    }

    /**
     * Finds the comment field by walking from the answer's row to the column view at the selected
     * column's position. This works because bindColumns creates column views in the same order as
     * answerItem.columns. It returns null when nothing is selected or either view is missing.
     */
    private fun findCommentFieldForSelectedColumn(
        answerItem: MicroSurveyPointMatrixAnswerItem
    ): MicroTalsanoCommentField? {
        val selectedColumn = answerItem.selectedColumn ?: return null
        val index = answerItems.indexOf(answerItem)
        val answerView = answerContainer.getChildAt(index) ?: return null
        val columnsContainer = answerView.findViewById<LinearLayout>(
            R.id.item_micro_matrix_answer_columns_container
        )
        val columnIndex = answerItem.columns.indexOf(selectedColumn)
        val columnView = columnsContainer.getChildAt(columnIndex) ?: return null
        return columnView.findViewById(R.id.item_micro_matrix_comment_field)
    }

    /**
     * Builds text like "Good: Price" and adds ". Why?" when the comment field is shown with a
     * non-blank label, giving "Good: Price. Why?". AccessibilityUtils may return a replacement
     * that covers whether a comment is required; if it returns null, the plain text is used.
     */
    private fun buildColumnContentDescription(
        columnItem: MicroSurveyPointMatrixColumnItem,
        answerItem: MicroSurveyPointMatrixAnswerItem,
        isSelected: Boolean,
    ): String {
        var description =
            "${columnItem.name}: ${answerItem.title}"

        if (answerItem.isCommentAvailable && isSelected && answerItem.commentLabel.isNotBlank()) {
            description += ". ${answerItem.commentLabel}"
        }

        return AccessibilityUtils.getCommentRequiredDescription(
            context,
            description,
            answerItem.isCommentAvailable && isSelected,
            surveyPointSettings.isCommentMandatory,
            answerItem.commentLabel,
        ) ?: description
    }

    private fun getRadioButtonDrawable() =
        MicroSelectionDrawableFactory.createDrawable(
            context,
            colorScheme,
            MicroTalsanoSelectionType.Radio,
        )

    private fun provideFont(fontType: FontType) =
        viewDependencies.fontProvider.provideFont(context, fontType)

    /**
     * Parcel layout: a presence flag followed by the id when present, then the expanded flag as an
     * int, then the comment count followed by id and comment pairs. createFromParcel must read the
     * fields in exactly this order.
     */
    data class AnswerItemState(
        val selectedColumnId: Long?,
        val isExpanded: Boolean,
        val columnComments: Map<Long, String?>,
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (selectedColumnId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(selectedColumnId)
            }

            dest.writeInt(if (isExpanded) 1 else 0)
            dest.writeInt(columnComments.size)
            for ((columnId, comment) in columnComments) {
                dest.writeLong(columnId)
                dest.writeString(comment)
            }
        }

        companion object CREATOR : Parcelable.Creator<AnswerItemState> {

            override fun createFromParcel(source: Parcel): AnswerItemState {
                // A zero flag means no id was written, so the long is read only when the flag is
                // non-zero.
                val selectedColumnId = if (source.readInt() == 0) null else source.readLong()
                val isExpanded = source.readInt() != 0
                val columnCount = source.readInt()
                // A LinkedHashMap keeps the comments in the order they were written.
                val columnComments = LinkedHashMap<Long, String?>(columnCount)

                repeat(columnCount) {
                    columnComments[source.readLong()] = source.readString()
                }
                return AnswerItemState(
                    selectedColumnId = selectedColumnId,
                    isExpanded = isExpanded,
                    columnComments = columnComments,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<AnswerItemState>(size)
        }
    }

    /**
     * Each answer state is written inline after its answer id rather than as a nested Parcelable,
     * so reading calls AnswerItemState.createFromParcel directly at the same position. The
     * optional answer order follows, with its own presence flag and size.
     */
    data class SavedState(
        val answerItemStates: Map<Long, AnswerItemState>,
        val answerOrder: List<Long>? = null,
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(answerItemStates.size)
            for ((answerId, itemState) in answerItemStates) {
                dest.writeLong(answerId)
                itemState.writeToParcel(dest, flags)
            }

            if (answerOrder == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(answerOrder.size)
                for (id in answerOrder) {
                    dest.writeLong(id)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {

            override fun createFromParcel(source: Parcel): SavedState {
                val answerStatesCount = source.readInt()
                val answerItemStates = LinkedHashMap<Long, AnswerItemState>(answerStatesCount)

                repeat(answerStatesCount) {
                    val answerId = source.readLong()
                    answerItemStates[answerId] = AnswerItemState.createFromParcel(source)
                }

                // This mirrors the flag written by writeToParcel: zero restores a null order, and
                // any other value is followed by the size and that many ids.
                val answerOrder = if (source.readInt() == 0) {
                    null
                } else {
                    val orderSize = source.readInt()
                    ArrayList<Long>(orderSize).apply {
                        repeat(orderSize) { add(source.readLong()) }
                    }
                }

                return SavedState(answerItemStates, answerOrder)
            }

            override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
        }
    }

    /**
     * The order of orderedAnswers decides row order. An empty commentHint makes the rows use the
     * string resource placeholder.
     */
    data class BindingData(
        val surveyPoint: SurveyQuestionSurveyPoint,
        val orderedAnswers: List<QuestionPointAnswer>,
        val questionHeaderBindingData: QuestionHeaderBindingData,
        val commentHint: String,
    )

    companion object {

        /**
         * Bundle key under which buildAnswerItems looks for a SavedState.
         */
        const val SAVED_STATE = "SAVED_STATE"
    }
}
