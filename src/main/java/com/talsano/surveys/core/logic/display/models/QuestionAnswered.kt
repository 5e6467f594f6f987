package com.talsano.surveys.core.logic.display.models

/**
 * An answer as the logic rules see it, one subclass per kind of question. The first value is the
 * id of the answered point.
 */
sealed class QuestionAnswered {
    abstract val questionSurveyPointId: Long

    data class Single(
        override val questionSurveyPointId: Long,
        val answerId: Long?
    ) : QuestionAnswered()

    data class Multiple(
        override val questionSurveyPointId: Long,
        val answerIds: List<Long>
    ) : QuestionAnswered()

    data class Range(
        override val questionSurveyPointId: Long,
        val answerId: Long?
    ) : QuestionAnswered()

    data class Text(
        override val questionSurveyPointId: Long,
        val answer: String
    ) : QuestionAnswered()

    data class Date(
        override val questionSurveyPointId: Long,
        val answer: String
    ) : QuestionAnswered()

    data class Form(
        override val questionSurveyPointId: Long,
        val answers: List<FormAnswer>
    ) : QuestionAnswered()

    data class Matrix(
        override val questionSurveyPointId: Long,
        val answers: List<MatrixAnswer>
    ) : QuestionAnswered()
}
