/*
 * Shows one survey page as a RecyclerView list of PageItem rows: questions, an optional
 * disclaimer, a submit row and a footer. submitList stores the list, and getItemViewType turns
 * each row into an int: the answer type's ordinal for questions and a negative constant for every
 * other row. onCreateViewHolder dispatches on that int to build a view that gets the shared
 * dependencies and color scheme. onBindViewHolder then casts the item at the same position to the
 * kind its holder expects. Click and toggle callbacks are public properties read when the event
 * fires, and updateSubmitValidationState refreshes only the submit row.
 */
package com.talsano.surveys.presentation.page

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.csat.micro.MicroSurveyPointCsatContentView
import com.talsano.surveys.presentation.cta.micro.MicroSurveyPointCtaContentView
import com.talsano.surveys.presentation.date.micro.MicroSurveyPointDateContentView
import com.talsano.surveys.presentation.form.micro.MicroSurveyPointFormContentView
import com.talsano.surveys.presentation.matrix.micro.MicroSurveyPointMatrixContentView
import com.talsano.surveys.presentation.multiple.micro.MicroSurveyPointMultipleContentView
import com.talsano.surveys.presentation.nps.micro.MicroSurveyPointNpsContentView
import com.talsano.surveys.presentation.numerical.micro.MicroSurveyPointNumericalContentView
import com.talsano.surveys.presentation.page.viewholder.CsatViewHolder
import com.talsano.surveys.presentation.page.viewholder.CtaViewHolder
import com.talsano.surveys.presentation.page.viewholder.DateViewHolder
import com.talsano.surveys.presentation.page.viewholder.DisclaimerViewHolder
import com.talsano.surveys.presentation.page.viewholder.FooterViewHolder
import com.talsano.surveys.presentation.page.viewholder.FormViewHolder
import com.talsano.surveys.presentation.page.viewholder.MatrixViewHolder
import com.talsano.surveys.presentation.page.viewholder.MultipleViewHolder
import com.talsano.surveys.presentation.page.viewholder.NpsViewHolder
import com.talsano.surveys.presentation.page.viewholder.NumericalViewHolder
import com.talsano.surveys.presentation.page.viewholder.QuestionViewHolder
import com.talsano.surveys.presentation.page.viewholder.ShapeViewHolder
import com.talsano.surveys.presentation.page.viewholder.SingleViewHolder
import com.talsano.surveys.presentation.page.viewholder.SmileyScaleViewHolder
import com.talsano.surveys.presentation.page.viewholder.SubmitViewHolder
import com.talsano.surveys.presentation.page.viewholder.TextViewHolder
import com.talsano.surveys.presentation.shape.micro.MicroSurveyPointShapeContentView
import com.talsano.surveys.presentation.single.micro.MicroSurveyPointSingleContentView
import com.talsano.surveys.presentation.smileyscale.micro.MicroSurveyPointSmileyScaleContentView
import com.talsano.surveys.presentation.text.micro.MicroSurveyPointTextContentView
import com.talsano.surveys.presentation.widget.MicroDisclaimerView
import com.talsano.surveys.presentation.widget.MicroSubmitView
import com.talsano.surveys.presentation.widget.MicroSurveyFooter
import com.talsano.surveys.presentation.widget.SubmitViewState
import com.talsano.surveys.presentation.widget.create

/**
 * Negative so they can never collide with question view types, which are enum ordinals and so are
 * 0 or above.
 */
private const val VIEW_TYPE_DISCLAIMER = -1
private const val VIEW_TYPE_SUBMIT = -2
private const val VIEW_TYPE_FOOTER = -3

