/*
 * Models a message banner with up to two text-labelled Runnable actions, an optional drawable and
 * a priority. The sealed base holds every field, and each nested subclass only forwards its
 * arguments while fixing priority to one Priority value. So the concrete class chosen decides the
 * priority. Whether the banner can be closed is worked out once from its type when it is
 * constructed.
 */
package com.evtatec.nebo.banner

import androidx.annotation.DrawableRes

sealed class Banner(
    val id: String,
    val message: CharSequence,
    val type: Type = Type.PERMANENT,
    val actionText: String? = null,
    val action: Runnable? = null,
    val secondaryActionText: String? = null,
    val secondaryAction: Runnable? = null,
    @DrawableRes val messageDrawable: Int = NO_DRAWABLE,
    val priority: Priority = Priority.FEEDBACK,
    val blackListOnActionClicked: Boolean = true

) {

    companion object {
        /**
         * Zero marks that no icon is set, because Android never assigns resource id 0.
         */
        @DrawableRes
        private const val NO_DRAWABLE = 0
    }
    /**
     * Evaluated once at construction: only PERMANENT_FORCED makes this false, and PERMANENT or any
     * other type gives true.
     */
    val isCloseable: Boolean = type != Type.PERMANENT_FORCED

    class ForbiddenBanner @JvmOverloads constructor(
        id: String,
        message: CharSequence,
        type: Type = Type.PERMANENT,
        actionText: String? = null,
        action: Runnable? = null,
        secondaryActionText: String? = null,
        secondaryAction: Runnable? = null,
        @DrawableRes messageDrawable: Int = NO_DRAWABLE
    ) : Banner(
        id,
        message,
        type,
        actionText,
        action,
        secondaryActionText,
        secondaryAction,
        messageDrawable,
        Priority.FORBIDDEN
    )

    /**
     * Fixes priority to CORRUPTED and passes every other argument through unchanged, with
     * blackListOnActionClicked defaulting to true.
     */
    class CorruptedBanner @JvmOverloads constructor(
        id: String,
        message: CharSequence,
        type: Type = Type.PERMANENT,
        actionText: String? = null,
        action: Runnable? = null,
        secondaryActionText: String? = null,
        secondaryAction: Runnable? = null,
        blackListOnActionClicked: Boolean = true,
        @DrawableRes messageDrawable: Int = NO_DRAWABLE
    ) : Banner(
        id,
        message,
        type,
        actionText,
        action,
        secondaryActionText,
        secondaryAction,
        messageDrawable,
        Priority.CORRUPTED,
        blackListOnActionClicked

    )

    /**
     * Fixes priority to FEEDBACK, the same value the base constructor uses by default.
     */
    class FeedbackBanner @JvmOverloads constructor(
        id: String,
        message: CharSequence,
        type: Type = Type.PERMANENT,
        actionText: String? = null,
        action: Runnable? = null,
        secondaryActionText: String? = null,
        secondaryAction: Runnable? = null,
        blackListOnActionClicked: Boolean = true,
        @DrawableRes messageDrawable: Int = NO_DRAWABLE
    ) : Banner(
        id,
        message,
        type,
        actionText,
        action,
        secondaryActionText,
        secondaryAction,
        messageDrawable,
        Priority.FEEDBACK,
        blackListOnActionClicked

    )

    /**
     * Fixes priority to WARNING; its parameter order matches CorruptedBanner, so the Java
     * overloads line up.
     */
    class WarningBanner @JvmOverloads constructor(
        id: String,
        message: CharSequence,
        type: Type = Type.PERMANENT,
        actionText: String? = null,
        action: Runnable? = null,
        secondaryActionText: String? = null,
        secondaryAction: Runnable? = null,
        blackListOnActionClicked: Boolean = true,
        @DrawableRes messageDrawable: Int = NO_DRAWABLE
    ) : Banner(
        id,
        message,
        type,
        actionText,
        action,
        secondaryActionText,
        secondaryAction,
        messageDrawable,
        Priority.WARNING,
        blackListOnActionClicked
    )

    /**
     * Fixes priority to MARKETING; if no action is given, actionText and action both stay null.
     */
    class MarketingBanner @JvmOverloads constructor(
        id: String,
        message: CharSequence,
        type: Type = Type.PERMANENT,
        actionText: String? = null,
        action: Runnable? = null,
        secondaryActionText: String? = null,
        secondaryAction: Runnable? = null,
        blackListOnActionClicked: Boolean = true,
        @DrawableRes messageDrawable: Int = NO_DRAWABLE
    ) : Banner(
        id,
        message,
        type,
        actionText,
        action,
        secondaryActionText,
        secondaryAction,
        messageDrawable,
        Priority.MARKETING,
        blackListOnActionClicked
    )
}
