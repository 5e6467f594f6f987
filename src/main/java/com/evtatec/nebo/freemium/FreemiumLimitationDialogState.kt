package com.evtatec.nebo.freemium

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable

/**
 * Defaults describe a hidden dialog with no trigger, preset to the convert title, text and sync
 * image.
 */
@Immutable
data class FreemiumLimitationDialogState(
    val trigger: FreemiumLimitationTrigger = FreemiumLimitationTrigger.TRIGGER_NONE,
    val isDialogVisible: Boolean = false,
    @DrawableRes val drawableResId: Int = R.drawable.freemium_limitation_sync,
    @StringRes val titleResId: Int = R.string.freemium_limitation_dialog_convert_title,
    @StringRes val textResId: Int = R.string.freemium_limitation_dialog_convert_text,
)
