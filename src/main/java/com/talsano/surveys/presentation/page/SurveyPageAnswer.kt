/*
 * Holds one page's answers, grouped by point id, along with a nullable flag for disclaimer
 * acceptance.
 */
package com.talsano.surveys.presentation.page

import com.talsano.surveys.infrastructure.network.SurveyAnswer

internal data class SurveyPageAnswer(
    val pointAnswers: List<PointAnswer>,
    val disclaimerAccepted: Boolean?,
) {
    data class PointAnswer(
        val pointId: Long,
        val answers: List<SurveyAnswer>,
    )
}
