/*
 * Tag strings for finding the paywall's loading and root nodes in tests.
 */
package com.evtatec.nebo.purchase

object PaywallTestTags {
    const val LOADING = "paywall_loading"
    const val ROOT = "paywall_root"
}
