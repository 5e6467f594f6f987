/*
 * Sets the model's _chooseNoteInput flag to true; callable only within this file.
 */
package com.evtatec.nebo.ai.presentation

private suspend fun decideOnContentSourceChooseNoteTrue(model: AIQuizViewModel) {
  model._chooseNoteInput.value = true
}
