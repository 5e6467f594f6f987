// Stand-in for RevenueCat's paywall UI (com.revenuecat.purchases:purchases-ui), which can't be had
// here: a plain Compose screen that lists the offering's packages, each with a button that starts
// the purchase through the listener. The stand-in store sells nothing, so a purchase ends in
// onPurchaseError and the user stays unpaid.
package com.revenuecat.purchases.ui.revenuecatui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.ui.revenuecatui.utils.Resumable

sealed class CustomVariableValue {
    data class String(val value: kotlin.String) : CustomVariableValue()
}

interface PaywallListener {
    fun onPurchasePackageInitiated(rcPackage: Package, resume: Resumable) = resume(true)
    fun onPurchaseStarted(rcPackage: Package) {}
    fun onPurchaseCompleted(customerInfo: CustomerInfo, storeTransaction: StoreTransaction) {}
    fun onPurchaseError(error: PurchasesError) {}
    fun onPurchaseCancelled() {}
}

class PaywallOptions private constructor(
    val offering: Offering?,
    val customVariables: Map<kotlin.String, CustomVariableValue>,
    val listener: PaywallListener?,
    val dismissRequest: () -> Unit
) {
    class Builder(private val dismissRequest: () -> Unit) {
        private var offering: Offering? = null
        private var customVariables: Map<kotlin.String, CustomVariableValue> = emptyMap()
        private var listener: PaywallListener? = null
        fun setOffering(offering: Offering?) = apply { this.offering = offering }
        fun setCustomVariables(variables: Map<kotlin.String, CustomVariableValue>) = apply { customVariables = variables }
        fun setListener(listener: PaywallListener?) = apply { this.listener = listener }
        fun build() = PaywallOptions(offering, customVariables, listener, dismissRequest)
    }
}

@Composable
fun Paywall(options: PaywallOptions) {
    val offering = options.offering
    Column(Modifier.padding(16.dp).testTag("revenuecat_paywall")) {
        Text(offering?.serverDescription ?: "No offering")
        offering?.availablePackages?.forEach { rcPackage ->
            Text(rcPackage.product.title)
            Button(onClick = { purchase(options.listener, rcPackage) }, Modifier.testTag("buy_" + rcPackage.identifier)) {
                Text("Buy")
            }
        }
    }
}

private fun purchase(listener: PaywallListener?, rcPackage: Package) {
    val start = Resumable { proceed ->
        if (!proceed) return@Resumable
        listener?.onPurchaseStarted(rcPackage)
        Purchases.sharedInstance.purchase(rcPackage) { error, userCancelled ->
            if (userCancelled) listener?.onPurchaseCancelled() else listener?.onPurchaseError(error)
        }
    }
    listener?.onPurchasePackageInitiated(rcPackage, start) ?: start(true)
}
