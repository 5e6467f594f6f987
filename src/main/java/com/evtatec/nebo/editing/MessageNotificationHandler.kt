/*
 * Listens to a PageController's gesture, message and reflow callbacks and turns them into
 * notifications for the user. String resource ids go to message, some MessageIdentifier values go
 * to messageIdentifier, and the rest are written to the logger. bind registers the three listener
 * fields on a new PageController reference and stores it; unbind removes the same listeners and
 * deletes that reference, so each bind is paired with one unbind. Values are posted rather than
 * set, so observers receive them later on the main thread.
 */
package com.evtatec.nebo.editing

import android.content.res.Resources
import androidx.annotation.StringRes
import com.evtatec.android.utils.SingleLiveEvent
import com.evtatec.atk.core.Extent
import com.evtatec.atk.core.IMessageListener
import com.evtatec.atk.core.MessageIdentifier
import com.evtatec.atk.core.MessageKey
import com.evtatec.atk.core.PendingStroke
import com.evtatec.atk.core.SWIGVectorPendingStroke
import com.evtatec.nebo.R
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.logAction
import com.evtatec.snt.core.GestureResult
import com.evtatec.snt.core.IGesturesNotificationListener
import com.evtatec.snt.core.InkRejected
import com.evtatec.snt.core.PageController

internal class MessageNotificationHandler(private val logger: TechnicalLogger? = null) {

    /**
     * Carries string resource ids. One ink-rejection case can post Resources.ID_NULL, which is 0.
     */
    internal val message = SingleLiveEvent<Int>()
    /**
     * Carries identifiers that are forwarded untranslated, such as the snapping and page-item
     * limit events, leaving their wording to the observer.
     */
    internal val messageIdentifier = SingleLiveEvent<MessageIdentifier>()

    private var pageController: PageController? = null

    /**
     * Kept as a field so the same instance passed to add in bind is passed to remove in unbind.
     * APPLIED shows nothing, and any result not listed falls back to the generic unable-to-apply
     * string.
     */
    private val gesturesNotifListenerRef = IGesturesNotificationListener { gestureResult ->
        when (gestureResult) {
            GestureResult.NO_WORDS_TO_JOIN -> pushMessage(R.string.gesture_notification_no_words_to_join)

            GestureResult.CANNOT_MOVE_ABOVE_FIRSTLINE -> pushMessage(R.string.gesture_notification_no_line_above)

            GestureResult.APPLIED -> {}
            else -> {
                pushMessage(R.string.gesture_notification_unable_to_apply)
            }
        }
    }

    /**
     * The text-based overload only logs. The identifier-based overload chooses between posting a
     * string, posting the raw identifier or writing a log line, and the page-item limit
     * identifiers are both posted and traced.
     */
    private val messageListenerRef = object : IMessageListener {
        override fun notify(
            key: String,
            message: List<String>,
            activeArea: String,
            blockType: String,
            contentType: String
        ) {
            logTraceInternalNotification(key, message, activeArea, blockType, contentType)
        }

        override fun notify(
            key: String, messageId: MessageIdentifier,
            activeArea: String, blockType: String, contentType: String
        ) {
            when (messageId) {
                MessageIdentifier.UNABLE_TO_MIX_LANGUAGE -> pushMessage(R.string.unable_to_mix_language)
                MessageIdentifier.SMART_PEN_AUTO_ACTIVATION ->
                    pushMessage(R.string.interaction_banner_pen_detection)
                MessageIdentifier.PAGE_ITEM_SOFT_LIMIT_REACHED,
                MessageIdentifier.PAGE_ITEM_HARD_LIMIT_REACHED,
                MessageIdentifier.PAGE_ITEM_LIMIT_OK,
                MessageIdentifier.LIMIT_EXCEEDED,
                MessageIdentifier.SNAPPING_ROTATION,
                MessageIdentifier.SNAPPING_ALIGNMENT,
                MessageIdentifier.SNAPPING_CONNECTION -> pushMessage(messageId)
                else -> logTraceInternalNotification(
                    key,
                    arrayListOf(messageId.name),
                    activeArea,
                    blockType,
                    contentType
                )
            }
            // Second pass: the three page-item limit identifiers, already posted above, are also
            // logged under MessageKey.TRACE. For example, a soft-limit event becomes the trace
            // text PAGE_ITEM_SOFT_LIMIT_REACHED <activeArea> <blockType>.
            when (messageId) {
                MessageIdentifier.PAGE_ITEM_SOFT_LIMIT_REACHED,
                MessageIdentifier.PAGE_ITEM_HARD_LIMIT_REACHED,
                MessageIdentifier.PAGE_ITEM_LIMIT_OK -> logTraceInternalNotification(
                    MessageKey.TRACE,
                    arrayListOf(messageId.name, activeArea, blockType),
                    activeArea,
                    blockType,
                    contentType
                )
                else -> {
                }
            }
        }
    }

