/*
 * Builds a vertical stack in code of the point's image, the introduction, the question title and
 * the required label. inject styles the texts from the colour scheme and font provider and stores
 * the dependencies. bindData fills the texts and starts loading the image. inject must run before
 * any bindData call that carries an image URL, because the image loader comes from the stored
 * dependencies.
 */
package com.talsano.surveys.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.talsano.surveys.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.ColorHelper
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.utils.extensions.setTextOrHide

/**
 * The top of a question: the point's image, an introduction, the question and, for a mandatory
 * question, the "required" label.
 */
class MicroQuestionHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Hidden until a load succeeds; adjustViewBounds keeps the image's aspect ratio at the full
     * width it is given.
     */
    private val imageView = ImageView(context).apply {
        adjustViewBounds = true
        isVisible = false
    }
    private val introductionView = TextView(context)
    private val titleView = TextView(context).apply {
        // getDimension already returns pixels, so the size is set in pixel units to avoid scaling
        // it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.talsano_micro_title_text_size))
    }
    private val requiredView = TextView(context)
    /**
     * lateinit: bindData reads this only when the image URL is not blank, so such a call before
     * inject throws.
     */
    private lateinit var viewDependencies: ViewDependencies

    init {
        orientation = VERTICAL
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(introductionView)
        addView(titleView)
        addView(requiredView)
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        this.viewDependencies = viewDependencies
        // The introduction uses the question colour at the Disabled opacity, so it reads weaker
        // than the title beside it.
        introductionView.setTextColor(ColorHelper.getArgbValue(colorScheme.question, MicroColorControlOpacity.Disabled.opacityValue))
        titleView.setTextColor(colorScheme.question)
        requiredView.setTextColor(colorScheme.question)
        introductionView.typeface = viewDependencies.fontProvider.provideFont(context, FontType.REGULAR)
        titleView.typeface = viewDependencies.fontProvider.provideFont(context, FontType.BOLD)
        requiredView.typeface = viewDependencies.fontProvider.provideFont(context, FontType.REGULAR_ITALIC)
    }

    fun bindData(bindingData: QuestionHeaderBindingData) {
        introductionView.setTextOrHide(bindingData.introduction)
        titleView.setTextOrHide(bindingData.title)
        // When showAnswerRequiredLabel is false, null is passed instead of the label, so that flag
        // alone decides whether the label gets text.
        requiredView.setTextOrHide(if (bindingData.showAnswerRequiredLabel) bindingData.answerRequiredLabel else null)
        val image = bindingData.pointImageBindingData?.pointImage
        val url = image?.url
        imageView.contentDescription = image?.altText
        // Hidden before every load, so a reused header never keeps the previous question's image
        // while the new one loads, fails, or has no URL.
        imageView.isVisible = false
        if (!url.isNullOrBlank()) {
            // The loader's callback decides visibility, so a failed load leaves the image hidden.
            viewDependencies.imageLoader.load(url, imageView) { loaded -> imageView.isVisible = loaded }
        }
    }
}
