/*
 * Binds a single-choice question to its content view from binding data and saved state. It
 * forwards the selected answer and any per-answer comment to the view model, converting answer ids
 * to Long.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.single.SingleChoiceQuestionViewModel
import com.talsano.surveys.presentation.single.micro.MicroSurveyPointSingleContentView

class SingleViewHolder(
    private val contentView: MicroSurveyPointSingleContentView
) : QuestionViewHolder(contentView) {

    override fun bind(viewModel: QuestionViewModel) {
        viewModel as SingleChoiceQuestionViewModel
        contentView.bindData(viewModel.getBindingData(), viewModel.toSavedState())
        setupListeners(viewModel)
    }

    private fun setupListeners(vm: SingleChoiceQuestionViewModel) {
        contentView.setOnAnswerSelected { vm.onAnswerSelected(it.toLong()) }
        // The comment carries its answer id, so the view model receives the text together with the
        // choice it belongs to.
        contentView.setOnCommentChanged { answerId, comment ->
            vm.onCommentChanged(answerId.toLong(), comment)
        }
    }
}
