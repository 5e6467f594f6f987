/*
 * Maps each way a quiz can be requested to its analytics trigger string.
 */
package com.evtatec.nebo.ai

enum class AIQuizTrigger(val value: String) {
    TRY_AGAIN("try_again"),
    NEW_QUESTIONS("new_questions"),
    QUIZ_MODAL("quiz_modal"),
    CONTEXTUAL_MENU("quiz_edit_menu")
}
