/*
 * Passes each banner it receives to the layout as a change to the transient banner.
 */
package com.evtatec.nebo.editing

import com.evtatec.nebo.banner.Banner
import com.evtatec.nebo.banner.BannerLayout

class TransientBannerListener(private val bannerLayout: BannerLayout) : (Banner) -> Unit {
    override fun invoke(banner: Banner) {
        bannerLayout.transientBannerChanged(banner)
    }
}
