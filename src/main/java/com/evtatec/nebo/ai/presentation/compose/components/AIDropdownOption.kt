package com.evtatec.nebo.ai.presentation.compose.components

/**
 * Actions offered in the AI dropdown, visible only within this module.
 */
internal enum class AIDropdownOption {
    Summarize,
    Explain,
    Quiz
}
