/*
 * Connects a form question to its content view in both directions. Field edits go to the view
 * model with the field id converted to Long, and the view model can ask the view to check its
 * required fields through onValidateFieldsRequested. unbind clears both callbacks through the
 * stored view model, so a reused row neither edits nor validates the previous form.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.form.FormQuestionViewModel
import com.talsano.surveys.presentation.form.micro.MicroSurveyPointFormContentView
import com.talsano.surveys.presentation.page.QuestionViewModel

internal class FormViewHolder(
    private val contentView: MicroSurveyPointFormContentView
) : QuestionViewHolder(contentView) {

    private var boundViewModel: FormQuestionViewModel? = null

    override fun bind(viewModel: QuestionViewModel) {
        viewModel as FormQuestionViewModel
        boundViewModel = viewModel
        contentView.bindData(viewModel.getBindingData(), viewModel.toSavedState())
        setupListeners(viewModel)
    }

    override fun unbind() {
        contentView.onFieldInputChanged = null
        boundViewModel?.onValidateFieldsRequested = null
        boundViewModel = null
    }

    private fun setupListeners(vm: FormQuestionViewModel) {
        contentView.onFieldInputChanged = { fieldId, value ->
            vm.onFieldInputChanged(fieldId.toLong(), value)
        }
        vm.onValidateFieldsRequested = { contentView.validateRequiredFieldsCorrect() }
    }
}
