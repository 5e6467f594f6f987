/*
 * Shows a text-answer survey question as a vertical list of answer items, each a question header
 * plus a text input, with dividers between them. It can also append a dots progress row, or a
 * notice when follow-up edits have run out. Callers must call inject before bindData, because item
 * setup and dividers read the injected dependencies and color scheme. bindData builds the item
 * list from a restored SavedState, or as one fresh item, and then rebuilds every child of
 * answerContainer from that list. Editing an item writes into its answer, drops any later items
 * and their views when follow-ups are enabled, and reports the index and text through
 * onAnswerChanged. showProgressAnimation blocks touch on the children until bindData runs again.
 */
package com.talsano.surveys.presentation.text.micro

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.talsano.surveys.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.text.SurveyPointTextSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.text.TextFollowUpRules
import com.talsano.surveys.presentation.theming.ColorHelper
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.widget.MicroDotsProgressBar
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.MicroTalsanoTextInput
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.AccessibilityUtils
import com.talsano.surveys.utils.extensions.requestOnScreen

class MicroSurveyPointTextContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
): FrameLayout(context, attrs, defStyleAttrs) {

    private lateinit var bindingData: BindingData
    private lateinit var viewDependencies: ViewDependencies
    private lateinit var colorScheme: ColorScheme
    /**
     * Called with the edited item's position in answerItems and its full current text, after any
     * later items have been removed.
     */
    var onAnswerChanged: ((index: Int, text: String) -> Unit)? = null
    private val answerContainer: LinearLayout
    /**
     * Kept in the same order as the tagged answer item views in answerContainer, and
     * removeTrailingAnswerViews relies on that match.
     */
    private var answerItems: List<MicroSurveyPointTextItem> = emptyList()
    /**
     * The four references below point at extra rows appended after the answers, so each row can be
     * removed without touching answer views.
     */
    private var progressView: View? = null
    private var progressDividerView: View? = null
    private var notificationView: View? = null
    private var notificationSpacerView: View? = null
    /**
     * When false, onInterceptTouchEvent takes every touch event away from the children.
     */
    private var isTouchInputEnabled = true
    /**
     * Restored from SavedState or seeded from bindingData.followUpLimit, and
     * hasFollowUpEditsRemaining treats null as zero.
     */
    private var followUpEditsRemaining: Int? = null

    private val surveyPoint get() = bindingData.surveyPoint
    /**
     * The cast throws if the survey point carries settings of another type.
     */
    private val surveyPointSettings get() = surveyPoint.settings as SurveyPointTextSettings

    init {
        // Inflates with this view as root, and answerContainer is the only group the rest of the
        // class fills.
        answerContainer = inflate(
            context,
            R.layout.view_micro_survey_point_text_content,
            this
        ).findViewById(R.id.view_micro_survey_point_text_content_container)
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme
    }

    /**
     * Turns touch input back on even if showProgressAnimation had disabled it, because
     * enableTouchInput is called from nowhere else in this class.
     */
    fun bindData(bindingData: BindingData, savedState: Bundle?) {
        this.bindingData = bindingData
        this.setupList(savedState)
        enableTouchInput()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true intercepts the gesture, so while disabled no child input receives
        // touches.
        return if (!isTouchInputEnabled) true else super.onInterceptTouchEvent(ev)
    }

    private fun setupList(savedState: Bundle?) {
        // API 33 and later use the typed getParcelable, and older levels use the untyped call with
        // a safe cast, so a value of another type yields null.
        val restoredState = savedState?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(SAVED_STATE, SavedState::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(SAVED_STATE) as? SavedState
            }
        }
        // A restored non-null count wins, and without saved state or with a null saved count the
        // configured limit is used.
        followUpEditsRemaining = restoredState?.followUpEditsRemaining ?: bindingData.followUpLimit
        // Saved item states rebuild the full list including follow-ups, and otherwise the list
        // holds only the main question item.
        answerItems =
            restoredState?.answerItemStates?.let { rebuildAnswerItems(it) } ?: buildAnswerItems()

        rebuildAnswerViews()
    }

    private fun rebuildAnswerViews() {
        // The references must be cleared here, or removeNotificationView and removeProgressView
        // would act on detached views and showProgressAnimation would see a non-null progressView
        // and skip adding a new one.
        answerContainer.removeAllViews()
        progressDividerView = null
        progressView = null
        notificationSpacerView = null
        notificationView = null

        // A divider goes before every item except the first, so three items give item, divider,
        // item, divider, item.
        answerItems.forEachIndexed { index, item ->
            if (index > 0) {
                answerContainer.addView(createDividerView())
            }
            answerContainer.addView(createAnswerItemView(item))
        }

        addNotificationViewIfShould()
    }

    /**
     * Each inflated item is tagged ANSWER_ITEM_TAG so trimming can tell answer rows apart from
     * dividers, progress and notification rows.
     */
    private fun createAnswerItemView(item: MicroSurveyPointTextItem): View =
        LayoutInflater.from(context)
            .inflate(
                R.layout.item_micro_text,
                answerContainer,
                false
            ).also { itemView ->
                itemView.tag = ANSWER_ITEM_TAG
                setupAnswerItemView(itemView)
                bindAnswerItem(itemView, item)
            }

    private fun setupAnswerItemView(itemView: View) {
        val microQuestionHeaderView: MicroQuestionHeader =
            itemView.findViewById(R.id.item_micro_text_header)
        val microTalsanoTextInput: MicroTalsanoTextInput =
            itemView.findViewById(R.id.item_micro_text_input)

        microQuestionHeaderView.inject(viewDependencies, colorScheme)
        microTalsanoTextInput.apply {
            inject(viewDependencies, colorScheme)
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
            setImeActionDone()
            setAutoSaveEnabled(false)
        }
    }

    private fun bindAnswerItem(itemView: View, item: MicroSurveyPointTextItem) {
        val microQuestionHeaderView: MicroQuestionHeader =
            itemView.findViewById(R.id.item_micro_text_header)
        val microTalsanoTextInput: MicroTalsanoTextInput =
            itemView.findViewById(R.id.item_micro_text_input)

        microQuestionHeaderView.bindData(item.header)
        microTalsanoTextInput.apply {
            // The callback changes the item's answer in place, so answerItems holds the latest
            // text that isAiFollowUpAvailable checks for blankness.
            bindTextInput(
                text = item.answer.input,
                maxCharacterCount = item.maxAnswerCharacterCount,
                afterTextChangeAction = {
                    item.answer.input = it
                    onItemTextChanged(item)
                }
            )
            setInputHint(item.answer.inputHint)
        }
    }

    /**
     * With showBackground false the divider is a transparent gap with the same height and margins,
     * used as the spacer above the notification.
     */
    private fun createDividerView(showBackground: Boolean = true): View {
        return View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.resources.getDimensionPixelSize(R.dimen.talsano_micro_divider_height)
            ).apply {
                topMargin = context.resources.getDimensionPixelSize(R.dimen.talsano_micro_question_text_divider_top_spacing)
                bottomMargin = context.resources.getDimensionPixelSize(R.dimen.talsano_micro_question_text_divider_bottom_spacing)
            }
            if (showBackground) {
                // The fill is the question color at the answer-background opacity from
                // MicroColorControlOpacity.
                setBackgroundColor(
                    ColorHelper.getArgbValue(
                        colorScheme.question,
                        MicroColorControlOpacity.AnswerBackground.opacityValue
                    )
                )
            }
        }
    }

    private fun buildAnswerItems(): List<MicroSurveyPointTextItem> {
        val headerData = bindingData.questionHeaderBindingData
        val inputHint = getInputHint()
        // The single fresh item starts with empty input, and its limit is
        // MAX_FOLLOW_UP_ANSWER_CHARACTER_COUNT, 1000, only when follow-ups are enabled, else 0.
        return listOf(
            MicroSurveyPointTextItem(
                header = headerData,
                answer = MicroSurveyPointTextAnswer(
                    "",
                    inputHint = inputHint
                ),
                maxAnswerCharacterCount = if (isFollowUpEnabled()) MAX_FOLLOW_UP_ANSWER_CHARACTER_COUNT else 0
            )
        )
    }

    private fun getInputHint(): String =
        bindingData.textPlaceholder.ifEmpty {
            context.getString(R.string.talsano_input_text_placeholder)
        }

    private fun rebuildAnswerItems(savedItemStates: List<AnswerItemState>): List<MicroSurveyPointTextItem> =
        savedItemStates.mapIndexed { index, state ->
            val headerData = if (index == 0) {
                bindingData.questionHeaderBindingData
            } else {
                // Follow-up headers show only the follow-up question text
                val questionHeaderBindingData = bindingData.questionHeaderBindingData
                // copy is called with positional arguments, so they must stay in the order of
                // QuestionHeaderBindingData's constructor parameters, and a null saved follow-up
                // question becomes an empty string.
                questionHeaderBindingData.copy(
                    "",
                    state.followUpQuestion ?: "",
                    questionHeaderBindingData.answerRequiredLabel,
                    questionHeaderBindingData.showAnswerRequiredLabel,
                    null
                )
            }

            // Each restored item gets a fresh hint from the current binding data, because only the
            // input text and follow-up question are saved.
            MicroSurveyPointTextItem(
                header = headerData,
                answer = MicroSurveyPointTextAnswer(
                    state.input,
                    inputHint = getInputHint()
                ),
                maxAnswerCharacterCount = getMaxCharacterCountForAnswer(index)
            )
        }

    private fun getMaxCharacterCountForAnswer(idx: Int): Int {
        val followUpQuestionCount = surveyPointSettings.followUpQuestionCount
        // Example: with follow-ups enabled and followUpQuestionCount 2, indices 0 and 1 get 1000
        // and index 2 gets 0, and a null count gives 0 for every index.
        return if (isFollowUpEnabled() && followUpQuestionCount != null && idx < followUpQuestionCount) {
            MAX_FOLLOW_UP_ANSWER_CHARACTER_COUNT
        } else 0
    }

    private fun onItemTextChanged(item: MicroSurveyPointTextItem) {
        // indexOf compares by equals and returns -1 for an item no longer in the list, such as one
        // dropped by an earlier trim, and such edits are ignored.
        val itemIdx = answerItems.indexOf(item)
        if (itemIdx < 0) return

        // Editing any item but the last cuts the list after it. Example: with three items, editing
        // index 0 leaves answerItems at size 1 and removes the views of items 1 and 2.
        if (isFollowUpEnabled() &&
            itemIdx < answerItems.size - 1) {
            answerItems = answerItems.subList(0, itemIdx + 1)

            removeTrailingAnswerViews(answerItems.size)
        }
        // The callback fires whether or not trimming happened.
        onAnswerChanged?.invoke(itemIdx, item.answer.input)
    }

    // Remove old follow-up views added after edited item
    private fun removeTrailingAnswerViews(keepItemCount: Int) {
        // The extra rows are removed by reference first, so only answer rows and dividers remain
        // to scan.
        removeNotificationView()
        removeProgressView()

        // Finds the container index of the keepItemCount-th tagged answer view and starts removal
        // right after it. Example: children item0, divider, item1, divider, item2 with
        // keepItemCount 1 give start index 1 and remove four views. With fewer tagged views, or
        // keepItemCount 0, nothing is removed.
        val childrenToRemoveFrom = answerContainer.children
            .withIndex()
            .filter { it.value.tag == ANSWER_ITEM_TAG }
            .elementAtOrNull(keepItemCount - 1)
            ?.index
            ?.plus(1)
            ?: return
        // The guard skips removeViews when the kept item is already the last child.
        if (childrenToRemoveFrom < answerContainer.childCount) {
            answerContainer.removeViews(
                childrenToRemoveFrom,
                answerContainer.childCount - childrenToRemoveFrom
            )
        }
    }

    /**
     * Passes everything to TextFollowUpRules, including whether every current answer is non-blank
     * and the remaining edit count.
     */
    private fun isAiFollowUpAvailable(): Boolean =
        TextFollowUpRules.isFollowUpAvailable(
            followUpLimit = bindingData.followUpLimit,
            followUpQuestionCount = surveyPointSettings.followUpQuestionCount,
            answerItemCount = answerItems.size,
            areCurrentAnswersProvided = answerItems.all { it.answer.input.isNotBlank() },
            followUpEditsRemaining = followUpEditsRemaining
        )

    /**
     * Depends only on the configured limit and question count, not on the current answers.
     */
    private fun isFollowUpEnabled(): Boolean =
        TextFollowUpRules.isFollowUpEnabled(
            followUpLimit = bindingData.followUpLimit,
            followUpQuestionCount = surveyPointSettings.followUpQuestionCount
        )

    private fun hasFollowUpEditsRemaining(): Boolean = (followUpEditsRemaining ?: 0) > 0

    private fun addNotificationViewIfShould() {
        // The notice appears only when follow-ups are enabled and no edits remain, and a null
        // remaining count counts as none.
        if (!isFollowUpEnabled() || hasFollowUpEditsRemaining()) return

        // Removing any earlier notice first keeps at most one notice in the container.
        removeNotificationView()
        notificationSpacerView = createDividerView(showBackground = false).also {
            answerContainer.addView(it)
        }
        notificationView = LayoutInflater.from(context)
            .inflate(R.layout.item_micro_notification, answerContainer, false)
            .also { notificationItemView ->
                val labelView = notificationItemView.findViewById<TextView>(R.id.item_micro_notification_label)
                labelView.typeface =
                    viewDependencies.fontProvider.provideFont(notificationItemView.context, FontType.REGULAR)
                // A configured notification text wins, and null falls back to the default string
                // resource.
                labelView.text = bindingData.followUpLimitReachedNotification
                    ?: context.getString(R.string.talsano_micro_follow_up_limit_reached)

                answerContainer.addView(notificationItemView)
            }
    }

    private fun removeNotificationView() {
        notificationSpacerView?.let {
            answerContainer.removeView(it)
            notificationSpacerView = null
        }
        notificationView?.let {
            answerContainer.removeView(it)
            notificationView = null
        }
    }

    fun showProgressAnimation() {
        // Does nothing unless a follow-up can still be requested, and does nothing while a
        // progress row is already shown, so repeated calls add at most one row.
        if (!isAiFollowUpAvailable()) return
        if (progressView != null) return

        progressDividerView = createDividerView().also {
            answerContainer.addView(it)
        }
        progressView = LayoutInflater.from(context)
            .inflate(R.layout.item_micro_dots_progress_bar, answerContainer, false)
            .also { progressItemView ->
                progressItemView.findViewById<MicroDotsProgressBar>(R.id.item_micro_dots_progress_bar).apply {
                    inject(colorScheme)
                    startAnimation()
                }
                answerContainer.addView(progressItemView)
            }
        // Clearing focus and blocking touch stop further edits while the progress row is shown,
        // and only bindData turns touch back on.
        answerContainer.clearFocus()
        disableTouchInput()
        scrollToEnd()
    }

    private fun removeProgressView() {
        // Also called from removeTrailingAnswerViews, so editing an earlier answer drops the
        // progress row too.
        progressDividerView?.let {
            answerContainer.removeView(it)
            progressDividerView = null
        }
        progressView?.let {
            answerContainer.removeView(it)
            progressView = null
        }
    }

    private fun disableTouchInput() {
        isTouchInputEnabled = false
    }

    private fun enableTouchInput() {
        isTouchInputEnabled = true
    }

    fun scrollToEnd() {
        // Skipped while TalkBack is on.
        if (AccessibilityUtils.isTalkbackEnabled(context)) return

        // On an empty container this asks for index -1, getChildAt returns null, and the safe call
        // absorbs it.
        val lastChild = answerContainer.getChildAt(answerContainer.childCount - 1)
        lastChild?.requestOnScreen(false)
    }

    /**
     * Input for bindData. followUpLimit seeds followUpEditsRemaining when nothing is restored, and
     * a null followUpLimitReachedNotification falls back to a string resource.
     */
    data class BindingData(
        val surveyPoint: SurveyQuestionSurveyPoint,
        val questionHeaderBindingData: QuestionHeaderBindingData,
        val textPlaceholder: String,
        val followUpLimit: Int? = null,
        val followUpLimitReachedNotification: String? = null,
    )

    /**
     * Read in setupList from the bundle under SAVED_STATE, and it holds one state per answer item
     * in list order.
     */
    data class SavedState(
        val answerItemStates: List<AnswerItemState>,
        val followUpEditsRemaining: Int?,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The parcel holds the item count, then each item's fields, then the optional
            // remaining-edit count, and createFromParcel reads them back in the same order.
            dest.writeInt(answerItemStates.size)
            answerItemStates.forEach { answerItemState ->
                answerItemState.writeToParcel(dest, flags)
            }
            // The inner writeInt(1) runs before the outer one, so a value of 3 is written as 1
            // then 3, and null as a single 0.
            dest.writeInt(followUpEditsRemaining?.let {
                dest.writeInt(1)
                it
            } ?: 0)
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                val answerItemStatesSize = parcel.readInt()
                val answerItemStates = List(answerItemStatesSize) {
                    AnswerItemState.CREATOR.createFromParcel(parcel)
                }
                // A leading 0 means null, and any other flag means the next int is the count.
                return SavedState(
                    answerItemStates = answerItemStates,
                    followUpEditsRemaining = if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }

    data class AnswerItemState(
        val input: String,
        val followUpQuestion: String?
    ): Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // input is written as non-null and read back with !!, while followUpQuestion may be
            // null.
            dest.writeString(input)
            dest.writeString(followUpQuestion)
        }

        companion object CREATOR : Parcelable.Creator<AnswerItemState> {
            override fun createFromParcel(parcel: Parcel): AnswerItemState {
                return AnswerItemState(
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<AnswerItemState?> = arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Bundle key under which setupList looks for the SavedState.
         */
        const val SAVED_STATE = "SAVED_STATE"
        private const val MAX_FOLLOW_UP_ANSWER_CHARACTER_COUNT = 1000
        /**
         * Tag value shared by createAnswerItemView and removeTrailingAnswerViews.
         */
        private const val ANSWER_ITEM_TAG = "answer_item"
    }
}
