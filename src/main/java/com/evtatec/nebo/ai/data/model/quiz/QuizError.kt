/*
 * Plain message and details pair with no Gson name annotations.
 */
package com.evtatec.nebo.ai.data.model.quiz

data class QuizError(
    val message: String,
    val details: String
)
