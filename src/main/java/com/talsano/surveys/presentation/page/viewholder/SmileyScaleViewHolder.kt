/*
 * Binds a smiley-scale question to its content view and forwards the selected answer and the
 * comment to the view model. It is the one question holder here that sets
 * providesOwnHorizontalPadding to true instead of the base default of false.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.smileyscale.SmileyScaleQuestionViewModel
import com.talsano.surveys.presentation.smileyscale.micro.MicroSurveyPointSmileyScaleContentView

/**
 * Smiley scale provides its own horizontal padding.
 */
class SmileyScaleViewHolder(
    private val contentView: MicroSurveyPointSmileyScaleContentView
) : QuestionViewHolder(contentView) {

    override val providesOwnHorizontalPadding: Boolean = true

    override fun bind(viewModel: QuestionViewModel) {
        viewModel as SmileyScaleQuestionViewModel
        contentView.bindData(viewModel.getBindingData(), viewModel.toSavedState())
        setupListeners(viewModel)
    }

    private fun setupListeners(vm: SmileyScaleQuestionViewModel) {
        // Assigning the property replaces any callback from an earlier bind, and the selected
        // answer is converted to Long.
        contentView.onAnswerSelected = { vm.onAnswerSelected(it.toLong()) }
        contentView.onCommentChanged = { vm.onCommentChanged(it) }
    }
}
