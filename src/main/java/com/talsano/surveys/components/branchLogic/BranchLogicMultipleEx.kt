/*
 * Converts stored multiple-choice branch rules and answers into core models. Unlike the form and
 * matrix rules, a multiple-choice rule holds exactly one group, built from its condition and value
 * list, with no operator. Selected answer ids are handed over as a list together with the point
 * id.
 */
package com.talsano.surveys.components.branchLogic

import com.talsano.surveys.core.logic.branch.MultipleChoiceBranchLogic
import com.talsano.surveys.core.logic.branch.groups.BranchLogicMultipleChoiceCondition
import com.talsano.surveys.core.logic.branch.groups.BranchLogicMultipleChoiceGroup
import com.talsano.surveys.core.logic.display.models.QuestionAnswered
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyLogicMultipleCondition
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyPointMultipleLogic

/**
 * There is no else branch, so any new entity constant must be mapped here before this compiles.
 */
internal fun SurveyLogicMultipleCondition.toCoreCondition(): BranchLogicMultipleChoiceCondition {
    return when (this) {
        SurveyLogicMultipleCondition.IS_EXACTLY -> BranchLogicMultipleChoiceCondition.IS_EXACTLY
        SurveyLogicMultipleCondition.INCLUDES_ALL -> BranchLogicMultipleChoiceCondition.INCLUDES_ALL
        SurveyLogicMultipleCondition.INCLUDES_ANY -> BranchLogicMultipleChoiceCondition.INCLUDES_ANY
        SurveyLogicMultipleCondition.DOES_NOT_INCLUDE_ANY -> BranchLogicMultipleChoiceCondition.DOES_NOT_INCLUDE_ANY
        SurveyLogicMultipleCondition.HAS_ANY_VALUE -> BranchLogicMultipleChoiceCondition.HAS_ANY_VALUE
    }
}

/**
 * orderNumber and goTo pass through unchanged, and values go into the single group as given.
 */
internal fun SurveyPointMultipleLogic.toCoreLogic(): MultipleChoiceBranchLogic {
    return MultipleChoiceBranchLogic(
        orderNumber,
        goTo,
        BranchLogicMultipleChoiceGroup(
            condition.toCoreCondition(),
            values
        )
    )
}

/**
 * The list goes in as received, with its order and any repeats kept, and pointId defaults to 0.
 */
internal fun List<Long>.toCoreMultipleAnswered(pointId: Long = 0): QuestionAnswered.Multiple {
    return QuestionAnswered.Multiple(pointId, this)
}
