/*
 * Immutable value holder for two flags, each defaulting to true when omitted.
 */
package com.evtatec.nebo.onboarding

data class LegalRequirementsState(
    val isPrivacyPolicyAccepted: Boolean = true,
    val isAnalyticsAcceptanceRequested: Boolean = true
)
