/*
 * Shows a call-to-action question by casting the generic view model and handing its binding data
 * to the content view, so nothing flows back from the view.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.cta.CtaQuestionViewModel
import com.talsano.surveys.presentation.cta.micro.MicroSurveyPointCtaContentView
import com.talsano.surveys.presentation.page.QuestionViewModel

/**
 * CTA binds its data without saved state and installs no listeners.
 */
class CtaViewHolder(
    private val contentView: MicroSurveyPointCtaContentView
) : QuestionViewHolder(contentView) {

    override fun bind(viewModel: QuestionViewModel) {
        // Any other view model type makes this cast throw ClassCastException.
        viewModel as CtaQuestionViewModel
        contentView.bindData(viewModel.getBindingData())
    }
}
