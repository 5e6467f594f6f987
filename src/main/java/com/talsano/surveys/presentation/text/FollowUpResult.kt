/*
 * Two-outcome result of a follow-up question request, with no payload.
 */
package com.talsano.surveys.presentation.text

internal sealed interface FollowUpResult {
    data object Success : FollowUpResult
    data object Error : FollowUpResult
}
