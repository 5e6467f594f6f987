/*
 * Works out which survey point follows the current one from the answers given to it. It branches
 * first on the point's class and then, for question points, on its settings class. Each branch
 * checks the answer count where its rule needs one, takes the part of the answer that rule reads
 * (an answer id, the text content, grouped matrix cells or form answers) and passes it with the
 * point's logic rules to SurveyLogic. CTA points skip SurveyLogic and answers entirely and return
 * their stored next id. Any other point or settings class throws IllegalArgumentException, and a
 * null result from SurveyLogic or the CTA point is returned unchanged.
 */
package com.talsano.surveys.components.branchLogic

import com.talsano.surveys.components.surveyLogic.SurveyLogic
import com.talsano.surveys.components.surveyLogic.toFormAnswers
import com.talsano.surveys.entities.models.MatrixAnswer
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.date.SurveyPointDateSettings
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.questions.question.rating.csat.SurveyPointCsatSettings
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings
import com.talsano.surveys.entities.survey.questions.question.smileyScale.SurveyPointSmileyScaleSettings
import com.talsano.surveys.entities.survey.questions.question.text.SurveyPointTextSettings
import com.talsano.surveys.infrastructure.network.SurveyAnswer

/**
 * Used only by the multiple-choice check, where require throws IllegalArgumentException with this
 * text when the list is empty; one answer with no id still passes that check.
 */
private const val AT_LEAST_ONE_ANSWER_REQUIRED_MESSAGE =
    "The answers list must contain at least one item, even if it's an empty answer."

/**
 * Used by every branch that reads exactly one answer (single choice, the four rating scales, date,
 * text and NPS), so an empty list or a list of two or more fails with this text.
 */
private const val SINGLE_ANSWER_REQUIRED_MESSAGE =
    "The answers list must contain exactly one item, even if it's an empty answer."

object BranchLogicResolver {

    /**
     * The answers are the raw network answers for this one point, and each branch below decides
     * how many it accepts; surveyLogic is only read through its getters.
     */
    fun resolve(
        surveyPoint: SurveyPoint,
        answers: List<SurveyAnswer>,
        surveyLogic: SurveyLogic
    ): Long? {
        return when (surveyPoint) {
            is SurveyQuestionSurveyPoint -> {
                resolveQuestionNextPointId(surveyPoint, answers, surveyLogic)
            }

            is SurveyNpsSurveyPoint -> {
                resolveNpsNextPointId(surveyPoint, answers, surveyLogic)
            }

            is SurveyFormSurveyPoint -> {
                resolveFormNextPointId(surveyPoint, answers, surveyLogic)
            }

            is SurveyCtaSurveyPoint -> {
                // The answers and surveyLogic are not read here, so an empty answers list is
                // accepted for CTA points.
                surveyPoint.nextSurveyPointId
            }

            else -> {
                // The message reports the point's answerType rather than its class name, which can
                // help when a new point class reaches this branch.
                throw IllegalArgumentException("Unsupported answer type: ${surveyPoint.answerType}")
            }
        }
    }

    private fun resolveQuestionNextPointId(
        surveyPoint: SurveyQuestionSurveyPoint,
        answers: List<SurveyAnswer>,
        surveyLogic: SurveyLogic
    ): Long? {
        // Smiley scale, CSAT, numerical and shape settings all go to the same range rule and
        // differ only in the settings class that supplies the logic list.
        return when (val settings = surveyPoint.settings) {
            is SurveyPointSingleSettings -> {
                resolveSingleChoiceNextPointId(answers, surveyLogic, settings)
            }

            is SurveyPointMultipleSettings -> {
                resolveMultipleNextPointId(answers, surveyLogic, settings)
            }

            is SurveyPointSmileyScaleSettings -> {
                resolveSmileyScaleNextPointId(answers, surveyLogic, settings)
            }

            is SurveyPointCsatSettings -> {
                resolveCsatNextPointId(answers, surveyLogic, settings)
            }

            is SurveyPointNumericalSettings -> {
                resolveNumericalNextPointId(answers, surveyLogic, settings)
            }

            is SurveyPointShapeSettings -> {
                resolveShapeNextPointId(answers, surveyLogic, settings)
            }

            is SurveyPointDateSettings -> {
                resolveDateNextPointId(answers, surveyLogic, settings)
            }

            is SurveyPointTextSettings -> {
                resolveTextNextPointId(answers, surveyLogic, settings)
            }

            is SurveyPointMatrixSettings -> {
                resolveMatrixNextPointId(answers, surveyLogic, settings)
            }

            else -> {
                throw IllegalArgumentException("Unsupported answer type: ${surveyPoint.answerType}")
            }
        }
    }

    private fun resolveSingleChoiceNextPointId(
        answers: List<SurveyAnswer>,
        surveyLogic: SurveyLogic,
        settings: SurveyPointSingleSettings
    ): Long? {
        require(answers.size == 1) { SINGLE_ANSWER_REQUIRED_MESSAGE }
        // The answer's questionAnswerId is passed on even when it is null, so SurveyLogic decides
        // what an empty single-choice answer matches, and a null logic list becomes an empty list.
        return surveyLogic.getSingleQuestionNextPointId(
            selectedQuestionAnswerId = answers.first().questionAnswerId,
            settingsLogic = settings.logic ?: emptyList()
        )
    }

