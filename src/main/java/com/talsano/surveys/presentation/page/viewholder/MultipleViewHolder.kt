/*
 * Binds a multiple-choice question. The content view is filled from binding data and saved state,
 * and toggles and per-answer comments are forwarded to the view model with answer ids converted to
 * Long.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.multiple.MultipleChoiceQuestionViewModel
import com.talsano.surveys.presentation.multiple.micro.MicroSurveyPointMultipleContentView
import com.talsano.surveys.presentation.page.QuestionViewModel

internal class MultipleViewHolder(
    private val contentView: MicroSurveyPointMultipleContentView
) : QuestionViewHolder(contentView) {

    override fun bind(viewModel: QuestionViewModel) {
        viewModel as MultipleChoiceQuestionViewModel
        contentView.bindData(viewModel.bindingData, viewModel.toSavedState())
        setupListeners(viewModel)
    }

    /**
     * After each toggle, the shown selection is re-read from getSelectedAnswerIds instead of being
     * kept as the view had it, so any rule the view model applies to a toggle appears on screen.
     */
    private fun setupListeners(vm: MultipleChoiceQuestionViewModel) {
        // Toggle first, then sync the view with the VM's current selection.
        contentView.onAnswerToggled = { answerId ->
            vm.onAnswerToggled(answerId.toLong())
            contentView.syncSelection(vm.getSelectedAnswerIds())
        }
        contentView.onCommentChanged = { answerId, text ->
            vm.onCommentChanged(answerId.toLong(), text)
        }
    }
}
