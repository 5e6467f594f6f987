package com.talsano.surveys.presentation.matrix.micro

/**
 * One matrix row as shown: its columns, the chosen one and whether the row is open. Rows and
 * columns are compared by identity, since their state changes while shown.
 */
class MicroSurveyPointMatrixAnswerItem(
    val id: Long,
    val title: String,
    val columns: List<MicroSurveyPointMatrixColumnItem>,
    val isCommentAvailable: Boolean,
    val commentLabel: String,
    val commentHint: String,
    var selectedColumnId: Long?,
    var isExpanded: Boolean,
) {
    val selectedColumn: MicroSurveyPointMatrixColumnItem?
        get() = columns.find { it.id == selectedColumnId }
}

/**
 * One column of a matrix row, with the comment written for it.
 */
class MicroSurveyPointMatrixColumnItem(
    val id: Long,
    val name: String,
    var comment: String,
)
