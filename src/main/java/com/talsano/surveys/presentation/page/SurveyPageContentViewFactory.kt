/*
 * Checks whether an answer type string parses to one of a fixed set of answer types.
 */
package com.talsano.surveys.presentation.page

import com.talsano.surveys.entities.survey.SurveyAnswerType

internal object SurveyPageContentViewFactory {

  /**
   * Lists fourteen types; any other SurveyAnswerType is reported unsupported even when it parses.
   */
  private val supportedTypes: Set<SurveyAnswerType> = setOf(
    SurveyAnswerType.SINGLE,
    SurveyAnswerType.MULTIPLE,
    SurveyAnswerType.NPS,
    SurveyAnswerType.SMILEY_SCALE,
    SurveyAnswerType.CSAT,
    SurveyAnswerType.NUMERICAL,
    SurveyAnswerType.SHAPE,
    SurveyAnswerType.DATE,
    SurveyAnswerType.TEXT,
    SurveyAnswerType.MATRIX,
    SurveyAnswerType.FORM,
    SurveyAnswerType.BUTTON_NEXT,
    SurveyAnswerType.BUTTON_LINK,
    SurveyAnswerType.BUTTON_CLOSE
  )

  /**
   * Returns false both when fromString yields null for an unknown string and when the parsed type
   * is missing from supportedTypes.
   */
  fun isSupportedType(answerType: String): Boolean {
    val parsedType = SurveyAnswerType.fromString(answerType)
    return parsedType != null && supportedTypes.contains(parsedType)
  }
}
