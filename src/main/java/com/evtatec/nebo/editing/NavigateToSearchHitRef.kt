/*
 * Function object forwarding each nullable hit string to EditingActivity.navigateToSearchHit.
 */
package com.evtatec.nebo.editing

internal class NavigateToSearchHitRef(private val receiver: EditingActivity) : Function1<String?, Unit> {
    override fun invoke(hit: String?) {
        receiver.navigateToSearchHit(hit)
    }
}
