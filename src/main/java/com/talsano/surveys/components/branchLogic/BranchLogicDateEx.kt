/*
 * Converts stored date-question branch rules and answers into the core branch-logic models. The
 * condition maps one-to-one, each point rule wraps that condition in a single group, and a
 * nullable answer string becomes a date answer record.
 */
package com.talsano.surveys.components.branchLogic

import com.talsano.surveys.core.logic.branch.DateBranchLogic
import com.talsano.surveys.core.logic.branch.groups.BranchLogicDateCondition
import com.talsano.surveys.core.logic.branch.groups.BranchLogicDateGroup
import com.talsano.surveys.core.logic.display.models.QuestionAnswered
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyLogicDateCondition
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyPointDateLogic

/**
 * There is no else branch, so any constant added to the entity enum must be mapped here before
 * this compiles.
 */
internal fun SurveyLogicDateCondition.toCoreCondition(): BranchLogicDateCondition {
    return when (this) {
        SurveyLogicDateCondition.QUESTION_IS_ANSWERED -> BranchLogicDateCondition.QUESTION_IS_ANSWERED
        SurveyLogicDateCondition.QUESTION_IS_NOT_ANSWERED -> BranchLogicDateCondition.QUESTION_IS_NOT_ANSWERED
        SurveyLogicDateCondition.HAS_ANY_VALUE -> BranchLogicDateCondition.HAS_ANY_VALUE
    }
}

internal fun SurveyPointDateLogic.toCoreLogic(): DateBranchLogic {
    return DateBranchLogic(
        orderNumber,
        goTo,
        BranchLogicDateGroup(condition.toCoreCondition())
    )
}

/**
 * A null answer becomes an empty string, and pointId is 0 when the caller omits it.
 */
internal fun String?.toCoreDateAnswered(pointId: Long = 0): QuestionAnswered.Date {
    return QuestionAnswered.Date(pointId, this ?: "")
}
