/*
 * Resolves which survey point follows an answered question, with one method per question type.
 * Each method turns the raw answer into a core answered value with the matching toCore…Answered
 * extension. It maps every type-specific logic rule through toCoreLogic and hands both to
 * BranchLogicController.resolveNextPointId, returning its Long? result unchanged. The class holds
 * no state, so calls may come in any order and may be repeated.
 */
package com.talsano.surveys.components.surveyLogic

import com.talsano.surveys.components.branchLogic.toCoreDateAnswered
import com.talsano.surveys.components.branchLogic.toCoreFormAnswered
import com.talsano.surveys.components.branchLogic.toCoreLogic
import com.talsano.surveys.components.branchLogic.toCoreMatrixAnswered
import com.talsano.surveys.components.branchLogic.toCoreMultipleAnswered
import com.talsano.surveys.components.branchLogic.toCoreRangeAnswered
import com.talsano.surveys.components.branchLogic.toCoreSingleAnswered
import com.talsano.surveys.components.branchLogic.toCoreTextAnswered
import com.talsano.surveys.core.logic.branch.BranchLogicController
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyPointDateLogic
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyPointFormLogic
import com.talsano.surveys.entities.survey.surveyLogic.matrix.SurveyPointMatrixLogic
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyPointMultipleLogic
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyPointSingleLogic
import com.talsano.surveys.entities.survey.surveyLogic.text.SurveyPointTextLogic

class SurveyLogicImpl : SurveyLogic {
    /**
     * The answer stays nullable here because the receiver of toCoreTextAnswered is String?, so a
     * skipped question reaches the converter instead of failing at this call.
     */
    override fun getTextQuestionNextPointId(answer: String?, logics: List<SurveyPointTextLogic>): Long? {
        val coreAnswered = answer.toCoreTextAnswered()
        // map keeps the list order, so the rules reach the controller in the order the caller
        // supplied them.
        val coreLogics = logics.map { it.toCoreLogic() }
        return BranchLogicController.resolveNextPointId(coreAnswered, coreLogics)
    }

    override fun getDateQuestionNextPointId(answer: String?, logics: List<SurveyPointDateLogic>): Long? {
        val coreAnswered = answer.toCoreDateAnswered()
        val coreLogics = logics.map { it.toCoreLogic() }
        return BranchLogicController.resolveNextPointId(coreAnswered, coreLogics)
    }

    override fun getRangeQuestionNextPointId(answerId: Long?, logics: List<SurveyPointRangeLogic>): Long? =
        BranchLogicController.resolveNextPointId(
            answered = answerId.toCoreRangeAnswered(),
            logics = logics.map { it.toCoreLogic() }
        )

    /**
     * Same flow as the text and date methods, but the answer is a nullable choice id instead of a
     * string.
     */
    override fun getSingleQuestionNextPointId(answerId: Long?, logics: List<SurveyPointSingleLogic>): Long? {
        val coreAnswered = answerId.toCoreSingleAnswered()
        val coreLogics = logics.map { it.toCoreLogic() }
        return BranchLogicController.resolveNextPointId(coreAnswered, coreLogics)
    }

    /**
     * An empty answersIds list is handed to the converter unchanged; it is not turned into a null
     * answer here.
     */
    override fun getMultipleQuestionNextPointId(answersIds: List<Long>, logics: List<SurveyPointMultipleLogic>): Long? =
        BranchLogicController.resolveNextPointId(
            answered = answersIds.toCoreMultipleAnswered(),
            logics = logics.map { it.toCoreLogic() }
        )

    /**
     * Each pair is (answer id, content); toFormAnswers builds these from SurveyAnswer and drops
     * entries whose id or content is null.
     */
    override fun getFormQuestionNextPointId(answers: List<Pair<Long, String>>, logics: List<SurveyPointFormLogic>): Long? =
        BranchLogicController.resolveNextPointId(
            answered = answers.toCoreFormAnswered(),
            logics = logics.map { it.toCoreLogic() }
        )

    /**
     * Keys and values of the map are both handed to toCoreMatrixAnswered.
     */
    override fun getMatrixQuestionNextPointId(answer: Map<Long, Long>, logics: List<SurveyPointMatrixLogic>): Long? =
        BranchLogicController.resolveNextPointId(
            answered = answer.toCoreMatrixAnswered(),
            logics = logics.map { it.toCoreLogic() }
        )

    companion object {
        // Both constants equal -1, so code that compares against one of them also matches the
        // other.
        const val ALL_ANSWER_CHOICES_ID = -1L
        const val ANY_FIELD_ID = -1L
    }
}
