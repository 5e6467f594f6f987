/*
 * Shows one floating contextual menu for an editing view, fed from two sources: a text selection
 * (rectangle, range and text) and a list of native action-menu entries with their anchor point and
 * callback. updateActionMenu stores entries from any thread, and the overload taking a
 * ViewTransform builds menu items from them. Clicks map back to ActionMenuEntry values and become
 * triggerActionAt calls. The selection overload without a transform posts to the main thread and
 * forwards every menu call to an externally set ContextualMenu.Callback. A single background
 * executor deletes native callbacks and runs triggered actions, and a retention policy can hide
 * the menu while keeping its entries.
 */
package com.evtatec.nebo.editing.impl.ui

import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import com.evtatec.android.utils.ContextualMenu
import com.evtatec.android.utils.startContextualMenu
import com.evtatec.atk.core.IntInterval
import com.evtatec.atk.core.Point
import com.evtatec.atk.core.ViewTransform
import com.evtatec.atk.ui.ActionMenuCallback
import com.evtatec.atk.ui.ActionMenuEntry
import com.evtatec.nebo.ai.domain.AIActionMenuHandler
import com.evtatec.nebo.editing.impl.ActionMenuMapping
import com.evtatec.nebo.log.TechnicalLogger
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class ContextualMenuManager {

    companion object {
        private const val TAG = "ContextualMenuManager"
        private const val DBG = false
    }

    /**
     * Asked when an empty action list arrives and again when a selection menu is shown; returning
     * true keeps the entries and only finishes the visible menu.
     */
    fun interface ActionMenuRetentionPolicy {
        fun shouldRetainActionMenu(): Boolean
    }

    /**
     * Bound to the main looper; used for posted menu creation, closing from other threads and the
     * delayed hide runnable.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One worker thread, so callback deletions and triggered actions run in the order they were
     * submitted, never on the main thread.
     */
    private val backgroundThreadExecutor: Executor = Executors.newSingleThreadExecutor()
    /**
     * At most one menu is held; it is cleared by finishContextualMenu or by
     * onDestroyContextualMenu when the destroyed menu is this one.
     */
    @JvmField internal var contextualMenu: ContextualMenu? = null
    /**
     * Written by updateActionMenu, possibly off the main thread, and read in
     * onPrepareContextualMenu; both sides lock on the list itself.
     */
    private val actionMenuEntries: MutableList<ActionMenuEntry> = ArrayList()

    /**
     * The selection snapshot; posted menu creation compares against it and drops the post if a
     * later call replaced it.
     */
    private var offsetSelectionRect: RectF? = null
    private var selectionRange: IntInterval? = null
    private var text: String? = null

    /**
     * Subtracted from transformed coordinates in onGetContentRect.
     */
    private var verticalScrollPos: Int = 0
    private var horizontalScrollPos: Int = 0
    /**
     * A reference owned by this manager via ViewTransform.newRef; deleted when replaced or on
     * reset.
     */
    private var viewTransform: ViewTransform? = null

    private var actionMenuPoint: Point? = null
    private var actionMenuCallback: ActionMenuCallback? = null
    /**
     * Set when an empty action list arrived but the policy kept the entries; the menu's content
     * rect then comes from contextualMenuCallback.
     */
    private var actionMenuRetained: Boolean = false

    private var logger: TechnicalLogger? = null
    private var localActionMenuHandler: LocalActionMenuHandler? = null
    private var aiActionMenuHandler: AIActionMenuHandler? = null
    private var actionMenuRetentionPolicy: ActionMenuRetentionPolicy? = null
    private var contextualMenuCallback: ContextualMenu.Callback? = null

    fun getLogger(): TechnicalLogger? = logger

    fun setLogger(logger: TechnicalLogger?) {
        this.logger = logger
    }

    fun getActionMenuRetentionPolicy(): ActionMenuRetentionPolicy? = actionMenuRetentionPolicy

    fun setActionMenuRetentionPolicy(policy: ActionMenuRetentionPolicy?) {
        this.actionMenuRetentionPolicy = policy
    }

    fun setContextualMenuCallback(callback: ContextualMenu.Callback?) {
        this.contextualMenuCallback = callback
    }

    fun setAIActionMenuHandler(handler: AIActionMenuHandler?) {
        this.aiActionMenuHandler = handler
    }

    fun setLocalActionMenuHandler(handler: LocalActionMenuHandler?) {
        this.localActionMenuHandler = handler
    }

    private fun logAction(action: ActionMenuEntry?) {
        if (action == null) return
        logger?.let { log ->
            log.logTrace("[$TAG] ${action.name}")
        }
    }

    /**
     * Sends CLOSE at a default Point() rather than the stored anchor; does nothing when no
     * callback is stored.
     */
    fun requestActionMenuDismiss() {
        actionMenuCallback?.let { callback ->
            logAction(ActionMenuEntry.CLOSE)
            callback.triggerActionAt(ActionMenuEntry.CLOSE, Point())
        }
    }

    /**
     * Clears the selection snapshot before finishing, so hasSelection() is false afterwards; the
     * result tells whether a menu was open.
     */
    fun finishContextualMenu(): Boolean {
        if (contextualMenu != null) {
            offsetSelectionRect = null
            selectionRange = null
            text = null
            contextualMenu!!.finish()
            contextualMenu = null
            return true
        }
        return false
    }

    /**
     * Full teardown: menu, entries, retained flag, transform and native callback are all dropped.
     */
    fun resetActionContextualMenuState() {
        finishContextualMenu()
        actionMenuEntries.clear()
        actionMenuRetained = false
        // The transform is deleted before its reference is dropped. The callback is deleted on the
        // background executor, so the main thread never waits for an action still triggering it.
        if (viewTransform != null) {
            viewTransform?.delete()
        }
        viewTransform = null
        val callbackToDelete = actionMenuCallback
        if (callbackToDelete != null) {
            backgroundThreadExecutor.execute { callbackToDelete.delete() }
        }
        actionMenuCallback = null
    }

    /**
     * A non-empty list is only stored, with no show or invalidate; the menu picks it up at its
     * next onPrepareContextualMenu. A null or empty list closes, hopping to the main thread if
     * needed.
     */
    fun updateActionMenu(actions: List<ActionMenuEntry>?, inputPoint: Point?, callback: ActionMenuCallback?) {
        if (actions.isNullOrEmpty()) {
            if (Looper.getMainLooper().isCurrentThread) {
                closeActionContextualMenu()
            } else {
                handler.post { closeActionContextualMenu() }
            }
        } else {
            actionMenuRetained = false
            actionMenuPoint = inputPoint
            actionMenuCallback = callback
            synchronized(actionMenuEntries) {
                actionMenuEntries.clear()
                actionMenuEntries.addAll(actions)
            }
        }
    }

    private fun closeActionContextualMenu() {
        val policy: ActionMenuRetentionPolicy? = actionMenuRetentionPolicy
        // With the policy returning true and stored entries, only the visible menu goes; entries,
        // callback, point and transform stay. Otherwise, or when no entries are stored, everything
        // is reset.
        if (policy?.shouldRetainActionMenu() == true && actionMenuEntries.isNotEmpty()) {
            actionMenuRetained = true
            finishContextualMenu()
        } else {
            resetActionContextualMenuState()
        }
    }

    fun showContextualMenu(view: View?, selectionRect: RectF, range: IntInterval, selectedText: String) {
        // A retained menu is discarded once the policy stops asking for retention.
        if (actionMenuRetained && actionMenuRetentionPolicy?.shouldRetainActionMenu() != true) {
            resetActionContextualMenuState()
        }

        offsetSelectionRect = selectionRect
        selectionRange = range
        text = selectedText

        // A transform left by an earlier action-menu show means the action-menu overload is used
        // directly, without posting.
        if (viewTransform != null && view != null) {
            showContextualMenu(view, viewTransform!!)
        } else {
            // Deferred to the main thread; the arguments are captured now and checked against the
            // fields when the post runs.
            handler.post {
                // Only proceed if the selection did not change since the post
                if (selectionRect == offsetSelectionRect && range.begin == selectionRange?.begin &&
                        range.end == selectionRange?.end && selectedText == text) {
                    // An existing menu is refreshed instead of recreated.
                    if (contextualMenu == null) {
                        if (view != null && contextualMenuCallback != null) {
                            // Each override reads contextualMenuCallback at call time, so a
                            // callback set later takes effect; with none set, the boolean calls
                            // return false.
                            contextualMenu = view.startContextualMenu(object : ContextualMenu.Callback {
                                    override fun onCreateContextualMenu(
                                        contextualMenu: ContextualMenu,
                                        menu: Menu
                                    ): Boolean {
                                        return contextualMenuCallback?.onCreateContextualMenu(
                                            contextualMenu, menu
                                        ) ?: false
                                    }

                                    override fun onPrepareContextualMenu(
                                        contextualMenu: ContextualMenu,
                                        menu: Menu
                                    ): Boolean {
                                        return contextualMenuCallback?.onPrepareContextualMenu(
                                            contextualMenu, menu
                                        ) ?: false
                                    }

                                    override fun onContextualMenuItemClicked(
                                        contextualMenu: ContextualMenu,
                                        item: MenuItem
                                    ): Boolean {
                                        return contextualMenuCallback?.onContextualMenuItemClicked(
                                            contextualMenu, item
                                        ) ?: false
                                    }

                                    override fun onContextualActionRequested(
                                        action: () -> Unit,
                                        userData: Any?
                                    ): Boolean {
                                        return contextualMenuCallback?.onContextualActionRequested(
                                            action, userData
                                        ) ?: false
                                    }

                                    override fun onDestroyContextualMenu(
                                        menu: ContextualMenu
                                    ) {
                                        contextualMenuCallback?.onDestroyContextualMenu(menu)
                                        // Here contextualMenu is the manager's field, because the
                                        // parameter is named menu; only the menu this manager
                                        // holds clears the field.
                                        if (menu === contextualMenu) {
                                            contextualMenu = null
                                        }
                                    }

                                    override fun onGetContentRect(
                                        contextualMenu: ContextualMenu,
                                        view: View,
                                        outRect: Rect
                                    ) {
                                        contextualMenuCallback?.onGetContentRect(
                                            contextualMenu, view, outRect
                                        )
                                    }
                                })
                        }
                    } else {
                        showFloatingToolbar()
                        contextualMenu?.invalidateContentRect()
                    }
                }
            }
        }
    }

    /**
     * Hides the menu with a zero duration when it runs.
     */
    private val showFloatingToolbar = Runnable {
        contextualMenu?.hide(0L)
    }

    private fun showFloatingToolbar() {
        if (contextualMenu != null) {
            val doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout()
            // Removing the pending runnable first makes repeated calls restart the double-tap
            // delay instead of queueing several hides.
            handler.removeCallbacks(showFloatingToolbar)
            handler.postDelayed(showFloatingToolbar, doubleTapTimeout.toLong())
            contextualMenu!!.invalidate()
        }
    }

    /**
     * True for any stored rectangle, including one of zero size.
     */
    fun hasSelection(): Boolean = offsetSelectionRect != null

    fun hasValidSelection(): Boolean {
        val rect = offsetSelectionRect
        // False only for a non-null rect whose width and height are both zero; a null rect gives
        // true. A 10×0 rect is valid.
        return !(rect?.width() == 0f && rect?.height() == 0f)
    }

    /**
     * Cuts the range out of the stored text: text "hello world" with range 6..11 gives "world".
     * The range must lie within the text, since substring throws otherwise.
     */
    fun getTextSelection(): String? = if (hasValidSelection() && selectionRange != null && text != null)
        text!!.substring(selectionRange!!.begin, selectionRange!!.end)
    else null

    fun getOffsetSelectionRect(): RectF? = offsetSelectionRect

    fun getText(): String? = text

    /**
     * Unlike showContextualMenu, it accepts nulls, does no stale check and creates nothing; it
     * only refreshes an open menu.
     */
    fun invalidateContextualMenu(selectionRect: RectF?, range: IntInterval?, selectedText: String?) {
        offsetSelectionRect = selectionRect
        selectionRange = range
        text = selectedText
        contextualMenu?.invalidateContentRect()
        contextualMenu?.invalidate()
    }

    fun showContextualMenu(view: View, transform: ViewTransform) {
        // The new reference is taken before the old one is deleted, so passing the currently held
        // transform again stays valid.
        val previousTransform = viewTransform
        viewTransform = ViewTransform.newRef(transform)
        previousTransform?.delete()
        if (contextualMenu == null) {
            contextualMenu = view.startContextualMenu(object : ContextualMenu.Callback {
                    // Items are added in onPrepareContextualMenu, not here.
                    override fun onCreateContextualMenu(contextualMenu: ContextualMenu, menu: Menu): Boolean = true

                    override fun onPrepareContextualMenu(contextualMenu: ContextualMenu, menu: Menu): Boolean {
                        menu.clear()
                        // A copy is taken under the lock so a concurrent updateActionMenu cannot
                        // change the list during iteration.
                        val entries = synchronized(actionMenuEntries) { ArrayList(actionMenuEntries) }
                        for ((index, action) in entries.withIndex()) {
                            // The entry's swig value indexes both mapping tables; a 0 for id or
                            // label means unmapped, and the entry is skipped with a trace. Items
                            // are ordered by list index.
                            val actionIdx: Int = action.swigValue()
                            val actionId = ActionMenuMapping.ACTION_MENU_IDS.get(actionIdx)
                            val labelId = ActionMenuMapping.ACTION_MENU_LABELS.get(actionIdx)

                            if (actionId == 0 || labelId == 0) {
                                logger?.logTrace("Action not supported ${action.name}")
                            } else {
                                menu.add(0, actionId, index, labelId)
                            }
                        }
                        logger?.logTrace(String.format("[%s] %s: %s", TAG, "Prepare lasso selection contextual menu", entries))
                        return true
                    }

                    override fun onDestroyContextualMenu(menu: ContextualMenu) {
                        if (menu === this@ContextualMenuManager.contextualMenu) {
                            this@ContextualMenuManager.contextualMenu = null
                        }
                    }

                    override fun onContextualMenuItemClicked(menu: ContextualMenu, item: MenuItem): Boolean {
                        val actionMenuCallback = this@ContextualMenuManager.actionMenuCallback
                        val actionMenuPoint = this@ContextualMenuManager.actionMenuPoint
                        if (actionMenuCallback != null && actionMenuPoint != null) {
                            // Reverse lookup: item id to its index in ACTION_MENU_IDS, then the
                            // key at that index is the swig value of the entry. An unknown id
                            // yields a null entry, which reaches the else branch.
                            val actionIndex: Int = ActionMenuMapping.ACTION_MENU_IDS.indexOfValue(item.itemId)
                            val actionId: Int = if (actionIndex != -1) ActionMenuMapping.ACTION_MENU_IDS.keyAt(actionIndex) else -1
                            val nativeEntry: ActionMenuEntry? =
                                if (actionId != -1) ActionMenuEntry.swigToEnum(actionId) else null

                            when (nativeEntry) {
                                // Closes the native action menu, then lets the external callback
                                // handle the click itself.
                                ActionMenuEntry.ADD_OBJECT -> {
                                    logAction(ActionMenuEntry.CLOSE)
                                    actionMenuCallback.triggerActionAt(ActionMenuEntry.CLOSE, actionMenuPoint)
                                    contextualMenuCallback?.onContextualMenuItemClicked(menu, item)
                                }
                                // The AI entries close the native menu and hand a lambda to the
                                // external callback, with the entry as userData; that callback
                                // decides when the handler runs.
                                ActionMenuEntry.AI_SUMMARIZE -> {
                                    logAction(ActionMenuEntry.CLOSE)
                                    actionMenuCallback.triggerActionAt(ActionMenuEntry.CLOSE, actionMenuPoint)
                                    contextualMenuCallback?.onContextualActionRequested({
                                        aiActionMenuHandler?.summarizeText()
                                    }, nativeEntry)
                                }
                                ActionMenuEntry.AI_EXPLAIN -> {
                                    logAction(ActionMenuEntry.CLOSE)
                                    actionMenuCallback.triggerActionAt(ActionMenuEntry.CLOSE, actionMenuPoint)
                                    contextualMenuCallback?.onContextualActionRequested({
                                        aiActionMenuHandler?.explainText()
                                    }, nativeEntry)
                                }
                                ActionMenuEntry.AI_QUIZ -> {
                                    logAction(ActionMenuEntry.CLOSE)
                                    actionMenuCallback.triggerActionAt(ActionMenuEntry.CLOSE, actionMenuPoint)
                                    contextualMenuCallback?.onContextualActionRequested({
                                        aiActionMenuHandler?.quiz()
                                    }, nativeEntry)
                                }
                                // The local handler crops before CLOSE is sent, with the same
                                // anchor point.
                                ActionMenuEntry.CROP -> {
                                    localActionMenuHandler?.cropImage(actionMenuPoint)
                                    logAction(ActionMenuEntry.CLOSE)
                                    actionMenuCallback.triggerActionAt(ActionMenuEntry.CLOSE, actionMenuPoint)
                                }
                                else -> {
                                    // The menu is finished at once on the current thread; the
                                    // action is requested on the worker. Without an external
                                    // callback, nothing is triggered, and exceptions are only
                                    // logged.
                                    logAction(nativeEntry)
                                    this@ContextualMenuManager.finishContextualMenu()

                                    backgroundThreadExecutor.execute {
                                        try {
                                            contextualMenuCallback?.onContextualActionRequested({
                                                // The action may run later on another thread; delete() is synchronized on
                                                // the callback, so it waits for a running trigger, and a deleted callback
                                                // (pointer 0) is skipped.
                                                synchronized(actionMenuCallback) {
                                                    // A pointer of 0 means delete() already ran on this
                                                    // callback.
                                                    if (ActionMenuCallback.getCPtr(actionMenuCallback) != 0L) {
                                                        actionMenuCallback.triggerActionAt(nativeEntry, actionMenuPoint)
                                                    }
                                                }
                                            }, nativeEntry)
                                        } catch (e: Exception) {
                                            Log.e(TAG, "Trigger contextual menu action $nativeEntry", e)
                                        }
                                    }
                                }
                            }
                        }
                        // Reports the click as handled even when no callback or anchor point is
                        // stored.
                        return true
                    }

                    // This menu does not accept contextual action requests.
                    override fun onContextualActionRequested(action: () -> Unit, userData: Any?): Boolean = false

                    override fun onGetContentRect(contextualMenu: ContextualMenu, view: View, outRect: Rect) {
                        // A retained menu is positioned by the external callback, since the native
                        // anchor may no longer apply.
                        if (actionMenuRetained) {
                            contextualMenuCallback?.onGetContentRect(contextualMenu, view, outRect)
                        } else if (viewTransform != null && actionMenuPoint != null) {
                            val tx = viewTransform!!
                            val offset = 5f

                            val viewX = tx.mapX(actionMenuPoint!!.x) - horizontalScrollPos
                            // Example: mapX(point) 200 with horizontal scroll 50 gives x 150;
                            // mapY(point) 400, vertical scroll 100 and mapY(5) 10 give y 290. With
                            // height 600 the rect is (150, 290, 150, 890), zero width.
                            val viewY = tx.mapY(actionMenuPoint!!.y) - verticalScrollPos - tx.mapY(offset)
                            val height = view.measuredHeight
                            outRect.set(viewX.toInt(), viewY.toInt(), viewX.toInt(), viewY.toInt() + height)
                        }
                    }
                })
        } else {
            // An existing menu re-runs onPrepareContextualMenu and recomputes its position.
            contextualMenu?.invalidate()
            contextualMenu?.invalidateContentRect()
        }
    }

    /**
     * Only stored; applied when the menu next asks for its content rect.
     */
    fun updateScrollPos(scrollPosX: Int, scrollPosY: Int) {
        horizontalScrollPos = scrollPosX
        verticalScrollPos = scrollPosY
    }

}
