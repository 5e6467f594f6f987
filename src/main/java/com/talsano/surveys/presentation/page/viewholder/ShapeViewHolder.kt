/*
 * Binds a shape question to its content view, restoring saved state on each bind and forwarding
 * the selected answer and the comment text to the view model.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.shape.ShapeQuestionViewModel
import com.talsano.surveys.presentation.shape.micro.MicroSurveyPointShapeContentView

class ShapeViewHolder(
    private val contentView: MicroSurveyPointShapeContentView
) : QuestionViewHolder(contentView) {

    override fun bind(viewModel: QuestionViewModel) {
        viewModel as ShapeQuestionViewModel
        contentView.bindData(viewModel.bindingData, viewModel.toSavedState())
        setupListeners(viewModel)
    }

    private fun setupListeners(vm: ShapeQuestionViewModel) {
        // The answer is converted to Long before reaching the view model.
        contentView.setOnAnswerSelected { vm.onAnswerSelected(it.toLong()) }
        contentView.setOnCommentChanged { vm.onCommentChanged(it) }
    }
}
