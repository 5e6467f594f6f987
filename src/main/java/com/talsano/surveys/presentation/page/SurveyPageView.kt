/*
 * Hosts one survey page and connects its inner widgets to the caller through the public callback
 * properties. The constructor inflates the layout, looks up the child views, applies the inset
 * paddings and forwards child clicks to the callbacks. `inject` must run before `bindData` because
 * it creates the adapter, which `bindData` and landscape validation updates use. `bindData` stores
 * the page data and pushes it into the card, the header and the content. `updateValidationState`
 * keeps the latest validation result and sends it either to the adapter's submit item or to the
 * standalone submit view.
 */
package com.talsano.surveys.presentation.page

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.base.DebouncingOnClickListener
import com.talsano.surveys.presentation.widget.MicroDisclaimerView
import com.talsano.surveys.presentation.widget.MicroSubmitView
import com.talsano.surveys.presentation.widget.MicroSurveyFooter
import com.talsano.surveys.presentation.widget.MicroSurveyHeader
import com.talsano.surveys.presentation.widget.SubmitViewConfiguration
import com.talsano.surveys.presentation.widget.SubmitViewState
import com.talsano.surveys.presentation.widget.SurveyHeaderBindingData
import com.talsano.surveys.presentation.widget.create
import com.talsano.surveys.utils.TalsanoViewUtils
import com.talsano.surveys.utils.extensions.setupScrollOnInputFocus

/**
 * A container view displaying the survey header and the content of a single survey page.
 * In landscape, the RecyclerView contains the questions; the submit button,
 * footer and possible disclaimer are added as separate item types in the adapter.
 * In portrait, similarly to the survey header, the submit button, footer and possible disclaimer are separate views and the RecyclerView is responsible only for the questions.
 *
 * This view handles scroll, keyboard and safe area paddings in both portrait and landscape.
 */
class SurveyPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : FrameLayout(context, attrs, defStyleAttrs) {

    private val cardView: CardView
    private val containerView: ViewGroup
    private val surveyHeaderView: MicroSurveyHeader
    private val recyclerView: RecyclerView
    /**
     * Null when the inflated layout has no wrapper id, which is how `isLandscape` tells the two
     * layouts apart.
     */
    private val wrapperView: ViewGroup?
    private val disclaimerView: MicroDisclaimerView?
    private val submitView: MicroSubmitView?
    private val footerView: MicroSurveyFooter?
    private lateinit var adapter: SurveyPageAdapter
    /**
     * Set by `bindData`, so portrait calls to `updateValidationState` before the first bind would
     * throw when `bindSubmitState` reads it.
     */
    private lateinit var bindingData: BindingData
    /**
     * Kept across binds so a rebuilt submit item or submit view keeps the last validation result
     * instead of resetting.
     */
    private var validationState = QuestionValidationState(true, false)
    /**
     * Starts as null so the first `updateLayoutManager` call never matches and always installs a
     * manager.
     */
    private var isUsingCenteringLayout: Boolean? = null

    // The wrapper only exists in the portrait layout
    private val isLandscape: Boolean
        get() = wrapperView == null

    /**
     * Each callback is invoked with `?.`, so any callback left unset makes its event a no-op.
     */
    var onSubmitClick: (() -> Unit)? = null
    var onBackClick: (() -> Unit)? = null
    var onCloseSurveyClick: (() -> Unit)? = null
    var onLanguageSelected: ((String) -> Unit)? = null
    var onPoweredByClick: (() -> Unit)? = null
    var onDisclaimerToggle: ((Boolean) -> Unit)? = null

