/*
 * Paywall display state whose defaults leave controls disabled, both price strings empty and the
 * purchase button on its error label.
 */
package com.evtatec.nebo.freemium

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

data class PaywallUIState(
    val enableControls: Boolean = false,
    val formattedPrice: String = "",
    val referencePrice: String = "",
    @ColorRes val referencePriceColorRes: Int = android.R.color.white,
    @StringRes val purchaseButtonTextResId: Int = R.string.paywall_purchase_label_error,
)
