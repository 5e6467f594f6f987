/*
 * Binds a numerical question to its content view, filling it from binding data and saved state and
 * forwarding the chosen answer and the comment to the view model.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.numerical.NumericalQuestionViewModel
import com.talsano.surveys.presentation.numerical.micro.MicroSurveyPointNumericalContentView
import com.talsano.surveys.presentation.page.QuestionViewModel

class NumericalViewHolder(
    private val contentView: MicroSurveyPointNumericalContentView
) : QuestionViewHolder(contentView) {

    override fun bind(viewModel: QuestionViewModel) {
        viewModel as NumericalQuestionViewModel
        contentView.bindData(viewModel.bindingData, viewModel.toSavedState())
        setupListeners(viewModel)
    }

    private fun setupListeners(vm: NumericalQuestionViewModel) {
        // The view's answer value is converted to Long before reaching the view model, and
        // assigning the property replaces any callback from an earlier bind.
        contentView.onAnswerSelected = { vm.onAnswerSelected(it.toLong()) }
        contentView.onCommentChanged = { vm.onCommentChanged(it) }
    }
}
