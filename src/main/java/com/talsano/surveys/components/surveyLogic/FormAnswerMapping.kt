package com.talsano.surveys.components.surveyLogic

import com.talsano.surveys.infrastructure.network.SurveyAnswer

/**
 * Maps the form-question answer results (a list of [SurveyAnswer] with nullable
 * [SurveyAnswer.answerId] and [SurveyAnswer.content]) into the
 * `List<Pair<Long, String>>` shape that
 * [SurveyLogicImpl.getFormQuestionNextPointId] expects.
 *
 * Only answers with both a non-null id and non-null content are kept.
 */
internal fun List<SurveyAnswer>.toFormAnswers(): List<Pair<Long, String>> =
    filter { it.answerId != null && it.content != null }
        .map { it.answerId!! to it.content!! }
