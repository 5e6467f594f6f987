/*
 * Shows a non-cancelable dialog with one confirm button that introduces local backup and restore.
 * Its content comes from an inflated layout, and a boolean resource decides whether the
 * illustration appears. After the window's first layout, its width is capped at a dimension
 * resource. Any dismissal records the backup reminder as discovered through
 * NewFeatureVisibilityHelper. Callers get an instance from newInstance and call show, which goes
 * through DialogFragmentExt.showAtMostOnce with TAG.
 */
package com.evtatec.nebo.help

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.android.utils.DialogFragmentExt
import com.evtatec.nebo.R
import com.evtatec.nebo.utils.NewFeatureVisibilityHelper

/**
 * Dialog designed to discover and guide the user through local backup & restore process
 */
class BackupReminderDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.backup_discover_dialog_layout, null)

        view.findViewById<TextView>(R.id.backup_discover_dialog_message).apply {
            // Links in the message text are not made clickable.
            setLinksClickable(false)
        }

        view.findViewById<View>(R.id.backup_discover_dialog_image).apply {
            // The boolean is read from resources, so each configuration can choose VISIBLE or GONE
            // for the illustration.
            val visibility = when (requireContext().resources.getBoolean(R.bool.backup_reminder_show_illustration)) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            setVisibility(visibility)
        }

        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogPositiveButtonAffordance)
        val dialog = builder
            .setTitle(R.string.backup_discover_dialog_title)
            .setView(view)
            .setPositiveButton(R.string.backup_discover_dialog_confirm, null)
            .setCancelable(false)
            .create()

        dialog.window?.also { window ->
            // Resize dialog message maximum width on layout change
            window.decorView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int,
                                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself first, so the width check runs on the first
                    // layout pass only.
                    view.removeOnLayoutChangeListener(this)
                    val requestedWidth = requireContext().resources.getDimensionPixelSize(R.dimen.backup_discover_dialog_message_max_width)
                    // For example, with a 600 px maximum and a 1000 px wide decor view, the window
                    // becomes 600 px wide and keeps its current height. A view 500 px wide is left
                    // unchanged.
                    if (view.width > requestedWidth) {
                        window.setLayout(requestedWidth, window.attributes.height)
                    }
                }
            })
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The feature is marked discovered before calling super, on every path that dismisses the
        // dialog.
        NewFeatureVisibilityHelper.markFeatureDiscovered(requireContext(), NewFeatureVisibilityHelper.Key.BACKUP_REMINDER)
        super.onDismiss(dialog)
    }

    fun show(manager: FragmentManager) {
        DialogFragmentExt.showAtMostOnce(this, manager, TAG)
    }

    companion object {
        const val TAG = "BackupReminderDialog"

        @JvmStatic
        fun newInstance(): BackupReminderDialog {
            return BackupReminderDialog()
        }
    }
}
