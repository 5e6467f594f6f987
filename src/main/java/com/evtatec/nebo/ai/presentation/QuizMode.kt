/*
 * Lists the two question formats a quiz can be generated in.
 */
package com.evtatec.nebo.ai.presentation

enum class QuizMode {
  TRUE_FALSE,
  MULTIPLE_CHOICE,
}
