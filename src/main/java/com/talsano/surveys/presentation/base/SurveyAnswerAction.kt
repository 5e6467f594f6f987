package com.talsano.surveys.presentation.base

import com.talsano.surveys.infrastructure.network.SurveyAnswer

/**
 * The answers to point pointId, and the point the branching rules chose to follow (null: the next
 * one in order).
 */
data class SurveyAnswerAction(
    val answers: List<SurveyAnswer>,
    val nextBranchingPointId: Long?,
    val pointId: Long,
)
