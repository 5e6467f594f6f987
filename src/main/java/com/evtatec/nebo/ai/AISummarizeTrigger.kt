/*
 * Maps each way a summary can be requested to its analytics trigger string.
 */
package com.evtatec.nebo.ai

enum class AISummarizeTrigger(val value: String) {
    BUTTON("summarize_button"),
    CONTEXTUAL_MENU("summarize_edit_menu"),
    SHORTER("shorter_button"),
    RETRY("regenerate_button")
}
