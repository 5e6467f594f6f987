/*
 * Inflates a fixed layout into this frame and hands dependencies and binding data on to the
 * question header inside it. The header is looked up once during init, so both inject and bindData
 * only delegate to that stored reference.
 */
package com.talsano.surveys.presentation.cta.micro

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData

class MicroSurveyPointCtaContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs) {

    private val questionHeaderView: MicroQuestionHeader

    init {
        inflate(context, R.layout.view_micro_survey_point_cta_content, this)
        // The lookup only works after the inflate call above has added the layout, and assigning
        // the result to a non-null property fails at construction if the id is absent.
        questionHeaderView = findViewById<MicroQuestionHeader>(R.id.view_micro_survey_point_cta_content_header)
    }

    fun inject(
        viewDependencies: ViewDependencies,
        colorScheme: ColorScheme
    ) {
        questionHeaderView.inject(
            viewDependencies = viewDependencies,
            colorScheme = colorScheme
        )
    }

    fun bindData(bindingData: BindingData) {
        questionHeaderView.bindData(bindingData.questionHeaderBindingData)
    }

    /**
     * Carries only the header's data, since the header is the one child this view binds.
     */
    data class BindingData(
        val questionHeaderBindingData: QuestionHeaderBindingData
    )
}
