/*
 * Forwards smart guide block actions to a page fragment: PowerPoint export goes straight to the
 * fragment, while premium-gated actions run through its freemium limitation view model.
 */
package com.evtatec.nebo.editing

import com.evtatec.nebo.SmartGuideController
import com.evtatec.nebo.freemium.FreemiumLimitationTrigger

class SmartGuideBlockActionCallback(
    private val fragment: PageFragment,
) : SmartGuideController.BlockActionCallback {
    override fun exportToPowerPoint(boxId: String) {
        fragment.exportToPowerPoint(boxId)
    }

    override fun tryUsePremiumFeature(
        trigger: FreemiumLimitationTrigger,
        action: () -> Unit,
    ) {
        fragment.freemiumLimitationViewModel.tryUsePremiumFeature(trigger) { action.invoke() }
    }
}
