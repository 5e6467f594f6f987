/*
 * Sets the contract for the AI backend. Each request returns a Flow of AIClientResult that wraps
 * streamed payloads, errors, and start and end markers. Network-state observation is switched on
 * and off separately through the add and remove pair.
 */
package com.evtatec.nebo.ai.data

import com.evtatec.nebo.ai.data.model.explain.ExplainStreamData
import com.evtatec.nebo.ai.data.model.quiz.QuestionHistory
import com.evtatec.nebo.ai.data.model.quiz.QuizContent
import com.evtatec.nebo.ai.data.model.quiz.QuizEvent
import com.evtatec.nebo.ai.data.model.quiz.QuizUserInfo
import com.evtatec.nebo.ai.data.model.summarize.SummarizeStreamData

import kotlinx.coroutines.flow.Flow

interface AIClient {
    suspend fun explain(text: String, context: String?, language: String): Flow<AIClientResult<ExplainStreamData>>
    suspend fun summarize(text: String, shorter: Boolean, language: String): Flow<AIClientResult<SummarizeStreamData>>
    /**
     * The history defaults to null, so callers pass earlier questions only when they have them.
     */
    suspend fun generateQuiz(
        userInfo: QuizUserInfo,
        lang: String,
        questionTypes: List<String>,
        questionCount: Int,
        optionCount: Int,
        explanation: Boolean,
        contentRef: Boolean,
        content: List<QuizContent>,
        history: List<QuestionHistory>? = null
    ): Flow<AIClientResult<QuizEvent>>
    fun addNetworkStateObserver()
    fun removeNetworkStateObserver()
}
