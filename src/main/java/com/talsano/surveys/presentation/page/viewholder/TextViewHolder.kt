package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.text.TextQuestionViewModel
import com.talsano.surveys.presentation.text.micro.MicroSurveyPointTextContentView

class TextViewHolder(
    private val contentView: MicroSurveyPointTextContentView
) : QuestionViewHolder(contentView) {

    /**
     * Kept so [unbind] can clear the follow-up state listener before the holder is reused for a
     * different question.
     */
    private var boundViewModel: TextQuestionViewModel? = null

    override fun bind(viewModel: QuestionViewModel) {
        viewModel as TextQuestionViewModel
        boundViewModel = viewModel
        contentView.bindData(viewModel.bindingData, viewModel.toSavedState())
        if (viewModel.isRequestingFollowUp) {
            // A follow-up request is still pending: show the progress animation again.
            contentView.showProgressAnimation()
        }
        setupListeners(viewModel)
    }

    override fun unbind() {
        // Returns early when nothing is bound, which leaves the view's answer listener untouched.
        val vm = boundViewModel ?: return
        vm.onFollowUpStateChanged = null
        contentView.onAnswerChanged = null
        // Cleared last, so a second unbind without a new bind does nothing.
        boundViewModel = null
    }

    private fun setupListeners(vm: TextQuestionViewModel) {
        // The answer index is converted to Int for the view model.
        contentView.onAnswerChanged = { answerIndex, value ->
            vm.onAnswerChanged(answerIndex.toInt(), value)
        }
        // Re-render whenever the VM reports a change of its follow-up state.
        vm.onFollowUpStateChanged = { renderFollowUpState(vm) }
    }

    /**
     * Shows the progress animation while a follow-up is requested, otherwise re-binds the current
     * data, then scrolls to the end.
     */
    private fun renderFollowUpState(vm: TextQuestionViewModel) {
        if (vm.isRequestingFollowUp) {
            contentView.showProgressAnimation()
        } else {
            // When no request is pending, the content is re-bound from the view model's current
            // data and saved state.
            contentView.bindData(vm.bindingData, vm.toSavedState())
        }
        // Posted so the scroll runs after the layout pass that follows the re-render.
        contentView.post { contentView.scrollToEnd() }
    }
}
