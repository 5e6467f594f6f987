/*
 * Returns the retriever's selected text trimmed, or an empty string when there is no retriever or
 * text.
 */
package com.evtatec.nebo.ai.presentation

private suspend fun promptForQuizModeContent(model: AIQuizViewModel) : String {
  val selection = model.textRetriever?.invoke()
  return (selection?.selectedText ?: "").trim()
}
