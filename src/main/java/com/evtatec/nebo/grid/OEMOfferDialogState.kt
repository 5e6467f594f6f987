/*
 * Dialog state holding resource ids; a zero id is not a valid resource.
 */
package com.evtatec.nebo.grid

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class OEMOfferDialogState(
    val show: Boolean = false,
    @DrawableRes val illustration: Int = 0,
    @StringRes val title: Int = 0,
    @StringRes val message: Int = 0
)
