/*
 * Declares three actions, explain, summarize and quiz, each taking no arguments and returning
 * nothing.
 */
package com.evtatec.nebo.ai.domain

interface AIActionMenuHandler {
    fun explainText()
    fun summarizeText()
    fun quiz()
}
