/*
 * Reports DAY while the device clock lies inside a fixed promotion window and OUTSIDE otherwise,
 * and derives the campaign flag from that result.
 */
package com.evtatec.nebo.freemium

import java.text.SimpleDateFormat
import java.util.Date

class NeboPromotionController: PromotionController {

    companion object {
        private const val JANUARY_BTS_PERIOD_FROM = "07/01/2025 00:00:00"
        private const val JANUARY_BTS_PERIOD_TO = "17/01/2025 23:59:59"
    }

    /**
     * Recomputes the period on each call, so it is true only while promotionalCampaignPeriod
     * returns something other than OUTSIDE.
     */
    override fun isPromotionalCampaign(): Boolean = promotionalCampaignPeriod() != PromotionController.PromotionalPeriod.OUTSIDE

    override fun promotionalCampaignId(): String = "JANUARY_BTS_2025"

    override fun promotionalCampaignPeriod(): PromotionController.PromotionalPeriod {
        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy hh:mm:ss")
        // A null parse result ends the check as OUTSIDE.
        val from = simpleDateFormat.parse(JANUARY_BTS_PERIOD_FROM) ?: return PromotionController.PromotionalPeriod.OUTSIDE
        val to = simpleDateFormat.parse(JANUARY_BTS_PERIOD_TO) ?: return PromotionController.PromotionalPeriod.OUTSIDE
        val currentDate = Date()
        // Both window bounds are inclusive.
        if (currentDate >= from && currentDate <= to) return PromotionController.PromotionalPeriod.DAY
        return PromotionController.PromotionalPeriod.OUTSIDE
    }
}
