/*
 * Puts a view's ActionMode behind an abstract contextual menu, so callers work through a Callback
 * instead of ActionMode callbacks. newInstance builds an ActionModeMenu, and start asks the view
 * to begin a floating or primary mode. Each ActionMode event is forwarded to the Callback, with
 * the menu itself as the first argument. The mode is held in a field from creation until
 * destruction. While the field is empty, finish, invalidate and hide do nothing and the menu
 * getters return null.
 */
package com.evtatec.android.utils

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

/**
 * A contextual menu started on a view, backed by an [ActionMode].
 */
abstract class ContextualMenu private constructor(internal val callback: Callback) {

    interface Callback {
        fun onCreateContextualMenu(contextualMenu: ContextualMenu, menu: Menu): Boolean
        fun onPrepareContextualMenu(contextualMenu: ContextualMenu, menu: Menu): Boolean
        fun onContextualMenuItemClicked(contextualMenu: ContextualMenu, item: MenuItem): Boolean
        fun onDestroyContextualMenu(menu: ContextualMenu)
        fun onGetContentRect(contextualMenu: ContextualMenu, view: View, outRect: Rect)
        fun onContextualActionRequested(action: () -> Unit, userData: Any?): Boolean
    }

    internal abstract fun start(view: View): ContextualMenu?

    /**
     * @see [android.view.ActionMode.hide]
     */
    open fun hide(duration: Long) {
    }

    abstract fun finish()

    abstract fun invalidate()

    abstract fun invalidateContentRect()

    abstract fun getMenu(): Menu?

    abstract fun getMenuInflater(): MenuInflater?

    private class ActionModeMenu(callback: Callback, private val floating: Boolean = true)
        : ContextualMenu(callback) {

        private var actionMode: ActionMode? = null

        // Returns this menu when the callback agreed to create it, and null otherwise.
        override fun start(view: View): ContextualMenu? {
            view.startActionMode(object : ActionMode.Callback2() {
                    override fun onCreateActionMode(mode: ActionMode?, menu: Menu): Boolean {
                        // Stored before calling back, so getMenu and the other members already see
                        // the mode while the callback builds the menu.
                        actionMode = mode
                        val created = callback.onCreateContextualMenu(
                                this@ActionModeMenu,
                                menu
                        )
                        // Cleared on refusal, so start reports the failure by returning null.
                        if (!created)
                            actionMode = null
                        return created
                    }

                    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean =
                            callback.onPrepareContextualMenu(
                                    this@ActionModeMenu,
                                    menu
                            )

                    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean =
                            callback.onContextualMenuItemClicked(
                                    this@ActionModeMenu,
                                    item
                            )

                    override fun onDestroyActionMode(mode: ActionMode) {
                        callback.onDestroyContextualMenu(
                                this@ActionModeMenu
                        )
                        // Cleared so later finish or invalidate calls do nothing and the getters
                        // return null.
                        actionMode = null
                    }

                    override fun onGetContentRect(mode: ActionMode, view: View, outRect: Rect) {
                        // The default rect is filled in first, and then the callback may adjust
                        // outRect.
                        super.onGetContentRect(mode, view, outRect)
                        callback.onGetContentRect(this@ActionModeMenu, view, outRect)
                    }

                }, if (floating) ActionMode.TYPE_FLOATING else ActionMode.TYPE_PRIMARY)
            // Null when onCreateActionMode never ran or declined, because the startActionMode return value is
            // not used.
            return if (actionMode != null) this else null
        }

        override fun hide(duration: Long) {
            // Only a floating mode is hidden; a primary mode ignores this call, just as it ignores
            // invalidateContentRect.
            if (isFloatingMenu())
                actionMode?.hide(duration)
        }

        override fun finish() {
            actionMode?.finish()
        }

        override fun invalidate() {
            actionMode?.invalidate()
        }

        override fun invalidateContentRect() {
            if (isFloatingMenu())
                actionMode?.invalidateContentRect()
        }

        fun isFloatingMenu() = floating

        override fun getMenu(): Menu? = actionMode?.menu

        override fun getMenuInflater(): MenuInflater? = actionMode?.menuInflater
    }

    companion object {

        const val DEFAULT_HIDE_DURATION = -1

        /**
         * Relies on the default floating = true, so menus created here always use TYPE_FLOATING.
         */
        @JvmStatic
        internal fun newInstance(callback: Callback): ContextualMenu =
                ActionModeMenu(callback)
    }
}
