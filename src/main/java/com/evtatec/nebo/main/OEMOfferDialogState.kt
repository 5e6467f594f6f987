/*
 * Immutable UI state for an OEM offer dialog; the defaults describe a hidden dialog with zero
 * resource ids.
 */
package com.evtatec.nebo.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class OEMOfferDialogState(
   val show: Boolean = false,
   @param:DrawableRes val illustration: Int = 0,
   @param:StringRes val title: Int = 0,
   @param:StringRes val message: Int = 0
)
