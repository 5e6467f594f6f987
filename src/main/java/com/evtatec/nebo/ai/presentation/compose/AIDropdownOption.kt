/*
 * Lists the two actions an AI dropdown menu can offer.
 */
package com.evtatec.nebo.ai.presentation.compose

enum class AIDropdownOption {
    Summarize,
    Explain
}
