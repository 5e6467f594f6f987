/*
 * Returns true while the expected question count is below the limit computed from the retrieved
 * selected text, which is empty without a retriever.
 */
package com.evtatec.nebo.ai.presentation

private suspend fun nextQuestionShouldShowButton(model: AIQuizViewModel, currentState: QuizState): Boolean {
  val retrieved = model.textRetriever?.invoke()
  val allText = retrieved?.selectedText.orEmpty()
  val sizeLimit = model.computeMaxExpectedQuestions(allText)
  return currentState.expectedQuestionCount < sizeLimit
}
