/*
 * Applies each streamed quiz-generation result to the view model's state, switching to the model's
 * uiDispatcher before touching its fields. Info events create the state or update the expected
 * question count, Question events become true/false or multiple-choice questions and are appended,
 * and completion or errors clear the loading flag. The loadingNextQuestions flag fixed at
 * construction decides whether counts add up and whether a pending next-batch request is resolved.
 * Questions are stored only into an existing state, so an Info event has to arrive first or they
 * are dropped.
 */
package com.evtatec.nebo.ai.presentation

import com.evtatec.nebo.ai.data.AIClientError
import com.evtatec.nebo.ai.data.AIClientResult
import com.evtatec.nebo.ai.data.model.quiz.QuizEvent
import com.evtatec.nebo.ai.presentation.compose.AIError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ExecuteQuizGenerationCollector(private val model: AIQuizViewModel,
                                             private val loadingNextQuestions: Boolean) : FlowCollector<AIClientResult<out QuizEvent>> {
  override suspend fun emit(result: AIClientResult<out QuizEvent>) {
    withContext(model.uiDispatcher) {
      when (result) {
        is AIClientResult.Success -> {
          when (val data = result.data) {
            is QuizEvent.Info -> {
              val info = data.info
              // The first Info creates an empty state; the `!!` throws unless a current quiz mode
              // was set beforehand.
              if (model._quizState.value == null) {
                model._quizState.value = QuizState(expectedQuestionCount = info.expectedQuestionCount,
                                                   questions = emptyList(),
                                                   quizMode = model._currentQuizMode.value!!)
              } else {
                // For a next batch the counts add up, so 5 expected plus 3 new gives 8; otherwise
                // the new count replaces the old one.
                val expectedQuestionCount = if (loadingNextQuestions) {
                  (model._quizState.value?.expectedQuestionCount ?: 0) + info.expectedQuestionCount // Previous expected count + the new one
                } else {
                  info.expectedQuestionCount
                }
                model._quizState.value = model._quizState.value?.copy(expectedQuestionCount = expectedQuestionCount)
              }
            }

            is QuizEvent.Question -> {
              // Any arriving question ends the initial loading indicator.
              model._isQuizLoading.value = false
              val q = data.question
              // Letter fields a/b/c win over positional options, then an empty string; unknown
              // type strings yield null and the event is ignored.
              val question = when (q.type) {
                "true_or_false" -> QuizTrueFalseQuestion(q.stem, q.correctAnswer, q.explanation)
                "multiple_choice" -> QuizMultipleChoiceQuestion(
                    q.stem,
                    q.correctAnswer,
                    q.explanation,
                    q.a ?: q.options?.getOrNull(0) ?: "",
                    q.b ?: q.options?.getOrNull(1) ?: "",
                    q.c ?: q.options?.getOrNull(2) ?: "",
                )

                else -> null
              }
              question?.let {
                val questions = model._quizState.value?.questions.orEmpty() + it
                // The first stored question becomes the current one.
                if (model._quizState.value?.currentQuestion == null) {
                  model._quizState.value = model._quizState.value?.copy(questions = questions,
                                                                        currentQuestion = it,
                                                                        quizMode = model._currentQuizMode.value!!,
                                                                        nextQuestionLoading = false,
                                                                        loadingNextQuestions = false)
                } else if (loadingNextQuestions && model._quizState.value?.loadingNextQuestions == true) {
                  // A pending next-batch request is resolved here, clearing the selected answer
                  // and result so the next question starts unanswered.
                  model._quizState.value = model._quizState.value?.copy(questions = questions,
                                                                        selectedAnswer = null,
                                                                        currentQuestionResult = null,
                                                                        nextQuestionLoading = false,
                                                                        loadingNextQuestions = false)
                } else {
                  // Otherwise the question is only queued behind the current one.
                  model._quizState.value = model._quizState.value?.copy(questions = questions,
                                                                        nextQuestionLoading = false)
                }
              }
            }
          }
        }

        is AIClientResult.StreamingStarted -> {
          // Not handled
        }

        is AIClientResult.StreamingComplete -> {
          // Also clears loading when the stream ends without any question.
          model._isQuizLoading.value = false
        }

        is AIClientResult.Error -> {
          model._isQuizLoading.value = false
          if (loadingNextQuestions) {
            // Only the next-batch flag is reset; existing questions stay.
            model._quizState.value = model._quizState.value?.copy(loadingNextQuestions = false)
          }
          model._error.value = when (result.error) {
            is AIClientError.QuotaError -> AIError.QuotaError
            is AIClientError.ServerError -> AIError.ServerError
            is AIClientError.NetworkError -> AIError.NetworkError
            is AIClientError.ContextLimitError -> AIError.ContextLimit
            // Unknown errors are shown as server errors.
            AIClientError.UnknownError -> AIError.ServerError
          }
        }
      }
    }
  }
}
