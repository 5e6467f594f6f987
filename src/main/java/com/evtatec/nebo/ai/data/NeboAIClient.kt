/*
 * Wraps a Retrofit API, built on the given OkHttp client and host, and turns the streamed HTTP
 * responses into Flows of AIClientResult. Summarize and explain share performRequest, which parses
 * each "data: " line as JSON. Quiz generation has its own loop that pairs each "event: " line with
 * the "data: " line after it. Every request first checks the connected flag, which follows the
 * network only between addNetworkStateObserver and removeNetworkStateObserver. HTTP status codes
 * become AIClientError values through mapError, and failures are reported through the optional
 * logger.
 */
package com.evtatec.nebo.ai.data

import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.evtatec.nebo.ai.data.model.explain.ExplainContent
import com.evtatec.nebo.ai.data.model.explain.ExplainInput
import com.evtatec.nebo.ai.data.model.explain.ExplainStreamData
import com.evtatec.nebo.ai.data.model.quiz.QuestionHistory
import com.evtatec.nebo.ai.data.model.quiz.QuizContent
import com.evtatec.nebo.ai.data.model.quiz.QuizError
import com.evtatec.nebo.ai.data.model.quiz.QuizEvent
import com.evtatec.nebo.ai.data.model.quiz.QuizInfo
import com.evtatec.nebo.ai.data.model.quiz.QuizOptions
import com.evtatec.nebo.ai.data.model.quiz.QuizRequest
import com.evtatec.nebo.ai.data.model.quiz.QuizResponse
import com.evtatec.nebo.ai.data.model.quiz.QuizUserInfo
import com.evtatec.nebo.ai.data.model.summarize.SummarizeContent
import com.evtatec.nebo.ai.data.model.summarize.SummarizeInput
import com.evtatec.nebo.ai.data.model.summarize.SummarizeStreamData
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import com.evtatec.nebo.log.TechnicalLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NeboAIClient(
    httpClient: OkHttpClient,
    aiHostName: String,
    private val networkStateRepository: NeboNetworkStateRepository,
    private val technicalLogger: TechnicalLogger? = null
) : AIClient {

    private val gson = GsonBuilder().create()
    private val gsonConverterFactory = GsonConverterFactory.create(gson)
    /**
     * Starts as true, so requests still go out before any network state has been observed.
     */
    private var connected = true
    /**
     * Only a Connected state with isEnabled set counts as online; any other state clears the flag.
     */
    private val networkObserver = Observer<NeboNetworkState> {
        connected = when (it) {
            is NeboNetworkState.Connected -> it.isEnabled
            else -> false
        }
    }

    interface Provider {
        fun provideNeboAIClient(): NeboAIClient
    }

    /**
     * Retrofit rejects a base URL whose path does not end in '/', so construction throws for such
     * a host string.
     */
    private val neboAIApi = Retrofit.Builder()
        .baseUrl(aiHostName)
        .addConverterFactory(gsonConverterFactory)
        .client(httpClient)
        .build().create(NeboAIApi::class.java)

    /**
     * observeForever keeps this observer registered until removeNetworkStateObserver runs, and
     * LiveData requires both calls on the main thread.
     */
    override fun addNetworkStateObserver() {
        networkStateRepository.neboNetworkState.observeForever(networkObserver)
    }

    override fun removeNetworkStateObserver() {
        networkStateRepository.neboNetworkState.removeObserver(networkObserver)
    }

    /**
     * The shorter flag only chooses between the shorter and summarize endpoints; both are sent the
     * same input.
     */
    override suspend fun summarize(
        text: String,
        shorter: Boolean,
        language: String,
    ): Flow<AIClientResult<SummarizeStreamData>> =
        performRequest(
            endpoint = "summarize",
            request = {
                if (shorter)
                    neboAIApi.shorter(SummarizeInput(true, language, SummarizeContent(text)))
                else
                    neboAIApi.summarize(SummarizeInput(true, language, SummarizeContent(text)))
            },
            parseJson = { Gson().fromJson(it, SummarizeStreamData::class.java) },
            mapError = ::mapError
        )

    /**
     * A null context is sent as an empty string.
     */
    override suspend fun explain(
        text: String,
        context: String?,
        language: String
    ): Flow<AIClientResult<ExplainStreamData>> =
        performRequest(
            endpoint = "explain",
            request = { neboAIApi.explain(ExplainInput(true, language, ExplainContent(text, context ?: ""))) },
            parseJson = { Gson().fromJson(it, ExplainStreamData::class.java) },
            mapError = ::mapError
        )

    /**
     * Unlike performRequest, this emits StreamingStarted before reading the body. It emits
     * StreamingComplete only when the body is read to the end or stopped by a server error event.
     * An exception ends the flow with a single ServerError.
     */
    override suspend fun generateQuiz(
        userInfo: QuizUserInfo,
        lang: String,
        questionTypes: List<String>,
        questionCount: Int,
        optionCount: Int,
        explanation: Boolean,
        contentRef: Boolean,
        content: List<QuizContent>,
        history: List<QuestionHistory>?
    ): Flow<AIClientResult<QuizEvent>> = flow {

        // The flag is read when the flow is collected, not when this method is called.
        if (!connected) {
            emit(AIClientResult.Error(AIClientError.NetworkError))
            return@flow
        }

        val quizRequest = QuizRequest(
            user = userInfo,
            options = QuizOptions(
                lang = lang,
                questionTypes = questionTypes,
                questionCount = questionCount,
                optionCount = optionCount,
                explanation = explanation,
                contentRef = contentRef
            ),
            content = content,
            questionHistory = history
        )

        val response = neboAIApi.generateQuiz(quizRequest)
        if (!response.isSuccessful) {
            val code = response.code()
            // The error body, if any, is appended with a separator; for example, status 500 with
            // body "x" logs "HTTP 500 - x".
            val errorBody = response.errorBody()?.string()?.let { " - $it" } ?: ""
            logNonFatalError("quiz", "HTTP $code$errorBody")
            emit(AIClientResult.Error(mapError(code)))
            return@flow
        }

        val body = response.body() ?: run {
            emit(AIClientResult.Error(AIClientError.UnknownError))
            return@flow
        }

        emit(AIClientResult.StreamingStarted)

        // An "event: " line names the type of the "data: " line that follows it
        var currentEventType: String? = null

        body.byteStream().bufferedReader().use { reader ->
            for (line in reader.lineSequence()) {
                // Trimming drops stray whitespace such as a trailing '\r', so the prefix checks
                // still match.
                val trimmedLine = line.trim()
                
                when {
                    trimmedLine.startsWith("event: ") -> {
                        currentEventType = trimmedLine.removePrefix("event: ").trim()
                    }
                    
                    trimmedLine.startsWith("data: ") -> {
                        val jsonData = trimmedLine.removePrefix("data: ").trim()
                        
                        // A data line with no pending event is ignored. An empty data line skips
                        // the reset below, so the event type stays pending for the next data line.
                        if (jsonData.isEmpty() || currentEventType == null) continue
                        
                        // Event types other than these three are dropped, but the type is still
                        // cleared.
                        when (currentEventType) {
                            "info" -> {
                                val info = Gson().fromJson(jsonData, QuizInfo::class.java)
                                emit(AIClientResult.Success(QuizEvent.Info(info)))
                            }
                            "question" -> {
                                val question = Gson().fromJson(jsonData, QuizResponse::class.java)
                                emit(AIClientResult.Success(QuizEvent.Question(question)))
                            }
                            "error" -> {
                                val error = Gson().fromJson(jsonData, QuizError::class.java)
                                logNonFatalError("quiz", "server sent error: ${error.message}")
                                val errorResult = mapQuizServerError(error.message)
                                emit(AIClientResult.Error(errorResult))
                                // Stops reading the stream; StreamingComplete is still emitted
                                // after the reader closes.
                                break
                            }
                        }
                        
                        // Each event line applies to exactly one data line.
                        currentEventType = null
                    }
                }
            }
        }

        emit(AIClientResult.StreamingComplete)
    }.catch { e ->
        logNonFatalError("quiz", e.message ?: "unknown exception", e)
        // Also covers Gson parse failures and read errors. No StreamingComplete follows this
        // error.
        emit(AIClientResult.Error(AIClientError.ServerError))
    }

    /**
     * Messages are matched exactly; "Note is too short" and "Note is too long" both become
     * ContextLimitError, and any unmatched message becomes UnknownError.
     */
    private fun mapQuizServerError(message: String): AIClientError {
        return when (message) {
            "JSON schema is invalid" -> AIClientError.ServerError
            "Note is too short" -> AIClientError.ContextLimitError
            "Note is too long" -> AIClientError.ContextLimitError
            "Note is unusable" -> AIClientError.UnknownError
            else -> AIClientError.UnknownError
        }
    }

    /**
     * Each line is parsed on its own with parseJson, so every data line must hold a complete JSON
     * object.
     */
    private fun <T> performRequest(
        endpoint: String,
        request: suspend () -> Response<ResponseBody>,
        parseJson: (String) -> T,
        mapError: (Int) -> AIClientError,
    ): Flow<AIClientResult<T>> = flow {
            if (!connected) {
                emit(AIClientResult.Error(AIClientError.NetworkError))
                return@flow
            }
            val response = request()
            if (!response.isSuccessful) {
                val code = response.code()
                val errorBody = response.errorBody()?.string()?.let { " - $it" } ?: ""
                logNonFatalError(endpoint, "HTTP $code$errorBody")
                emit(AIClientResult.Error(mapError(code)))
                return@flow
            }
            val body = response.body() ?: run {
                emit(AIClientResult.Error(AIClientError.UnknownError))
                return@flow
            }
            // StreamingStarted is emitted only once the first data line has been parsed
            var started = false
            // substringAfter returns "" when a line has no "data: ", so such lines are skipped. It
            // splits at the first "data: " anywhere in the line, and the result is not trimmed.
            body.byteStream().bufferedReader().useLines { lines ->
                lines.forEach { line ->
                    line.substringAfter("data: ", "")
                        .takeIf { it.isNotEmpty() }
                        ?.let { json ->
                            val data = parseJson(json)
                            if (!started) {
                                started = true
                                emit(AIClientResult.StreamingStarted)
                            }
                            emit(AIClientResult.Success(data))
                        }
                }
            }
        }.catch { e ->
            logNonFatalError(endpoint, e.message ?: "unknown exception", e)
            // A parse or network exception ends the stream with ServerError. Any items already
            // emitted stay delivered.
            emit(AIClientResult.Error(AIClientError.ServerError))
        }.onCompletion {
            // Runs after normal completion, after the catch above, and after the early returns.
            // For example, collecting while offline yields NetworkError and then
            // StreamingComplete.
            emit(AIClientResult.StreamingComplete)
        }

    /**
     * 429 and 450 fall inside the range below, so they must be checked first. Codes 299 to 999,
     * such as 404 or 500, map to ServerError. Anything below 299 or from 1000 up maps to
     * UnknownError.
     */
    private fun mapError(statusCode: Int): AIClientError {
        return when (statusCode) {
            429 -> AIClientError.QuotaError
            450 -> AIClientError.ContextLimitError
            in 299..<1000 -> AIClientError.ServerError
            else -> AIClientError.UnknownError
        }
    }

    private fun logNonFatalError(
        endpoint: String,
        message: String,
        cause: Throwable? = null,
    ) {
        val fullMessage = "NeboAI $endpoint error: $message"
        // When a cause is given, the message is also written as a trace before the error. Both
        // calls do nothing if no logger was supplied.
        cause?.let {
            technicalLogger?.logTrace(fullMessage)
        }
        technicalLogger?.logError(Exception(fullMessage, cause))
    }
}
