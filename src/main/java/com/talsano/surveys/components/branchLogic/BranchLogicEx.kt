/*
 * Maps the stored AND/OR operator onto the core AndOrOperator, and the form and matrix converters
 * both call it.
 */
package com.talsano.surveys.components.branchLogic

import com.talsano.surveys.core.logic.core.AndOrOperator
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator

internal fun SurveyLogicOperator.toCoreOperator(): AndOrOperator {
    return when (this) {
        SurveyLogicOperator.AND -> AndOrOperator.AND
        SurveyLogicOperator.OR -> AndOrOperator.OR
    }
}
