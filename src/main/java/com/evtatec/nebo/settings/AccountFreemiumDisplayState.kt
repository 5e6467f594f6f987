/*
 * Bundles the plan entry's title and summary string resources with whether a paid entitlement is
 * held.
 */
package com.evtatec.nebo.settings

import androidx.annotation.StringRes

data class AccountFreemiumDisplayState(
    @StringRes val titleRes: Int,
    @StringRes val summaryRes: Int,
    val isPurchased: Boolean
)
