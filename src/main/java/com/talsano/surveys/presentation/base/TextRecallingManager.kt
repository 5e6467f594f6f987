package com.talsano.surveys.presentation.base

import com.talsano.surveys.infrastructure.storage.survey.SurveyStore

/**
 * Puts earlier answers into question texts: {{point_12}} becomes the answer given to point 12
 * (several values joined with ", "), or nothing when it was not answered.
 */
internal class TextRecallingManager(private val surveyStore: SurveyStore) {

    fun replaceTags(text: String?): String? = text?.replace(TAG) { match ->
        surveyStore.findAnswer(match.groupValues[1].toLong())?.answerValues?.joinToString(", ").orEmpty()
    }

    private companion object {
        val TAG = Regex("\\{\\{point_(\\d+)\\}\\}")
    }
}