    private fun resolveMultipleNextPointId(
        answers: List<SurveyAnswer>,
        surveyLogic: SurveyLogic,
        settings: SurveyPointMultipleSettings
    ): Long? {
        // A list holding only one answer with a null id passes this check but yields an empty id
        // list below, for example [id 5, id null] becomes [5] and [id null] becomes [].
        require(answers.isNotEmpty()) { AT_LEAST_ONE_ANSWER_REQUIRED_MESSAGE }
        return surveyLogic.getMultipleQuestionNextPointId(
            selectedQuestionsAnswerIds = answers.mapNotNull { it.questionAnswerId },
            settingsLogic = settings.logic ?: emptyList()
        )
    }

    private fun resolveSmileyScaleNextPointId(
        answers: List<SurveyAnswer>,
        surveyLogic: SurveyLogic,
        settings: SurveyPointSmileyScaleSettings
    ): Long? {
        require(answers.size == 1) { SINGLE_ANSWER_REQUIRED_MESSAGE }
        // The chosen scale step is identified by questionAnswerId, and the range rule decides
        // which logic entry contains it.
        return surveyLogic.getRangeQuestionNextPointId(
            selectedQuestionAnswerId = answers.first().questionAnswerId,
            settingsLogic = settings.logic ?: emptyList()
        )
    }

    /**
     * Same as the smiley branch, with the logic list taken from CSAT settings.
     */
    private fun resolveCsatNextPointId(
        answers: List<SurveyAnswer>,
        surveyLogic: SurveyLogic,
        settings: SurveyPointCsatSettings
    ): Long? {
        require(answers.size == 1) { SINGLE_ANSWER_REQUIRED_MESSAGE }
        return surveyLogic.getRangeQuestionNextPointId(
            selectedQuestionAnswerId = answers.first().questionAnswerId,
            settingsLogic = settings.logic ?: emptyList()
        )
    }

    /**
     * Same as the smiley branch, with the logic list taken from numerical settings.
     */
    private fun resolveNumericalNextPointId(
        answers: List<SurveyAnswer>,
        surveyLogic: SurveyLogic,
        settings: SurveyPointNumericalSettings
    ): Long? {
        require(answers.size == 1) { SINGLE_ANSWER_REQUIRED_MESSAGE }
        return surveyLogic.getRangeQuestionNextPointId(
            selectedQuestionAnswerId = answers.first().questionAnswerId,
            settingsLogic = settings.logic ?: emptyList()
        )
    }

    /**
     * Same as the smiley branch, with the logic list taken from shape settings.
     */
    private fun resolveShapeNextPointId(
        answers: List<SurveyAnswer>,
        surveyLogic: SurveyLogic,
        settings: SurveyPointShapeSettings
    ): Long? {
        require(answers.size == 1) { SINGLE_ANSWER_REQUIRED_MESSAGE }
        return surveyLogic.getRangeQuestionNextPointId(
            selectedQuestionAnswerId = answers.first().questionAnswerId,
            settingsLogic = settings.logic ?: emptyList()
        )
    }

    private fun resolveDateNextPointId(
        answers: List<SurveyAnswer>,
        surveyLogic: SurveyLogic,
        settings: SurveyPointDateSettings
    ): Long? {
        require(answers.size == 1) { SINGLE_ANSWER_REQUIRED_MESSAGE }
        // A date answer is carried in content rather than in an id, so the raw content value is
        // passed and SurveyLogic does all reading of it.
        return surveyLogic.getDateQuestionNextPointId(
            selectedDate = answers.first().content,
            settingsLogic = settings.logic ?: emptyList()
        )
    }

    private fun resolveTextNextPointId(
        answers: List<SurveyAnswer>,
        surveyLogic: SurveyLogic,
        settings: SurveyPointTextSettings
    ): Long? {
        require(answers.size == 1) { SINGLE_ANSWER_REQUIRED_MESSAGE }
        // Unlike the other branches, a null settings.logic is passed through without an empty-list
        // default, so getTextQuestionNextPointId has to accept null.
        return surveyLogic.getTextQuestionNextPointId(
            selectedText = answers.first().content,
            settingsLogic = settings.logic
        )
    }

    private fun resolveMatrixNextPointId(
        answers: List<SurveyAnswer>,
        surveyLogic: SurveyLogic,
        settings: SurveyPointMatrixSettings
    ): Long? {
        // There is no count check, so every answer, including none, is grouped by
        // MatrixAnswer.fromRawAnswers, and settings.logic is passed without a default.
        return surveyLogic.getMatrixQuestionNextPointId(
            selectedOptions = MatrixAnswer.fromRawAnswers(answers),
            settingsLogic = settings.logic
        )
    }

    private fun resolveNpsNextPointId(
        surveyPoint: SurveyNpsSurveyPoint,
        answers: List<SurveyAnswer>,
        surveyLogic: SurveyLogic
    ): Long? {
        require(answers.size == 1) { SINGLE_ANSWER_REQUIRED_MESSAGE }
        // NPS reads answerId where the question rating branches read questionAnswerId, so changing
        // the answer model has to keep both fields in mind.
        return surveyLogic.getRangeQuestionNextPointId(
            selectedQuestionAnswerId = answers.first().answerId,
            settingsLogic = surveyPoint.settings.logic ?: emptyList()
        )
    }

    private fun resolveFormNextPointId(
        surveyPoint: SurveyFormSurveyPoint,
        answers: List<SurveyAnswer>,
        surveyLogic: SurveyLogic
    ): Long? {
        // There is no count check, and the whole list is converted by toFormAnswers, so one form
        // point may carry answers for several of its fields.
        return surveyLogic.getFormQuestionNextPointId(
            answers = answers.toFormAnswers(),
            settingsLogic = surveyPoint.settings.logic ?: emptyList()
        )
    }
}