internal class SurveyPageAdapter(
    private val viewDependencies: ViewDependencies,
    private val colorScheme: ColorScheme,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The views' listeners read these properties at event time, so a callback assigned after the
     * holders exist still fires; while one is null the event is ignored.
     */
    var onSubmitClick: (() -> Unit)? = null
    var onBackClick: (() -> Unit)? = null
    var onPoweredByClick: (() -> Unit)? = null
    var onDisclaimerToggle: ((Boolean) -> Unit)? = null

    /**
     * Replaced as a whole and never changed in place; submitList keeps the caller's list reference
     * as given.
     */
    private var items: List<PageItem> = emptyList()

    /**
     * Every row is rebound with no diffing, so even a one-item change redraws the whole page.
     */
    fun submitList(pageItems: List<PageItem>) {
        items = pageItems
        notifyDataSetChanged()
    }

    /**
     * getOrNull makes out-of-range positions such as -1 or the list size return false instead of
     * throwing.
     */
    fun isQuestionPosition(position: Int): Boolean =
        items.getOrNull(position) is PageItem.Question

    /**
     * Only the first Submit row is updated, and the call does nothing if there is none. A new list
     * is built so the list passed to submitList is left untouched, and only that one position is
     * notified.
     */
    fun updateSubmitValidationState(state: QuestionValidationState) {
        val idx = items.indexOfFirst { it is PageItem.Submit }
        if (idx < 0) return
        // The cast cannot fail because indexOfFirst matched on exactly this type.
        val current = items[idx] as PageItem.Submit
        items = items.toMutableList().apply { this[idx] = current.copy(validationState = state) }
        notifyItemChanged(idx)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The when has no else branch, so it must cover every PageItem subtype, and adding a subtype
     * means adding a branch here.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is PageItem.Question -> questionViewType(item)
        is PageItem.Disclaimer -> VIEW_TYPE_DISCLAIMER
        is PageItem.Submit -> VIEW_TYPE_SUBMIT
        is PageItem.Footer -> VIEW_TYPE_FOOTER
    }

    /**
     * For example, an answer type with ordinal 3 gets view type 3. createQuestionViewHolder turns
     * the number back through values(), so both sides stay in step even if the enum's constants
     * are reordered.
     */
    private fun questionViewType(item: PageItem.Question): Int {
        return item.viewModel.answerType.ordinal
    }

    /**
     * The three negative row types are checked first, and any other value is treated as an answer
     * type ordinal.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_FOOTER -> createFooterViewHolder(parent)
            VIEW_TYPE_SUBMIT -> createSubmitViewHolder(parent)
            VIEW_TYPE_DISCLAIMER -> createDisclaimerViewHolder(parent)
            else -> createQuestionViewHolder(parent, viewType)
        }
    }

    private fun createQuestionViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        // values()[viewType] throws for a number that is not a valid ordinal, and the else branch
        // throws for answer types that have no holder. The three button types share the CTA
        // holder.
        val holder = when (val type = SurveyAnswerType.values()[viewType]) {
            SurveyAnswerType.SINGLE -> createSingleViewHolder(parent)
            SurveyAnswerType.MULTIPLE -> createMultipleViewHolder(parent)
            SurveyAnswerType.NPS -> createNpsViewHolder(parent)
            SurveyAnswerType.SMILEY_SCALE -> createSmileyScaleViewHolder(parent)
            SurveyAnswerType.CSAT -> createCsatViewHolder(parent)
            SurveyAnswerType.NUMERICAL -> createNumericalViewHolder(parent)
            SurveyAnswerType.SHAPE -> createShapeViewHolder(parent)
            SurveyAnswerType.DATE -> createDateViewHolder(parent)
            SurveyAnswerType.TEXT -> createTextViewHolder(parent)
            SurveyAnswerType.MATRIX -> createMatrixViewHolder(parent)
            SurveyAnswerType.FORM -> createFormViewHolder(parent)
            SurveyAnswerType.BUTTON_NEXT,
            SurveyAnswerType.BUTTON_LINK,
            SurveyAnswerType.BUTTON_CLOSE -> createCtaViewHolder(parent)
            else -> throw IllegalArgumentException("Unsupported view type: $type")
        }
        // Margins are set once, when the holder is created, not on each bind.
        applyPageMargins(holder)
        return holder
    }

    // Gives each row outer page margins on both sides, unless the holder provides its own
    // horizontal padding.
    private fun applyPageMargins(holder: QuestionViewHolder) {
        val itemView = holder.itemView
        // For example, a holder with its own horizontal padding gets 0 on both sides. Any other
        // holder gets talsano_micro_page_padding on each side.
        val margin = if (holder.providesOwnHorizontalPadding) {
            0
        } else {
            // getDimensionPixelSize converts the dimension resource to whole pixels.
            itemView.context.resources.getDimensionPixelSize(R.dimen.talsano_micro_page_padding)
        }
        // This replaces whatever layout params the view already had. Width fills the parent, and
        // height follows the content.
        itemView.layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            marginStart = margin
            marginEnd = margin
        }
    }

    /**
     * Each question creator follows the same steps: build the content view with the parent's
     * context, inject the shared dependencies and scheme, then wrap it. Layout params are left to
     * applyPageMargins.
     */
    private fun createSingleViewHolder(parent: ViewGroup): SingleViewHolder {
        val contentView = MicroSurveyPointSingleContentView(parent.context)
        contentView.inject(viewDependencies, colorScheme)
        return SingleViewHolder(contentView)
    }

    private fun createMultipleViewHolder(parent: ViewGroup): MultipleViewHolder {
        val contentView = MicroSurveyPointMultipleContentView(parent.context)
        contentView.inject(viewDependencies, colorScheme)
        return MultipleViewHolder(contentView)
    }

    private fun createNpsViewHolder(parent: ViewGroup): NpsViewHolder {
        val contentView = MicroSurveyPointNpsContentView(parent.context)
        contentView.inject(viewDependencies, colorScheme)
        return NpsViewHolder(contentView)
    }

    private fun createSmileyScaleViewHolder(parent: ViewGroup): SmileyScaleViewHolder {
        val contentView = MicroSurveyPointSmileyScaleContentView(parent.context)
        contentView.inject(viewDependencies, colorScheme)
        return SmileyScaleViewHolder(contentView)
    }

    private fun createCsatViewHolder(parent: ViewGroup): CsatViewHolder {
        val contentView = MicroSurveyPointCsatContentView(parent.context)
        contentView.inject(viewDependencies, colorScheme)
        return CsatViewHolder(contentView)
    }

    private fun createNumericalViewHolder(parent: ViewGroup): NumericalViewHolder {
        val contentView = MicroSurveyPointNumericalContentView(parent.context)
        contentView.inject(viewDependencies, colorScheme)
        return NumericalViewHolder(contentView)
    }

    private fun createShapeViewHolder(parent: ViewGroup): ShapeViewHolder {
        val contentView = MicroSurveyPointShapeContentView(parent.context)
        contentView.inject(viewDependencies, colorScheme)
        return ShapeViewHolder(contentView)
    }

    private fun createDateViewHolder(parent: ViewGroup): DateViewHolder {
        val contentView = MicroSurveyPointDateContentView(parent.context)
        contentView.inject(viewDependencies, colorScheme)
        return DateViewHolder(contentView)
    }

    private fun createTextViewHolder(parent: ViewGroup): TextViewHolder {
        val contentView = MicroSurveyPointTextContentView(parent.context)
        contentView.inject(viewDependencies, colorScheme)
        return TextViewHolder(contentView)
    }

    private fun createMatrixViewHolder(parent: ViewGroup): MatrixViewHolder {
        val contentView = MicroSurveyPointMatrixContentView(parent.context)
        contentView.inject(viewDependencies, colorScheme)
        return MatrixViewHolder(contentView)
    }

    private fun createFormViewHolder(parent: ViewGroup): FormViewHolder {
        val contentView = MicroSurveyPointFormContentView(parent.context)
        contentView.inject(viewDependencies, colorScheme)
        return FormViewHolder(contentView)
    }

    private fun createCtaViewHolder(parent: ViewGroup): CtaViewHolder {
        val contentView = MicroSurveyPointCtaContentView(parent.context)
        contentView.inject(viewDependencies, colorScheme)
        return CtaViewHolder(contentView)
    }

    /**
     * Unlike question rows, the disclaimer row gets its layout params here and no page margins.
     * The toggle callback passes on the view's isChecked value at the moment of the toggle.
     */
    private fun createDisclaimerViewHolder(parent: ViewGroup): DisclaimerViewHolder {
        val view = MicroDisclaimerView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            inject(viewDependencies, colorScheme)
            setOnCheckboxToggle { this@SurveyPageAdapter.onDisclaimerToggle?.invoke(isChecked) }
        }
        return DisclaimerViewHolder(view)
    }

    /**
     * Both the submit and the back buttons forward to the adapter's nullable callbacks.
     */
    private fun createSubmitViewHolder(parent: ViewGroup): SubmitViewHolder {
        val view = MicroSubmitView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            inject(viewDependencies, colorScheme)
            setOnSubmitClick { this@SurveyPageAdapter.onSubmitClick?.invoke() }
            setOnBackClick { this@SurveyPageAdapter.onBackClick?.invoke() }
        }
        return SubmitViewHolder(view)
    }

    /**
     * Only the color scheme is injected here, not the view dependencies.
     */
    private fun createFooterViewHolder(parent: ViewGroup): FooterViewHolder {
        val view = MicroSurveyFooter(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            inject(colorScheme)
            setOnPoweredByClick { this@SurveyPageAdapter.onPoweredByClick?.invoke() }
        }
        return FooterViewHolder(view)
    }

    /**
     * Each cast relies on getItemViewType having picked the matching holder for this position, and
     * a mismatch throws ClassCastException. Footer holders fall through to the else branch and get
     * no data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is QuestionViewHolder -> {
                val item = items[position] as PageItem.Question
                holder.bind(item.viewModel)
            }
            is DisclaimerViewHolder -> {
                val item = items[position] as PageItem.Disclaimer
                // The item's accepted flag travels to the view under the bundle key shown.
                holder.disclaimerView.bindData(
                    MicroDisclaimerView.BindingData(item.settings),
                    bundleOf("IS_DISCLAIMER_CHECKBOX_CHECKED" to item.accepted),
                )
            }
            is SubmitViewHolder -> {
                val item = items[position] as PageItem.Submit
                // The state is rebuilt from the config and the latest validation state, which is
                // how notifyItemChanged from updateSubmitValidationState reaches the view.
                holder.submitView.state = SubmitViewState.create(
                    item.config,
                    item.validationState,
                )
            }
            else -> Unit
        }
    }

    /**
     * Only question holders are unbound here, so they are cleared before being reused for another
     * position.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? QuestionViewHolder)?.unbind()
    }
}
