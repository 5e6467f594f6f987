/*
 * Flags for whether the summarize, explain and quiz actions are available.
 */
package com.evtatec.nebo.ai.presentation.compose

data class ActionsAvailability(
    val summarize: Boolean,
    val explain: Boolean,
    val quiz: Boolean,
)
