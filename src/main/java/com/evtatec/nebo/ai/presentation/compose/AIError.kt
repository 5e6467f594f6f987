package com.evtatec.nebo.ai.presentation.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.evtatec.nebo.ai.R

/**
 * Sealed class hierarchy for AI errors.
 */
sealed class AIError private constructor(
    @param:StringRes val errorTitle: Int,
    @param:StringRes val errorDescription: Int,
    @param:DrawableRes val errorImage: Int = NO_DRAWABLE
) {
    /**
     * Android never assigns 0 to a resource, so this value marks "no image". Every error below
     * keeps it, so each one sets a title and description but no image.
     */
    companion object {
        // Empty drawable id
        private const val NO_DRAWABLE = 0
    }

    /** Network connection error */
    data object NetworkError : AIError(
        R.string.ai_no_network_title,
        R.string.ai_no_network_description
    )

    /** Server error */
    data object ServerError : AIError(
        R.string.ai_server_error_title,
        R.string.ai_server_error_description
    )

    /** Not enough text */
    data object NotEnoughText : AIError(
        R.string.ai_not_enough_text_title,
        R.string.ai_not_enough_text_description
    )

    /** Quota exceeded error */
    data object QuotaError : AIError(
        R.string.ai_quota_exceeded_title,
        R.string.ai_quota_exceeded_description
    )

    /** Text exceeds AI context limits */
    data object ContextLimit : AIError(
        R.string.ai_context_limit_title,
        R.string.ai_context_limit_description
    )
}
