/*
 * Declares one boolean check: does the accepted privacy policy version permit AI?
 */
package com.evtatec.nebo.ai.presentation

interface AIConsentProvider {

    fun isPrivacyPolicyAcceptedVersionGoodForAI(): Boolean
}
