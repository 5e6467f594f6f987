/*
 * Converts stored matrix-question branch rules and answers into core models. Conditions map
 * one-to-one. Each group carries its values, its answer ids and an optional answer-id operator,
 * and the rule combines the converted groups with an optional group operator. Answers arrive as a
 * map and leave as a list.
 */
package com.talsano.surveys.components.branchLogic

import com.talsano.surveys.core.logic.branch.MatrixBranchLogic
import com.talsano.surveys.core.logic.branch.groups.BranchLogicMatrixCondition
import com.talsano.surveys.core.logic.branch.groups.BranchLogicMatrixGroup
import com.talsano.surveys.core.logic.display.models.MatrixAnswer
import com.talsano.surveys.core.logic.display.models.QuestionAnswered
import com.talsano.surveys.entities.survey.surveyLogic.matrix.SurveyLogicMatrixCondition
import com.talsano.surveys.entities.survey.surveyLogic.matrix.SurveyLogicMatrixGroup
import com.talsano.surveys.entities.survey.surveyLogic.matrix.SurveyPointMatrixLogic

internal fun SurveyLogicMatrixCondition.toCoreCondition(): BranchLogicMatrixCondition {
    return when (this) {
        SurveyLogicMatrixCondition.IS -> BranchLogicMatrixCondition.IS
        SurveyLogicMatrixCondition.IS_NOT -> BranchLogicMatrixCondition.IS_NOT
        SurveyLogicMatrixCondition.IS_BETWEEN -> BranchLogicMatrixCondition.IS_BETWEEN
        SurveyLogicMatrixCondition.HAS_ANY_VALUE -> BranchLogicMatrixCondition.HAS_ANY_VALUE
    }
}

/**
 * values and answerIds pass through untouched, and a null answerIdOperator stays null.
 */
private fun SurveyLogicMatrixGroup.toCoreGroup(): BranchLogicMatrixGroup {
    return BranchLogicMatrixGroup(
        condition.toCoreCondition(),
        values,
        answerIds,
        answerIdOperator?.toCoreOperator()
    )
}

/**
 * Groups keep their stored order, and a null groupOperator stays null.
 */
internal fun SurveyPointMatrixLogic.toCoreLogic(): MatrixBranchLogic {
    return MatrixBranchLogic(
        orderNumber,
        goTo,
        groups.map(SurveyLogicMatrixGroup::toCoreGroup),
        groupOperator?.toCoreOperator()
    )
}

/**
 * Builds one MatrixAnswer per entry, key first and then value, in the map's iteration order. For
 * example {3=7} gives [MatrixAnswer(3, 7)], and an empty map gives an empty list.
 */
internal fun Map<Long, Long>.toCoreMatrixAnswered(pointId: Long = 0): QuestionAnswered.Matrix {
    return QuestionAnswered.Matrix(pointId, this.map {
        MatrixAnswer(it.key, it.value)
    })
}
