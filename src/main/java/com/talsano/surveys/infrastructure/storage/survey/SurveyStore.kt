package com.talsano.surveys.infrastructure.storage.survey

import com.talsano.surveys.infrastructure.storage.interfaces.QuestionAnswerItem

/**
 * The answers given so far in the survey on screen, by point.
 */
internal class SurveyStore {
    private val answers = linkedMapOf<Long, QuestionAnswerItem>()

    @Synchronized
    fun saveAnswer(answer: QuestionAnswerItem) {
        answers[answer.pointId] = answer
    }

    @Synchronized
    fun findAnswer(pointId: Long): QuestionAnswerItem? = answers[pointId]

    @Synchronized
    fun clear() {
        answers.clear()
    }
}
