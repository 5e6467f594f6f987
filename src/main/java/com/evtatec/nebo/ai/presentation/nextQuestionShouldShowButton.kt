package com.evtatec.nebo.ai.presentation

import com.evtatec.nebo.ai.presentation.compose.AiTextSelection

/**
 * True while fewer questions are expected than the selected text allows; a missing retriever
 * counts as empty text.
 */
private suspend fun nextQuestionShouldShowButton(model: AIQuizViewModel, currentState: QuizState): Boolean {
  val retrieved = model.textRetriever?.invoke() as AiTextSelection?
  val allText = retrieved?.selectedText.orEmpty()
  val sizeLimit = model.computeMaxExpectedQuestions(allText)
  return currentState.expectedQuestionCount < sizeLimit
}