    /**
     * The views must be looked up before the setup calls below, because those calls read these
     * fields.
     */
    init {
        val view = inflate(
            context,
            R.layout.view_micro_survey_page,
            this
        )
        cardView = view.findViewById(R.id.view_micro_survey_page_card)
        containerView = view.findViewById(R.id.view_micro_survey_page_container)
        surveyHeaderView = view.findViewById(R.id.view_micro_survey_page_survey_header)
        recyclerView = view.findViewById(R.id.view_micro_survey_page_recycler)
        wrapperView = view.findViewById(R.id.view_micro_survey_page_wrapper)
        disclaimerView = view.findViewById(R.id.view_micro_survey_page_disclaimer)
        submitView = view.findViewById(R.id.view_micro_survey_page_submit)
        footerView = view.findViewById(R.id.view_micro_survey_page_footer)
        setupContentWindowInsets()
        setupListeners()
        configureAutoScrollToInputs()
    }

    private fun setupContentWindowInsets() {
        TalsanoViewUtils.applySafeContentPaddings(containerView)
        // Here `wrapperView` is non-null, because `isLandscape` is false exactly when the wrapper
        // exists.
        if (!isLandscape) {
            // Only the portrait layout pins the disclaimer, submit button and footer outside the
            // list, so only those views are offset above the keyboard.
            TalsanoViewUtils.applyKeyboardMargin(
                wrapperView!!,
                listOfNotNull(disclaimerView, submitView, footerView)
            )
        }
    }

