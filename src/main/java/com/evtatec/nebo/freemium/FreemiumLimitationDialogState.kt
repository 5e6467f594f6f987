package com.evtatec.nebo.freemium

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable

/**
 * Models the limitation dialog as one immutable value: which trigger opened it, whether it shows,
 * and which image, title and message resources it uses. The defaults give a hidden dialog with
 * TRIGGER_NONE, so a new state is a copy with fields changed.
 */
@Immutable
data class FreemiumLimitationDialogState(
    val trigger: FreemiumLimitationTrigger = FreemiumLimitationTrigger.TRIGGER_NONE,
    val isVisible: Boolean = false,
    @DrawableRes val imageDrawableId: Int = R.drawable.freemium_limitation_sync,
    @StringRes val titleStringResId: Int = R.string.freemium_limitation_dialog_convert_title,
    @StringRes val messageStringResId: Int = R.string.freemium_limitation_dialog_convert_text,
)
