package com.talsano.surveys.infrastructure.storage.interfaces

import com.talsano.surveys.core.logic.display.models.QuestionAnswered

/**
 * The answer kept for one point of the survey on screen: its texts (for recalling them in later
 * questions) and the answer as the logic rules read it.
 */
data class QuestionAnswerItem(
    val pointId: Long,
    val answerValues: List<String>,
    val questionAnswered: QuestionAnswered?,
)
