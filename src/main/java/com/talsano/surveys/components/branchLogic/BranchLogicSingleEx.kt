/*
 * Maps single-choice branch rules from the survey entity model onto the core branch-logic types,
 * and wraps a chosen answer id as a core answered value. Each rule keeps its order number and jump
 * target, and its condition is mapped one to one.
 */
package com.talsano.surveys.components.branchLogic

import com.talsano.surveys.core.logic.branch.SingleChoiceBranchLogic
import com.talsano.surveys.core.logic.branch.groups.BranchLogicSingleChoiceCondition
import com.talsano.surveys.core.logic.branch.groups.BranchLogicSingleChoiceGroup
import com.talsano.surveys.core.logic.display.models.QuestionAnswered
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyLogicSingleCondition
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyPointSingleLogic

fun SurveyLogicSingleCondition.toCoreCondition(): BranchLogicSingleChoiceCondition {
    // With no else branch, this when must name every entity condition, so adding a condition fails
    // to compile until it is mapped here.
    return when (this) {
        SurveyLogicSingleCondition.IS -> BranchLogicSingleChoiceCondition.IS
        SurveyLogicSingleCondition.IS_NOT -> BranchLogicSingleChoiceCondition.IS_NOT
        SurveyLogicSingleCondition.HAS_ANY_VALUE -> BranchLogicSingleChoiceCondition.HAS_ANY_VALUE
    }
}

/**
 * The rule's values list becomes the group's branchLogicAnswerIds, and orderNumber and goTo are
 * copied without change.
 */
fun SurveyPointSingleLogic.toCoreLogic(): SingleChoiceBranchLogic {
    return SingleChoiceBranchLogic(
        orderNumber = orderNumber,
        goTo = goTo,
        group = BranchLogicSingleChoiceGroup(
            condition = condition.toCoreCondition(),
            branchLogicAnswerIds = values
        )
    )
}

/**
 * A null receiver stays a null answerId, and pointId is 0L unless the caller passes the point id.
 */
fun Long?.toCoreSingleAnswered(
    pointId: Long = 0L
): QuestionAnswered.Single {
    return QuestionAnswered.Single(pointId, answerId = this)
}
