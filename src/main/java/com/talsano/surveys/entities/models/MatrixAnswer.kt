package com.talsano.surveys.entities.models

import com.talsano.surveys.infrastructure.network.SurveyAnswer

/**
 * A matrix answer as row id to chosen column id.
 */
object MatrixAnswer {
    /**
     * Each raw answer carries the row in questionAnswerId and the column id in content; answers
     * missing either are left out.
     */
    fun fromRawAnswers(answers: List<SurveyAnswer>): Map<Long, Long> =
        answers.mapNotNull { answer ->
            val row = answer.questionAnswerId ?: return@mapNotNull null
            val column = answer.content?.toLongOrNull() ?: return@mapNotNull null
            row to column
        }.toMap()
}
