/*
 * Declares the Retrofit endpoints for the AI backend. Each one posts a request body and returns
 * the raw response so the caller can read the stream itself.
 */
package com.evtatec.nebo.ai.data

import com.evtatec.nebo.ai.data.model.explain.ExplainInput
import com.evtatec.nebo.ai.data.model.quiz.QuizRequest
import com.evtatec.nebo.ai.data.model.summarize.SummarizeInput

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Streaming

interface NeboAIApi {
    @Streaming
    @POST("api/v1/explain")
    suspend fun explain(@Body explainInput: ExplainInput): Response<ResponseBody>

    @Streaming
    @POST("api/v1/summarize")
    suspend fun summarize(@Body summarizeInput: SummarizeInput): Response<ResponseBody>

    /**
     * Takes the same input type as summarize but posts to its own endpoint.
     */
    @Streaming
    @POST("api/v1/shorter")
    suspend fun shorter(@Body summarizeInput: SummarizeInput): Response<ResponseBody>

    @Streaming
    @POST("api/v2/quiz")
    suspend fun generateQuiz(@Body request: QuizRequest): Response<ResponseBody>
}
