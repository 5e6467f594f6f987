/*
 * Binds an NPS question to its content view and forwards the selected answer and the comment text
 * to the view model.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.nps.NpsQuestionViewModel
import com.talsano.surveys.presentation.nps.micro.MicroSurveyPointNpsContentView
import com.talsano.surveys.presentation.page.QuestionViewModel

internal class NpsViewHolder(
    private val contentView: MicroSurveyPointNpsContentView
) : QuestionViewHolder(contentView) {

    override fun bind(viewModel: QuestionViewModel) {
        viewModel as NpsQuestionViewModel
        contentView.bindData(viewModel.bindingData, viewModel.toSavedState())
        setupListeners(viewModel)
    }

    private fun setupListeners(vm: NpsQuestionViewModel) {
        // Unlike the CSAT, numerical, shape, single and smiley holders, this holder passes the
        // selection through without converting it to Long. Assignment replaces any earlier
        // callback.
        contentView.onAnswerSelected = { vm.onAnswerSelected(it) }
        contentView.onCommentChanged = { vm.onCommentChanged(it) }
    }
}
