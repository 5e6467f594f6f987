package com.talsano.surveys.utils

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.talsano.surveys.R

object AccessibilityUtils {

    /**
     * A screen reader (explore by touch) is on.
     */
    fun isTalkbackEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return false
        return manager.isEnabled && manager.isTouchExplorationEnabled
    }

    /**
     * title, followed by what the comment field shown under it asks ("comment required"), for a
     * screen reader; null when no comment field is shown.
     */
    fun getCommentRequiredDescription(
        context: Context,
        title: String,
        isCommentFieldOnScreen: Boolean,
        isCommentMandatory: Boolean,
        commentLabel: String,
    ): String? {
        if (!isCommentFieldOnScreen) return null
        val label = commentLabel.ifBlank { context.getString(R.string.talsano_micro_comment) }
        val requirement = if (isCommentMandatory) {
            context.getString(R.string.talsano_micro_comment_required_content_description, label)
        } else {
            label
        }
        return "$title. $requirement"
    }

    /**
     * Makes view the place a screen reader starts reading from when it gets focus.
     */
    fun setScreenReaderFocusAnchor(view: View, isAnchor: Boolean) {
        ViewCompat.setScreenReaderFocusable(view, isAnchor)
    }

    fun setExpandedState(view: View, isExpanded: Boolean) {
        ViewCompat.setStateDescription(
            view,
            view.context.getString(if (isExpanded) R.string.talsano_micro_expanded else R.string.talsano_micro_collapsed)
        )
    }

    /**
     * Announces a header as a button that expands or collapses its row.
     */
    class ExpandableViewAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = android.widget.Button::class.java.name
        }
    }

    /**
     * Adds hint to what a screen reader says of the view.
     */
    class HintAccessibilityDelegate(private val hint: String) : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.hintText = hint
        }
    }
}
