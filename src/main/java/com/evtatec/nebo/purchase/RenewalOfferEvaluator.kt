/*
 * Decides whether a lapsed yearly or monthly subscriber qualifies for a renewal offer, and tracks
 * a 72-hour offer window for them. evaluate calls isEligible, which reads the customer record and
 * picks yearly or monthly from the product and plan identifiers. It then measures time held, from
 * the earliest purchase to expiry, against limits derived from the latest billing period. The
 * caller stores the returned persisted state and passes it back on the next call, which ties each
 * window to the expiration date it was opened for.
 */
package com.evtatec.nebo.purchase

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours

internal object RenewalOfferEvaluator {
    val OFFER_WINDOW: Duration = 72.hours
    const val MONTHLY_MIN_PERIODS = 4
    private val MONTHLY_MIN_HELD = 120.days
    private val MAX_MONTH_EQUIVALENT = 31.days
    private const val MAX_HELD_MONTHS = 16

    // Product or plan identifiers carrying a "1y" / "1m" period segment
    private val YEARLY_PRODUCT_REGEX = Regex("[-_]1y([-_]|$)")
    private val MONTHLY_PRODUCT_REGEX = Regex("[-_]1m([-_]|$)")

    /**
     * Takes the minimum over purchase dates of products whose identifiers match the yearly or
     * monthly pattern, plus the original purchase date; null only when none of these exist.
     */
    fun earliestKnownPurchaseMs(customerInfo: CustomerInfoResult): Long? =
        (customerInfo.purchaseDatesByProductMs
            .filterKeys { it.contains(YEARLY_PRODUCT_REGEX) || it.contains(MONTHLY_PRODUCT_REGEX) }
            .values + listOfNotNull(customerInfo.originalPurchaseDateMs))
            .minOrNull()

    fun isEligible(
        customerInfo: CustomerInfoResult,
        nowMs: Long,
        earliestPurchaseMs: Long? = null,
        observedPayments: Int = 0,
    ): Boolean {
        if (customerInfo.hasSubscribed) return false
        if (customerInfo.unsubscribeDetectedAtMs == null) return false
        // A null willRenew counts like true, so only an explicit false passes.
        if (customerInfo.willRenew != false) return false
        val expirationMs = customerInfo.expirationDateMs ?: return false
        if (expirationMs > nowMs) return false
        val raw = listOfNotNull(
            customerInfo.productIdentifier,
            customerInfo.productPlanIdentifier,
        ).joinToString(":")
        if (raw.isEmpty()) return false
        val isYearly = raw.contains(YEARLY_PRODUCT_REGEX)
        // Yearly wins when both match, e.g. the joined "a_1m:b_1y" is treated as yearly.
        val isMonthly = !isYearly && raw.contains(MONTHLY_PRODUCT_REGEX)
        if (!isYearly && !isMonthly) return false
        // A non-null original purchase date makes earliestKnownPurchaseMs non-null, so min() below
        // never sees an empty list.
        customerInfo.originalPurchaseDateMs ?: return false
        val anchorMs = listOfNotNull(
            earliestKnownPurchaseMs(customerInfo),
            earliestPurchaseMs,
        ).min()
        val heldMs = expirationMs - anchorMs
        if (heldMs >= maxHeldMs(customerInfo, isYearly)) return false
        // Monthly plans also need enough observed payments or enough time held
        val meetsMinimum =
            isYearly ||
                observedPayments >= MONTHLY_MIN_PERIODS ||
                heldMs >= monthlyMinHeldMs(customerInfo)
        return meetsMinimum
    }

    private fun maxHeldMs(customerInfo: CustomerInfoResult, isYearly: Boolean): Long {
        // Cap of 16 × 31 days = 496 days, used when the latest billing period is unknown or not
        // positive.
        val maxEff = MAX_HELD_MONTHS * MAX_MONTH_EQUIVALENT.inWholeMilliseconds
        val expiry = customerInfo.expirationDateMs
        val latest = customerInfo.latestPurchaseDateMs
        if (expiry == null || latest == null || expiry <= latest) return maxEff
        val rc = expiry - latest
        // Spreads a yearly period over 12 months: a 30-day monthly period gives 16 × 30 = 480
        // days, and a 365-day yearly period gives about 486.7 days.
        val eff = if (isYearly) rc / 12 else rc
        return minOf(MAX_HELD_MONTHS * eff, maxEff)
    }

    private fun monthlyMinHeldMs(customerInfo: CustomerInfoResult): Long {
        val expiry = customerInfo.expirationDateMs
        val latest = customerInfo.latestPurchaseDateMs
        if (expiry == null || latest == null) return MONTHLY_MIN_HELD.inWholeMilliseconds
        val rc = expiry - latest
        if (rc <= 0) return MONTHLY_MIN_HELD.inWholeMilliseconds
        // Four billing periods, capped at 120 days: a 30-day period gives 120 days, and a 7-day
        // period gives 28 days.
        return minOf(MONTHLY_MIN_PERIODS * rc, MONTHLY_MIN_HELD.inWholeMilliseconds)
    }

    fun evaluate(
        customerInfo: CustomerInfoResult,
        persisted: RenewalOfferPersistedState,
        nowMs: Long,
        earliestPurchaseMs: Long? = null,
        observedPayments: Int = 0,
    ): RenewalOfferEvaluation {
        if (!isEligible(customerInfo, nowMs, earliestPurchaseMs, observedPayments)) {
            // Clears only the window start and keeps handledExpirationMs, so a zero start later
            // marks that expiration as already handled.
            return RenewalOfferEvaluation(persisted.copy(windowStartMs = 0L), isActive = false, endsAtMs = 0L)
        }
        val expirationMs = requireNotNull(customerInfo.expirationDateMs)
        var windowStartMs = persisted.windowStartMs
        // A new expiration date, or a stored start later than nowMs (e.g. after the clock moved
        // back), opens a fresh window at nowMs.
        if (expirationMs != persisted.handledExpirationMs || windowStartMs > nowMs) {
            windowStartMs = nowMs
        } else if (windowStartMs == 0L) {
            // The same expiration with a cleared start means an earlier ineligible result withdrew
            // the offer, so it is not reopened.
            return RenewalOfferEvaluation(persisted, isActive = false, endsAtMs = 0L)
        }
        val windowEndMs = windowStartMs + OFFER_WINDOW.inWholeMilliseconds
        val isActive = nowMs < windowEndMs
        // Start and expiration stay saved after the window ends, so later calls for the same
        // expiration report inactive instead of restarting; endsAtMs is 0 when inactive.
        return RenewalOfferEvaluation(
            persisted = RenewalOfferPersistedState(windowStartMs, expirationMs),
            isActive = isActive,
            endsAtMs = windowEndMs.takeIf { isActive } ?: 0L,
        )
    }
}
