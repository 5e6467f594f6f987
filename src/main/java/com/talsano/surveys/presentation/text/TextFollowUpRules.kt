/*
 * Pure rules deciding whether follow-up questions are switched on for a text question and whether
 * another one may be requested now.
 */
package com.talsano.surveys.presentation.text

internal object TextFollowUpRules {

    fun isFollowUpAvailable(
        followUpLimit: Int?,
        followUpQuestionCount: Int?,
        answerItemCount: Int,
        areCurrentAnswersProvided: Boolean,
        followUpEditsRemaining: Int?,
    ): Boolean {
        if (!isFollowUpEnabled(followUpLimit, followUpQuestionCount)) return false

        // Items are the main answer plus one per follow-up, so with a count of 2 this is true at
        // exactly 3 items; a null count yields null, which never equals the item count.
        val reachedMaxFollowUps = followUpQuestionCount?.let { it + 1 } == answerItemCount
        // A null remaining-edits value counts as zero, so no follow-up is offered.
        return followUpQuestionCount != null &&
            !reachedMaxFollowUps &&
            areCurrentAnswersProvided &&
            (followUpEditsRemaining ?: 0) > 0
    }

    /**
     * Only checks that a limit exists, not its value, and that the configured question count is
     * positive.
     */
    fun isFollowUpEnabled(followUpLimit: Int?, followUpQuestionCount: Int?): Boolean =
        followUpLimit != null && followUpQuestionCount != null && followUpQuestionCount > 0
}
