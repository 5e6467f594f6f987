/*
 * Adapts the RevenueCat Purchases SDK to IPurchaseProvider by turning its callback calls into
 * suspend functions that return Result instead of throwing. configure has to run first, because
 * login, setAttributes, both syncs and the customer-info fetch all go through
 * Purchases.sharedInstance, and isConfigured reports whether that step has happened. Every SDK
 * error passes through toPurchaseException to become a PurchaseException with a coarse kind, and
 * customer info is flattened into a CustomerInfoResult built around a single entitlement.
 */
package com.evtatec.nebo.purchase

import android.app.Application
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.SyncAttributesAndOfferingsCallback
import com.revenuecat.purchases.interfaces.SyncPurchasesCallback
import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class RevenueCatPurchaseProvider(private val context: Application) : IPurchaseProvider {

    companion object {
        /**
         * Used as the key into customerInfo.entitlements. It must match the dashboard identifier
         * character for character, including the en dash, or every lookup yields null and users
         * read as unsubscribed.
         */
        private const val RC_ENTITLEMENT_ID = "MyScript Notes – Full Access"
    }

    override fun enableDebugMode(){
        Purchases.logLevel = LogLevel.DEBUG
    }

    override fun isConfigured(): Boolean {
        return Purchases.isConfigured
    }

    /**
     * appUserId is passed straight through; when it is null, RevenueCat assigns an anonymous user
     * id itself.
     */
    override fun configure(appUserId: String?, apiKey: String) {
        Purchases.configure(
            PurchasesConfiguration.Builder(context = context, apiKey = apiKey)
                .appUserID(appUserId)
                .build()
        )
    }

    /**
     * Each callback resumes the continuation once with a Result, so SDK failures reach the caller
     * as values rather than exceptions. The returned customerInfo and the created flag are
     * discarded.
     */
    override suspend fun login(appUserId: String): Result<Unit> = suspendCancellableCoroutine { cont ->
        Purchases.sharedInstance.logIn(
            newAppUserID = appUserId,
            callback = object : LogInCallback {
                override fun onReceived(customerInfo: CustomerInfo, created: Boolean) {
                    cont.resume(Result.success(Unit))
                }

                override fun onError(error: PurchasesError) {
                    cont.resume(Result.failure(error.toPurchaseException("RC login failed($appUserId)")))
                }
            }
        )
    }

    override fun setAttributes(attributes: Map<String, String>) {
        Purchases.sharedInstance.setAttributes(attributes)
    }

    /**
     * Only success or failure matters here; the CustomerInfo delivered on success is dropped.
     */
    override suspend fun syncPurchases(): Result<Unit> = suspendCancellableCoroutine { cont ->
        Purchases.sharedInstance.syncPurchases(
            object : SyncPurchasesCallback {
                override fun onSuccess(customerInfo: CustomerInfo) {
                    cont.resume(Result.success(Unit))
                }

                override fun onError(error: PurchasesError) {
                    cont.resume(Result.failure(error.toPurchaseException("Initial sync purchases failed")))
                }
            }
        )
    }

    /**
     * On success the fetched Offerings are handed back to the caller, and errors become
     * PurchaseException failures.
     */
    override suspend fun syncAttributesAndOfferingsIfNeeded(): Result<Offerings> =
        suspendCancellableCoroutine { cont ->
            Purchases.sharedInstance.syncAttributesAndOfferingsIfNeeded(
                object : SyncAttributesAndOfferingsCallback {
                    override fun onSuccess(offerings: Offerings) {
                        cont.resume(Result.success(offerings))
                    }

                    override fun onError(error: PurchasesError) {
                        cont.resume(
                            Result.failure(error.toPurchaseException("failed attributes and offerings sync after configuration"))
                        )
                    }
                }
            )
        }

    /**
     * A missing entitlement still counts as a successful fetch. hasSubscribed becomes false,
     * isTrialPeriod becomes false because null never equals TRIAL, and every entitlement-based
     * field becomes null.
     */
    override suspend fun getCustomerInfoWith(): Result<CustomerInfoResult> =
        suspendCancellableCoroutine { cont ->
            Purchases.sharedInstance.getCustomerInfoWith(
                onError = { error ->
                    cont.resume(Result.failure(error.toPurchaseException("Couldn't fetch customer info")))
                },
                onSuccess = { customerInfo ->
                    val entitlement = customerInfo.entitlements[RC_ENTITLEMENT_ID]
                    cont.resume(
                        Result.success(
                            CustomerInfoResult(
                                hasSubscribed = entitlement?.isActive ?: false,
                                isTrialPeriod = entitlement?.periodType == PeriodType.TRIAL,
                                periodType = entitlement?.periodType,

                                activeSubscriptions = customerInfo.activeSubscriptions,

                                willRenew = entitlement?.willRenew,
                                unsubscribeDetectedAtMs = entitlement?.unsubscribeDetectedAt?.time,
                                expirationDateMs = entitlement?.expirationDate?.time,
                                originalPurchaseDateMs = entitlement?.originalPurchaseDate?.time,
                                latestPurchaseDateMs = entitlement?.latestPurchaseDate?.time,
                                productIdentifier = entitlement?.productIdentifier,
                                productPlanIdentifier = entitlement?.productPlanIdentifier,
                                purchaseDatesByProductMs = customerInfo.allPurchaseDatesByProduct
                                    .mapNotNull { (k, v) -> if (null == v) null else k to v.time }
                                    .toMap()
                            )
                        )
                    )
                }
            )
        }

    /**
     * Maps the SDK error code to a kind: PurchaseNotAllowedError and StoreProblemError become
     * BillingUnavailable, NetworkError becomes Network, and every other code becomes Other.
     */
    private fun PurchasesError.toPurchaseException(context: String): PurchaseException {
        val kind = when (code) {
            PurchasesErrorCode.PurchaseNotAllowedError,
            PurchasesErrorCode.StoreProblemError -> PurchaseErrorKind.BillingUnavailable

            PurchasesErrorCode.NetworkError -> PurchaseErrorKind.Network
            else -> PurchaseErrorKind.Other
        }
        // The message is the caller's context plus the code name, for example "Couldn't fetch
        // customer info: NetworkError". The SDK's own error message is not included.
        return PurchaseException(kind, "$context: $code")
    }
}
