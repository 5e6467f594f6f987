/*
 * Selects the paywall dialog's look from the promotion period. settingsFromPeriod returns Default
 * outside any campaign and Promotional with its default resources for every other period.
 */
package com.evtatec.nebo.freemium

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.evtatec.nebo.R

/**
 * How the paywall dialog looks: plain, or restyled for a promotional period (as the pages
 * counter banner is, see [PagesCounterViewSettings]).
 */
sealed class PaywallDialogSettings {

    /**
     * Carries no resources, so the dialog keeps its normal styling.
     */
    data object Default : PaywallDialogSettings()

    /**
     * Each field defaults to one campaign's colours, styles, drawable and texts, so Promotional()
     * with no arguments gives that campaign's full look.
     */
    data class Promotional(
        @ColorRes val dialogBackground: Int = R.color.banner_marketing_background_color,
        @StyleRes val titleStyle: Int = R.style.PromotionalBanner_Title,
        @StyleRes val descriptionStyle: Int = R.style.PromotionalBanner_Description,
        @StyleRes val captionStyle: Int = R.style.PromotionalBanner_Caption,
        @StyleRes val buttonStyle: Int = R.style.PromotionalBanner_Button,
        @ColorRes val buttonBackground: Int = android.R.color.white,
        @DrawableRes val drawable: Int = R.drawable.banner_january_bts_2025,
        @StringRes val title: Int = R.string.freemium_banner_title_january_bts_2025,
        @StringRes val message: Int = R.string.freemium_banner_message_january_bts_2025,
    ) : PaywallDialogSettings() {
        companion object {
            /**
             * Only OUTSIDE yields Default. BEFORE, DAY and AFTER all give the same Promotional()
             * instance values.
             */
            fun settingsFromPeriod(period: PromotionController.PromotionalPeriod): PaywallDialogSettings =
                if (period == PromotionController.PromotionalPeriod.OUTSIDE) Default else Promotional()
        }
    }
}
