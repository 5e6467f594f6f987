/*
 * Maps text-question branch rules from the survey entity model onto the core types, and wraps a
 * typed answer as a core answered value. Each rule keeps its order number and jump target, its
 * condition is mapped one to one, its values are carried as the group value, and an optional
 * operator is converted only when present.
 */
package com.talsano.surveys.components.branchLogic

import com.talsano.surveys.core.logic.branch.TextBranchLogic
import com.talsano.surveys.core.logic.branch.groups.BranchLogicTextCondition
import com.talsano.surveys.core.logic.branch.groups.BranchLogicTextGroup
import com.talsano.surveys.core.logic.display.models.QuestionAnswered
import com.talsano.surveys.entities.survey.surveyLogic.text.SurveyLogicTextCondition
import com.talsano.surveys.entities.survey.surveyLogic.text.SurveyPointTextLogic

fun SurveyLogicTextCondition.toCoreCondition(): BranchLogicTextCondition {
    // With no else branch, this when must name every entity text condition, so a new condition
    // needs its own mapping line here before it compiles.
    return when (this) {
        SurveyLogicTextCondition.ANSWER_CONTAINS -> BranchLogicTextCondition.ANSWER_CONTAINS
        SurveyLogicTextCondition.ANSWER_DOES_NOT_CONTAIN -> BranchLogicTextCondition.ANSWER_DOES_NOT_CONTAIN
        SurveyLogicTextCondition.QUESTION_IS_ANSWERED -> BranchLogicTextCondition.QUESTION_IS_ANSWERED
        SurveyLogicTextCondition.QUESTION_IS_NOT_ANSWERED -> BranchLogicTextCondition.QUESTION_IS_NOT_ANSWERED
        SurveyLogicTextCondition.HAS_ANY_VALUE -> BranchLogicTextCondition.HAS_ANY_VALUE
    }
}

fun SurveyPointTextLogic.toCoreLogic(): TextBranchLogic {
    // A null operator stays null in the group, and values is passed as the group's value without
    // change.
    return TextBranchLogic(
        orderNumber = orderNumber,
        goTo = goTo,
        group = BranchLogicTextGroup(
            condition = condition.toCoreCondition(),
            value = values,
            valueOperator = operator?.toCoreOperator()
        )
    )
}

/**
 * A missing answer becomes an empty string, so the core value never holds null text; for example
 * null.toCoreTextAnswered(7) gives Text(7, ""), and pointId is 0L unless given.
 */
fun String?.toCoreTextAnswered(
    pointId: Long = 0L
): QuestionAnswered.Text {
    return QuestionAnswered.Text(
        questionSurveyPointId = pointId,
        answer = this ?: ""
    )
}
