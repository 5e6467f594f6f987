/*
 * Sets the view model's freemium limitation dialog state with its flag set to true and the stored
 * message identifier.
 */
package com.evtatec.nebo.editing

import com.evtatec.atk.core.MessageIdentifier

internal class FreemiumLimitationNotifier(private val viewModel: PageViewModel, private val messageId: MessageIdentifier) {
    operator fun invoke() {
        viewModel._showFreemiumLimitation.value = PageViewModel.FreemiumLimitationDialogState(true, messageId)
    }
}
