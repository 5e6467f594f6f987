/*
 * Turns the raw SurveyAnswer records collected for one survey point into a QuestionAnswerItem that
 * carries the point id, a flat list of answer strings and a typed QuestionAnswered model. create
 * picks a path by the point's concrete class and, for question points, by the answerType string.
 * Each path checks how many answers it was given, takes the id and value fields it needs, and
 * passes them to one of the private builders at the bottom. The class keeps no fields, so one
 * instance can serve any number of calls.
 */
package com.talsano.surveys.infrastructure.storage.survey

import com.talsano.surveys.components.surveyLogic.toFormAnswers
import com.talsano.surveys.core.logic.display.models.FormAnswer
import com.talsano.surveys.core.logic.display.models.QuestionAnswered
import com.talsano.surveys.entities.models.MatrixAnswer
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.infrastructure.storage.interfaces.QuestionAnswerItem

class SurveyAnswerFactory {

    /**
     * Only the four point classes below are handled. Any other SurveyPoint subclass fails with an
     * IllegalArgumentException that names its answerType, and so does an unknown answerType on a
     * question point.
     */
    fun create(
        surveyPoint: SurveyPoint,
        answers: List<SurveyAnswer>
    ): QuestionAnswerItem {
        return when (surveyPoint) {
            is SurveyQuestionSurveyPoint -> createForQuestionPoint(surveyPoint, answers)
            is SurveyNpsSurveyPoint -> createForNpsPoint(surveyPoint, answers)
            is SurveyFormSurveyPoint -> createForFormPoint(surveyPoint, answers)
            is SurveyCtaSurveyPoint -> createCtaAnswer(surveyPoint.id)
            else -> throw IllegalArgumentException("Unsupported answer type: ${surveyPoint.answerType}")
        }
    }

    private fun createForQuestionPoint(
        surveyPoint: SurveyQuestionSurveyPoint,
        answers: List<SurveyAnswer>
    ): QuestionAnswerItem {
        // rating, csat and numerical_scale share one range path that reads the answer field.
        // smiley_scale also builds a range answer but reads content instead, so the same
        // SurveyAnswer can store a different value depending on the type.
        return when (surveyPoint.answerType) {
            "single" -> createForSingleChoicePoint(surveyPoint, answers)
            "multiple" -> createForMultipleChoicePoint(surveyPoint, answers)
            "text" -> createForTextPoint(surveyPoint, answers)
            "date" -> createForDatePoint(surveyPoint, answers)
            "matrix" -> createForMatrixPoint(surveyPoint, answers)
            "rating" -> createForRatingPoint(surveyPoint, answers)
            "csat" -> createForRatingPoint(surveyPoint, answers)
            "smiley_scale" -> createForSmileyScalePoint(surveyPoint, answers)
            "numerical_scale" -> createForRatingPoint(surveyPoint, answers)
            else -> throw IllegalArgumentException("Unsupported answer type: ${surveyPoint.answerType}")
        }
    }

    private fun createForSingleChoicePoint(
        surveyPoint: SurveyQuestionSurveyPoint,
        answers: List<SurveyAnswer>
    ): QuestionAnswerItem {
        // require throws IllegalArgumentException with the shared message when the list is empty
        // or has more than one entry. Callers must therefore send a placeholder answer rather than
        // an empty list.
        require(answers.size == 1) { SINGLE_ANSWER_REQUIRED_MESSAGE }
        val answer = answers.first()
        // A null answer text leaves answerValues empty, while the choice id is still recorded in
        // QuestionAnswered.Single.
        return createSingleChoiceAnswer(surveyPoint.id, answerId = answer.questionAnswerId, answerValue = answer.answer)
    }

    private fun createForMultipleChoicePoint(
        surveyPoint: SurveyQuestionSurveyPoint,
        answers: List<SurveyAnswer>
    ): QuestionAnswerItem {
        require(answers.isNotEmpty()) { AT_LEAST_ONE_ANSWER_REQUIRED_MESSAGE }
        // Ids and texts are filtered independently, so the two lists can differ in length and lose
        // index alignment. For example, answers (id 5, text null) and (id 7, text "other") give
        // ids [5, 7] and texts ["other"].
        val answerIds = answers.mapNotNull { it.questionAnswerId }
        val textValues = answers.mapNotNull { it.answer }
        return createMultipleChoiceAnswer(surveyPoint.id, answerIds = answerIds, textValues = textValues)
    }

    private fun createForSmileyScalePoint(
        surveyPoint: SurveyQuestionSurveyPoint,
        answers: List<SurveyAnswer>
    ): QuestionAnswerItem {
        require(answers.size == 1) { SINGLE_ANSWER_REQUIRED_MESSAGE }
        val answer = answers.first()
        // Unlike the rating path, the stored value here is the content field, not answer.
        return createRangeAnswer(surveyPoint.id, answerId = answer.questionAnswerId, answerValue = answer.content)
    }

    private fun createForRatingPoint(
        surveyPoint: SurveyQuestionSurveyPoint,
        answers: List<SurveyAnswer>
    ): QuestionAnswerItem {
        require(answers.size == 1) { SINGLE_ANSWER_REQUIRED_MESSAGE }
        val answer = answers.first()
        return createRangeAnswer(surveyPoint.id, answerId = answer.questionAnswerId, answerValue = answer.answer)
    }