    private fun setupListeners() {
        surveyHeaderView.setOnCloseButtonListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                onCloseSurveyClick?.invoke()
            }
        })
        surveyHeaderView.setOnLanguageSelected { langCode ->
            onLanguageSelected?.invoke(langCode)
        }
        submitView?.setOnSubmitClick { onSubmitClick?.invoke() }
        submitView?.setOnBackClick { onBackClick?.invoke() }
        footerView?.setOnPoweredByClick { onPoweredByClick?.invoke() }
        disclaimerView?.setOnCheckboxToggle {
            onDisclaimerToggle?.invoke(disclaimerView.isChecked)
        }
    }

    private fun configureAutoScrollToInputs() {
        recyclerView.setupScrollOnInputFocus()
    }

    fun inject(
        viewDependencies: ViewDependencies,
        colorScheme: ColorScheme,
    ) {
        // `SRC_IN` recolours the container's existing background with the scheme colour and keeps
        // the drawable's shape.
        val colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            colorScheme.background,
            BlendModeCompat.SRC_IN
        )
        // Assumes the container layout defines a background drawable to attach the filter to.
        containerView.background.colorFilter = colorFilter
        surveyHeaderView.inject(viewDependencies, colorScheme)
        disclaimerView?.inject(viewDependencies, colorScheme)
        submitView?.inject(viewDependencies, colorScheme)
        footerView?.inject(colorScheme)

        adapter = SurveyPageAdapter(
            viewDependencies = viewDependencies,
            colorScheme = colorScheme,
        ).apply {
            // Copies the new checkbox state into `bindingData` so the next rebuild of the
            // landscape items keeps the user's choice.
            onDisclaimerToggle = { isChecked ->
                this@SurveyPageView.bindingData = this@SurveyPageView.bindingData.copy(disclaimerAccepted = isChecked)
                this@SurveyPageView.onDisclaimerToggle?.invoke(isChecked)
            }
        }
        // With no item animator, `submitList` updates and submit-state changes show at once
        // without change animations.
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
    }

    /**
     * `bindingData` is stored first because the portrait submit binding reads it rather than
     * taking `data`.
     */
    fun bindData(data: BindingData) {
        bindingData = data
        bindCardView(data)
        bindSurveyHeader(data)
        bindContent(data)
    }

    private fun bindCardView(data: BindingData) {
        // Full-screen cards are left unscaled, and every other card gets scaled height and safe
        // margins.
        val shouldScaleCard = data.isFullScreen.not()
        cardView.adjustCardHeightToPresentationStyle(shouldScaleCard)
        TalsanoViewUtils.applySafeCardMargins(cardView, shouldScaleCard)
    }

    private fun bindSurveyHeader(data: BindingData) {
        surveyHeaderView.bindData(data.surveyHeaderBindingData)
    }

    private fun bindContent(data: BindingData) {
        if (isLandscape) {
            // In landscape the submit, back and powered-by controls are adapter items, so their
            // clicks go through the adapter instead of the standalone views.
            adapter.onSubmitClick = { onSubmitClick?.invoke() }
            adapter.onBackClick = { onBackClick?.invoke() }
            adapter.onPoweredByClick = { onPoweredByClick?.invoke() }
        } else {
            footerView?.isVisible = data.isFooterVisible
            bindDisclaimerState(data)
            bindSubmitState()
        }
        updateLayoutManager(data.isFullScreen)
        // Focus is cleared before the new list is submitted, so a focused input from the previous
        // page does not keep focus.
        recyclerView.clearFocus()
        adapter.submitList(buildPageItems(data))
    }

    private fun bindDisclaimerState(data: BindingData) {
        val disclaimerSettings = data.disclaimerSettings
        // Without disclaimer settings the view is hidden and the stale checkbox state is left
        // untouched.
        if (disclaimerSettings == null) {
            disclaimerView?.isGone = true
            return
        }
        disclaimerView?.isVisible = true
        disclaimerView?.bindData(
            MicroDisclaimerView.BindingData(disclaimerSettings),
            bundleOf("IS_DISCLAIMER_CHECKBOX_CHECKED" to data.disclaimerAccepted),
        )
    }

    private fun updateLayoutManager(isFullScreen: Boolean) {
        // Only landscape full-screen centres items. For example, landscape with `isFullScreen`
        // false or any portrait bind uses a plain `LinearLayoutManager`.
        val newCenteringState = isLandscape && isFullScreen
        // Rebinds with an unchanged centering state keep the current manager instead of replacing
        // it.
        if (newCenteringState == isUsingCenteringLayout) return

        isUsingCenteringLayout = newCenteringState
        val layoutManager = if (isUsingCenteringLayout == true) {
            // The predicate lets the manager pick out question rows from the trailing disclaimer,
            // submit and footer rows.
            CenteringLinearLayoutManager(context) { position ->
                adapter.isQuestionPosition(position)
            }
        } else {
            LinearLayoutManager(context)
        }
        recyclerView.layoutManager = layoutManager
    }

    private fun buildPageItems(data: BindingData): List<PageItem> {
        val questionItems = data.questionViewModels.map { PageItem.Question(it) }
        // In portrait the extra controls are separate views, so the list holds only questions.
        if (isLandscape.not()) {
            return questionItems
        }
        // Landscape order is questions, then an optional disclaimer, then submit, then an optional
        // footer. For example, 3 questions plus a disclaimer and a visible footer give 6 items,
        // and the submit item is at index 4.
        return buildList {
            addAll(questionItems)
            if (data.disclaimerSettings != null) {
                add(
                    PageItem.Disclaimer(
                        data.disclaimerSettings,
                        data.disclaimerAccepted,
                    )
                )
            }
            add(
                PageItem.Submit(
                    data.submitViewConfig,
                    validationState,
                )
            )
            if (data.isFooterVisible) {
                add(PageItem.Footer)
            }
        }
    }

    private fun bindSubmitState() {
        // The submit view state is built from the page's submit configuration and the current
        // validation result.
        val submitViewState = SubmitViewState.create(
            bindingData.submitViewConfig,
            validationState,
        )
        submitView?.state = submitViewState
    }

    fun updateValidationState(state: QuestionValidationState) {
        // An equal state is skipped so the adapter or submit view is not updated for no change.
        if (validationState == state) return
        validationState = state
        if (isLandscape) {
            adapter.updateSubmitValidationState(state)
        } else {
            bindSubmitState()
        }
    }

    /**
     * One immutable snapshot of a page. The adapter copies it with a new `disclaimerAccepted` when
     * the in-list checkbox toggles.
     */
    data class BindingData(
        val surveyHeaderBindingData: SurveyHeaderBindingData,
        val submitViewConfig: SubmitViewConfiguration,
        val isFooterVisible: Boolean,
        val isFullScreen: Boolean,
        val questionViewModels: List<QuestionViewModel>,
        val disclaimerSettings: DisclaimerSettings?,
        val disclaimerAccepted: Boolean,
    )
}
