/*
 * Renders a CSAT question in a list row: bind casts the generic view model, fills the content view
 * from its binding data and saved state, then routes answer and comment input back to that view
 * model.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.csat.CsatQuestionViewModel
import com.talsano.surveys.presentation.csat.micro.MicroSurveyPointCsatContentView
import com.talsano.surveys.presentation.page.QuestionViewModel

class CsatViewHolder(
    private val contentView: MicroSurveyPointCsatContentView
) : QuestionViewHolder(contentView) {

    override fun bind(viewModel: QuestionViewModel) {
        viewModel as CsatQuestionViewModel
        contentView.bindData(viewModel.bindingData, viewModel.toSavedState())
        setupListeners(viewModel)
    }

    private fun setupListeners(vm: CsatQuestionViewModel) {
        // The selected answer is converted to Long before reaching the view model.
        contentView.setOnAnswerSelected { vm.onAnswerSelected(it.toLong()) }
        contentView.setOnCommentChanged { vm.onCommentChanged(it) }
    }
}
