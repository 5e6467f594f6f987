/*
 * Binds a matrix question, whose input is addressed by row and column ids, to its content view.
 * After filling the view from binding data and saved state, bind installs three callbacks. They
 * convert the ids to Long and forward column picks, per-cell comments and row expansion to the
 * view model.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.matrix.MatrixQuestionViewModel
import com.talsano.surveys.presentation.matrix.micro.MicroSurveyPointMatrixContentView
import com.talsano.surveys.presentation.page.QuestionViewModel

class MatrixViewHolder(
    private val contentView: MicroSurveyPointMatrixContentView
) : QuestionViewHolder(contentView) {

    override fun bind(viewModel: QuestionViewModel) {
        viewModel as MatrixQuestionViewModel
        contentView.bindData(viewModel.bindingData, viewModel.toSavedState())
        setupListeners(viewModel)
    }

    private fun setupListeners(vm: MatrixQuestionViewModel) {
        // Assigning the properties replaces any callback left by an earlier bind of this holder.
        contentView.onColumnSelected = { rowId, columnId ->
            vm.onColumnSelected(rowId.toLong(), columnId.toLong())
        }
        contentView.onCommentChanged = { rowId, columnId, comment ->
            vm.onCommentChanged(rowId.toLong(), columnId.toLong(), comment)
        }
        contentView.onExpandedChanged = { rowId, isExpanded ->
            vm.onExpandedChanged(rowId.toLong(), isExpanded)
        }
    }
}
