/*
 * Sets the model's _chooseNoteInput flag to false; callable only within this file.
 */
package com.evtatec.nebo.ai.presentation

private suspend fun decideOnContentSourceChooseNoteFalse(model: AIQuizViewModel) {
  model._chooseNoteInput.value = false
}
