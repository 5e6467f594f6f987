/*
 * Turns a stored form-question branch rule into the core FormBranchLogic, and form answers into a
 * core answer record. Each group's condition and optional field operator are converted first. The
 * groups are then mapped in order and combined under the rule's optional logic operator.
 */
package com.talsano.surveys.components.branchLogic

import com.talsano.surveys.core.logic.branch.FormBranchLogic
import com.talsano.surveys.core.logic.branch.groups.BranchLogicFormCondition
import com.talsano.surveys.core.logic.branch.groups.BranchLogicFormGroup
import com.talsano.surveys.core.logic.display.models.FormAnswer
import com.talsano.surveys.core.logic.display.models.QuestionAnswered
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyLogicFormCondition
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyLogicFormGroup
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyPointFormLogic

internal fun SurveyLogicFormCondition.toCoreCondition(): BranchLogicFormCondition {
    return when (this) {
        SurveyLogicFormCondition.IS_FILLED_IN -> BranchLogicFormCondition.IS_FILLED_IN
        SurveyLogicFormCondition.IS_NOT_FILLED_IN -> BranchLogicFormCondition.IS_NOT_FILLED_IN
        SurveyLogicFormCondition.HAS_ANY_VALUE -> BranchLogicFormCondition.HAS_ANY_VALUE
    }
}

/**
 * A null fieldOperator stays null, and fields pass through unchanged.
 */
private fun SurveyLogicFormGroup.toCoreGroup(): BranchLogicFormGroup {
    return BranchLogicFormGroup(
        condition.toCoreCondition(),
        fieldOperator?.toCoreOperator(),
        fields
    )
}

/**
 * orderNumber and goTo pass through as they are. Groups keep their stored order, and an empty
 * group list gives an empty core list.
 */
internal fun SurveyPointFormLogic.toCoreLogic(): FormBranchLogic {
    return FormBranchLogic(
        orderNumber,
        goTo,
        groups.map(SurveyLogicFormGroup::toCoreGroup),
        logicOperator?.toCoreOperator()
    )
}

/**
 * Each pair becomes a FormAnswer from its first and second values, kept in list order; for example
 * [(5, "x")] gives one FormAnswer(5, "x"). pointId defaults to 0.
 */
internal fun List<Pair<Long, String>>.toCoreFormAnswered(pointId: Long = 0): QuestionAnswered.Form {
    return QuestionAnswered.Form(pointId, this.map {
        FormAnswer(it.first, it.second)
    })
}
