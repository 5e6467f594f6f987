/*
 * Converts stored range-question branch rules and answers into core models. The condition maps
 * one-to-one and is wrapped, together with its values, in a single group under the rule's
 * orderNumber and goTo.
 */
package com.talsano.surveys.components.branchLogic

import com.talsano.surveys.core.logic.branch.RangeBranchLogic
import com.talsano.surveys.core.logic.branch.groups.BranchLogicRangeCondition
import com.talsano.surveys.core.logic.branch.groups.BranchLogicRangeGroup
import com.talsano.surveys.core.logic.display.models.QuestionAnswered
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyLogicRangeCondition
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic

internal fun SurveyLogicRangeCondition.toCoreCondition(): BranchLogicRangeCondition {
    return when (this) {
        SurveyLogicRangeCondition.IS -> BranchLogicRangeCondition.IS
        SurveyLogicRangeCondition.IS_NOT -> BranchLogicRangeCondition.IS_NOT
        SurveyLogicRangeCondition.IS_BETWEEN -> BranchLogicRangeCondition.IS_BETWEEN
        SurveyLogicRangeCondition.HAS_ANY_VALUE -> BranchLogicRangeCondition.HAS_ANY_VALUE
    }
}

/**
 * The group keeps the stored values exactly as given and adds no operator.
 */
internal fun SurveyPointRangeLogic.toCoreLogic(): RangeBranchLogic {
    return RangeBranchLogic(
        orderNumber,
        goTo,
        BranchLogicRangeGroup(
            condition.toCoreCondition(),
            values
        )
    )
}

/**
 * Unlike the date converter, a null answer is not replaced and stays null inside the range record.
 * pointId defaults to 0.
 */
internal fun Long?.toCoreRangeAnswered(pointId: Long = 0): QuestionAnswered.Range {
    return QuestionAnswered.Range(pointId, this)
}