    private fun createForDatePoint(
        surveyPoint: SurveyQuestionSurveyPoint,
        answers: List<SurveyAnswer>
    ): QuestionAnswerItem {
        require(answers.size == 1) { SINGLE_ANSWER_REQUIRED_MESSAGE }
        val answer = answers.first()
        // orEmpty turns missing content into an empty string, so answerValues always holds exactly
        // one element for date and text answers.
        return createDateAnswer(surveyPoint.id, answer = answer.content.orEmpty())
    }

    private fun createForTextPoint(
        surveyPoint: SurveyQuestionSurveyPoint,
        answers: List<SurveyAnswer>
    ): QuestionAnswerItem {
        require(answers.size == 1) { SINGLE_ANSWER_REQUIRED_MESSAGE }
        val answer = answers.first()
        return createTextAnswer(surveyPoint.id, answer = answer.content.orEmpty())
    }

    private fun createForMatrixPoint(
        surveyPoint: SurveyQuestionSurveyPoint,
        answers: List<SurveyAnswer>
    ): QuestionAnswerItem {
        // There is no count check here. The raw answers are reduced to a map of row id to column
        // id, which createMatrixAnswer then expands.
        val answer = MatrixAnswer.fromRawAnswers(answers)
        return createMatrixAnswer(surveyPoint.id, answer)
    }

    private fun createForNpsPoint(
        surveyPoint: SurveyNpsSurveyPoint,
        answers: List<SurveyAnswer>
    ): QuestionAnswerItem {
        require(answers.size == 1) { SINGLE_ANSWER_REQUIRED_MESSAGE }
        val answer = answers.first()
        // NPS reads answerId and content, whereas question points read questionAnswerId together
        // with answer or content.
        return createRangeAnswer(surveyPoint.id, answerId = answer.answerId, answerValue = answer.content)
    }

    private fun createForFormPoint(
        surveyPoint: SurveyFormSurveyPoint,
        answers: List<SurveyAnswer>
    ): QuestionAnswerItem {
        // There is no count check. Each pair produced by toFormAnswers becomes one FormAnswer.
        return createFormAnswer(surveyPoint.id, answers.toFormAnswers())
    }

    private fun createCtaAnswer(
        pointId: Long
    ): QuestionAnswerItem {
        // The answers list is not consulted for CTA points, so the item has no values and a null
        // QuestionAnswered.
        return QuestionAnswerItem(pointId, emptyList(), null)
    }

    private fun createFormAnswer(
        pointId: Long,
        answers: List<Pair<Long, String>>
    ): QuestionAnswerItem {
        // Form answers live only in QuestionAnswered.Form, and answerValues stays empty.
        return QuestionAnswerItem(
            pointId = pointId,
            answerValues = emptyList(),
            questionAnswered = QuestionAnswered.Form(
                pointId, answers.map { FormAnswer(it.first, it.second) }
            )
        )
    }

    private fun createRangeAnswer(
        pointId: Long,
        answerId: Long?,
        answerValue: String?
    ): QuestionAnswerItem {
        // Shared by rating, csat, numerical_scale, smiley_scale and NPS. A null value yields an
        // empty answerValues list, while the id is kept.
        return QuestionAnswerItem(
            pointId,
            listOfNotNull(answerValue),
            QuestionAnswered.Range(pointId, answerId = answerId)
        )
    }

    private fun createSingleChoiceAnswer(
        pointId: Long,
        answerId: Long?,
        answerValue: String?
    ): QuestionAnswerItem {
        return QuestionAnswerItem(
            pointId,
            listOfNotNull(answerValue),
            QuestionAnswered.Single(pointId, answerId = answerId)
        )
    }

    private fun createMultipleChoiceAnswer(
        pointId: Long,
        answerIds: List<Long>,
        textValues: List<String>
    ): QuestionAnswerItem {
        return QuestionAnswerItem(
            pointId,
            textValues.filterNotNull(),
            QuestionAnswered.Multiple(pointId, answerIds = answerIds)
        )
    }

    private fun createTextAnswer(
        pointId: Long,
        answer: String
    ): QuestionAnswerItem {
        return QuestionAnswerItem(
            pointId,
            listOf(answer),
            QuestionAnswered.Text(pointId, answer = answer)
        )
    }

    private fun createDateAnswer(
        pointId: Long,
        answer: String
    ): QuestionAnswerItem {
        return QuestionAnswerItem(
            pointId = pointId,
            answerValues = listOf(answer),
            questionAnswered = QuestionAnswered.Date(pointId, answer = answer)
        )
    }

    private fun createMatrixAnswer(
        pointId: Long,
        answer: Map<Long, Long>
    ): QuestionAnswerItem {
        // Matrix answers, like forms, keep answerValues empty. Map keys are unique, so each row
        // carries one column: {3 to 9, 4 to 8} yields row 3 with column 9 and row 4 with column 8.
        return QuestionAnswerItem(
            pointId,
            emptyList(),
            QuestionAnswered.Matrix(pointId, answer.map {
                // Fully qualified because the imported entities.models.MatrixAnswer has the same
                // simple name.
                com.talsano.surveys.core.logic.display.models.MatrixAnswer(
                    row = it.key,
                    column = it.value
                )
            })
        )
    }

}

/**
 * Both messages are the lazily built payloads of the require checks above and become the text of
 * the thrown IllegalArgumentException.
 */
private const val SINGLE_ANSWER_REQUIRED_MESSAGE = "The answers list must contain exactly one item, even if it's an empty answer."

private const val AT_LEAST_ONE_ANSWER_REQUIRED_MESSAGE = "The answers list must contain at least one item, even if it's an empty answer."
