package com.evtatec.nebo.freemium

/**
 * Tells whether a promotional campaign runs, which one, and where today stands in it.
 */
interface PromotionController {

    fun isPromotionalCampaign(): Boolean
    fun promotionalCampaignId(): String
    fun promotionalCampaignPeriod(): PromotionalPeriod

    enum class PromotionalPeriod {
        BEFORE,
        DAY,
        AFTER,
        OUTSIDE
    }

    fun interface Provider {
        fun providePromotionController(): PromotionController
    }
}
