/*
 * Binds a date question in both directions: clicks and comment edits call into the view model, and
 * the view model pushes each newly selected date back to the view through onSelectedDateChanged.
 * The holder keeps the bound view model so unbind can detach that callback.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.date.DateQuestionViewModel
import com.talsano.surveys.presentation.date.micro.MicroSurveyPointDateContentView
import com.talsano.surveys.presentation.page.QuestionViewModel

class DateViewHolder(
    private val contentView: MicroSurveyPointDateContentView
) : QuestionViewHolder(contentView) {

    private var boundViewModel: DateQuestionViewModel? = null

    override fun bind(viewModel: QuestionViewModel) {
        viewModel as DateQuestionViewModel
        boundViewModel = viewModel
        contentView.bindData(viewModel.bindingData, viewModel.toSavedState())
        setupListeners(viewModel)
    }

    override fun unbind() {
        // Without this, a recycled row could still be updated with dates from the previous
        // question.
        boundViewModel?.onSelectedDateChanged = null
        boundViewModel = null
    }

    private fun setupListeners(vm: DateQuestionViewModel) {
        contentView.setOnSelectDateClick { vm.onSelectDate() }
        contentView.setOnCommentChanged { vm.onCommentChanged(it) }
        vm.onSelectedDateChanged = { contentView.updateSelectedDate(it) }
    }
}
