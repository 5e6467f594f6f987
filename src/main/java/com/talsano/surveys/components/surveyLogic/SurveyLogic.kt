/*
 * Declares one next-point lookup for each kind of question. Each takes the answer in the shape
 * that kind produces, together with that point's rules of the matching kind. A caller jumps to the
 * returned point id; null means no rule matched.
 */
package com.talsano.surveys.components.surveyLogic

import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyPointDateLogic
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyPointFormLogic
import com.talsano.surveys.entities.survey.surveyLogic.matrix.SurveyPointMatrixLogic
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyPointMultipleLogic
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyPointSingleLogic
import com.talsano.surveys.entities.survey.surveyLogic.text.SurveyPointTextLogic

/**
 * The branching (skip) rules of each kind of question: each returns the id of the point the first
 * matching rule goes to, or null when none matches.
 */
interface SurveyLogic {
    /**
     * The answer shapes differ: text and date take a nullable string, range and single a nullable
     * answer id, multiple a list of ids, form pairs of id and text, and matrix a map of id to id.
     */
    fun getTextQuestionNextPointId(selectedText: String?, settingsLogic: List<SurveyPointTextLogic>): Long?

    fun getDateQuestionNextPointId(selectedDate: String?, settingsLogic: List<SurveyPointDateLogic>): Long?

    fun getRangeQuestionNextPointId(selectedQuestionAnswerId: Long?, settingsLogic: List<SurveyPointRangeLogic>): Long?

    fun getSingleQuestionNextPointId(selectedQuestionAnswerId: Long?, settingsLogic: List<SurveyPointSingleLogic>): Long?

    fun getMultipleQuestionNextPointId(selectedQuestionsAnswerIds: List<Long>, settingsLogic: List<SurveyPointMultipleLogic>): Long?

    fun getFormQuestionNextPointId(answers: List<Pair<Long, String>>, settingsLogic: List<SurveyPointFormLogic>): Long?

    fun getMatrixQuestionNextPointId(selectedOptions: Map<Long, Long>, settingsLogic: List<SurveyPointMatrixLogic>): Long?
}
