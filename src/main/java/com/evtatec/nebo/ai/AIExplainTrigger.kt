/*
 * Maps each way an explanation can be requested to its analytics trigger string.
 */
package com.evtatec.nebo.ai

enum class AIExplainTrigger(val value: String) {
    BUTTON("explain_button"),
    CONTEXTUAL_MENU("explain_edit_menu"),
    RETRY("regenerate_button")
}
