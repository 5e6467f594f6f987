/*
 * Enumerates where an AI feature was opened, each with its analytics string.
 */
package com.evtatec.nebo.ai

enum class AIAnalyticsOrigin(val value: String){
    TEXT_DOCUMENT("text_document"),
    PDF("pdf"),
    NOTEBOOK("notebook"),
    RAW_CONTENT("raw_content"),
    SETTINGS("settings")
}
