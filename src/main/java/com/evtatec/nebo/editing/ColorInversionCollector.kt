/*
 * Forwards each emitted color inversion policy to the current page controller, and does nothing
 * when there is no controller.
 */
package com.evtatec.nebo.editing

import com.evtatec.atk.core.IColorInversionPolicy
import com.evtatec.atk.core.IdentityColorInversionPolicy
import com.evtatec.snt.dms.PageType
import kotlinx.coroutines.flow.FlowCollector

class ColorInversionCollector(private val model: PageViewModel) : FlowCollector<IColorInversionPolicy> {
    override suspend fun emit(policy: IColorInversionPolicy) {
        model.getPageController()?.use {
            it.setColorInversionPolicy(
                if (model.openPageProperties.pageType == PageType.PDF) {
                    // PDF pages always receive an identity policy, whatever policy was emitted.
                    IdentityColorInversionPolicy()
                } else {
                    policy
                }
            )
        }
    }
}
