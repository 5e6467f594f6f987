package com.evtatec.nebo.ai.presentation

import com.evtatec.nebo.ai.presentation.compose.AiTextSelection

/**
 * Trimmed selected text; empty when there is no retriever or no selection.
 */
private suspend fun promptForQuizModeContent(model: AIQuizViewModel) : String {
  val selection = model.textRetriever?.invoke() as AiTextSelection?
  val text = (selection?.selectedText ?: "").trim()
  return text
}