    private val reflowListenerRef = object : ReflowListenerAdapter() {
        // strokes is deleted in finally, even if onInkRejected throws. delete() exists only on the
        // SWIG vector type, so other list types are left alone.
        override fun reflowInkRejected(causes: Int, strokes: MutableList<PendingStroke>) {
            try {
                onInkRejected(causes)
            } finally {
                if (strokes is SWIGVectorPendingStroke) {
                    strokes.delete()
                }
            }
        }

        override fun reflowTypesetRejected(boxesId: MutableList<String>) {
            pushMessage(R.string.notification_typeset_rejected)
        }

        // docExtent may be null. When present it is deleted after the message is posted, and also
        // when posting throws.
        override fun reflowInsertRejected(docExtent: Extent?) {
            try {
                pushMessage(R.string.notification_insert_rejected)
            } finally {
                docExtent?.delete()
            }
        }
    }

    /**
     * Bitwise test. Infix and binds tighter than !=, so this reads (cause and flag) != 0 and is
     * true when the flag's bit is set in cause.
     */
    private fun hasCause(cause: Int, inkRejected: InkRejected) = (cause and inkRejected.swigValue() != 0)

    /**
     * When several bits are set, only the first match in this chain is posted. For example, causes
     * carrying both INK_TOO_LONG and INK_TOO_BIG shows only the too-long message, and a value
     * equal to NONE posts nothing.
     */
    private fun onInkRejected(causes: Int) {
        if (causes != InkRejected.NONE.swigValue()) {
            val stringResource = if (hasCause(causes, InkRejected.INK_SLICE)) {
                com.evtatec.nebo.draft.videotutorial.R.string.tutorial_freeform_section_board_step1_body
            } else if (hasCause(causes, InkRejected.INK_TOO_LONG)) {
                R.string.ink_rejected_too_long
            } else if (hasCause(causes, InkRejected.INK_TOO_SMALL)) {
                R.string.ink_rejected_too_small
            } else if (hasCause(causes, InkRejected.INK_TOO_BIG)) {
                R.string.ink_rejected_too_big
            } else if (hasCause(causes, InkRejected.INK_ABOVE_FIRST_LINE)) {
                R.string.ink_rejected_above_first_line
            } else if (hasCause(causes, InkRejected.INK_SMALL_TYPESET)) {
                // The wording depends on whether the bound controller has active pen enabled. When
                // nothing is bound, Resources.ID_NULL is posted.
                pageController?.let {
                    if (it.isActivePenEnabled) {
                        R.string.ink_rejected_small_typeset_active_pen
                    } else {
                        R.string.ink_rejected_small_typeset_capacitive_input
                    }
                } ?: Resources.ID_NULL
            } else if (hasCause(causes, InkRejected.INK_ACTIVE_BLOCK)) {
                R.string.ink_rejected_active_block
            } else if (hasCause(causes, InkRejected.INK_MERGE)) {
                R.string.ink_rejected_merge
            } else if (hasCause(causes, InkRejected.INK_BEFORE_FIRST_COLUMN)) {
                R.string.ink_rejected_before_first_column
            } else if (hasCause(causes, InkRejected.INK_OUT_OF_PAGE)) {
                R.string.ink_rejected_out_of_page
            } else {
                R.string.ink_rejected_unknown
            }
            pushMessage(stringResource)
        }
    }

    private fun pushMessage(@StringRes message: Int) {
        this.message.postValue(message)
    }

    private fun pushMessage(messageId: MessageIdentifier) {
        this.messageIdentifier.postValue(messageId)
    }

    /**
     * Trace keys go to logTrace with just the joined text and stop there. Other keys go through
     * logAction, with the key in the action name and the area, block and content types appended.
     * Parts are joined with spaces, so ["a", "b"] gives "a b".
     */
    private fun logTraceInternalNotification(
        key: String, message: List<String>,
        activeArea: String, blockType: String, contentType: String
    ) {
        val content = message.joinToString(" ")
        if (key == MessageKey.TRACE) {
            logger?.logTrace(
                "[ EditingActivity]" +
                        " $content"
            )
            return
        }

        logger.logAction("EditingActivity", "Notif[$key]") {
            "$content (activeArea=$activeArea, blockType=$blockType, contentType=$contentType)"
        }
    }

    fun bind(pageController: PageController) {
        // The handler owns this new reference and later deletes it in unbind; it never deletes the
        // object passed in.
        val pageControllerWithRef = PageController.newRef(pageController)
        with(pageControllerWithRef) {
            addGesturesNotificationListener(gesturesNotifListenerRef)
            addMessageListener(messageListenerRef)
            addReflowSessionListener(reflowListenerRef)
        }
        // Only one reference is held at a time, so call unbind before binding to another
        // controller.
        this.pageController = pageControllerWithRef
    }

    /**
     * When nothing is bound this only clears the field, so a repeated call has no further effect.
     */
    fun unbind() {
        pageController?.let {
            it.removeGesturesNotificationListener(gesturesNotifListenerRef)
            it.removeMessageListener(messageListenerRef)
            it.removeReflowSessionListener(reflowListenerRef)
            it.delete()
        }
        pageController = null
    }
}
