package com.evtatec.nebo.ai.presentation.compose.components

/**
 * Actions offered in the AI dropdown.
 */
enum class AIDropdownOption {
    Summarize,
    Explain,
    Quiz
}
