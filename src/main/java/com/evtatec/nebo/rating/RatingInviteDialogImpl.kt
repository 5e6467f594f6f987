/*
 * Adapts the rating invite dialog to ComposeViewManager by rendering it with the stored origin and
 * click callbacks.
 */
package com.evtatec.nebo.rating

import androidx.compose.runtime.Composable

import com.evtatec.android.utils.ComposeViewManager

class RatingInviteDialogImpl(
    private val origin: String,
    private val onDismiss: () -> Unit,
    private val onFeedbackClick: () -> Unit,
    private val onLoveClick: () -> Unit
) : ComposeViewManager.ComposableProvider {
    @Composable
    override fun ProvideComposableContent() {
        // The first argument is always false, and the other values pass through unchanged.
        RatingInviteDialog(
            false,
            origin,
            onDismiss,
            onFeedbackClick,
            onLoveClick
        )
    }
}
