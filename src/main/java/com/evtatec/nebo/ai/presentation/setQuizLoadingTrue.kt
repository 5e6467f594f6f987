/*
 * Marks the quiz as loading by setting _isQuizLoading to true.
 */
package com.evtatec.nebo.ai.presentation

private suspend fun setQuizLoadingTrue(model: AIQuizViewModel) {
  model._isQuizLoading.value = true
}
