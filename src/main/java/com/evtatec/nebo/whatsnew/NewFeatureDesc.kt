/*
 * Holds the resource IDs for one new feature's title, description and icon.
 */
package com.evtatec.nebo.whatsnew

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class NewFeatureDesc(@StringRes val titleRes: Int, @StringRes val descriptionRes: Int, @DrawableRes val iconRes: Int)
