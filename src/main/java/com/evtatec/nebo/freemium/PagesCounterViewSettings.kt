/*
 * Describes how the pages counter view is styled: either the plain Default object or a Promotional
 * set of style, color, drawable and string resource ids. Both variants are Parcelable through
 * Parcelize, so a chosen setting can be passed in a Bundle, and settingsFromPeriod picks the
 * variant from a promotional period.
 */
package com.evtatec.nebo.freemium

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.evtatec.nebo.R
import kotlinx.parcelize.Parcelize

sealed class PagesCounterViewSettings(): Parcelable {

    @Parcelize
    data object Default: PagesCounterViewSettings()

    @Parcelize
    data class Promotional(
        val period: PromotionController.PromotionalPeriod = PromotionController.PromotionalPeriod.BEFORE,
        @StyleRes val bannerStyle: Int = R.style.PromotionalBanner_Banner,
        @StyleRes val titleStyle: Int = R.style.PromotionalBanner_Title,
        @StyleRes val descriptionStyle: Int = R.style.PromotionalBanner_Description,
        @StyleRes val captionStyle: Int = R.style.PromotionalBanner_Caption,
        @StyleRes val buttonTextAppearance: Int = R.style.PromotionalBanner_Button,
        @ColorRes val buttonBackground: Int = android.R.color.white,
        @DrawableRes val drawable: Int = R.drawable.banner_january_bts_2025,
        @StringRes val title: Int = R.string.freemium_banner_title_january_bts_2025,
        @StringRes val message: Int = R.string.freemium_banner_message_january_bts_2025,
    ): PagesCounterViewSettings() {
        companion object {

            /**
             * BEFORE, DAY and AFTER each return Promotional() built from its defaults alone, so
             * its period field stays BEFORE whichever of them was passed; any other period yields
             * Default.
             */
            fun settingsFromPeriod(period: PromotionController.PromotionalPeriod): PagesCounterViewSettings {
                return when(period) {
                    PromotionController.PromotionalPeriod.BEFORE,
                    PromotionController.PromotionalPeriod.DAY,
                    PromotionController.PromotionalPeriod.AFTER -> Promotional()
                    else -> Default
                }
            }
        }
    }
}
