/*
 * Lists the modes that choose the button's icon, plus MINIMIZED and NONE.
 */
package com.evtatec.nebo.ai.presentation.compose

enum class AIMode {
    EXPLAIN,
    SUMMARIZE,
    QUIZ,
    MINIMIZED,
    NONE,
}
