/*
 * Asks the user whether to share their notes and saves the answer through ISSOManager. onCreate
 * gets the manager from the application, and onCreateView inflates the layout, keeps the two
 * button views and adds bullets to the list items. onStart attaches click listeners that save the
 * choice and dismiss the dialog. onStop and onDismiss detach those listeners, and onDestroyView
 * drops the view references. A back key press or other dismissal closes the dialog without saving
 * anything.
 */
package com.evtatec.nebo.sso.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evtatec.android.utils.prependBullet
import com.evtatec.nebo.sso.R
import com.evtatec.nebo.sso.api.ISSOManager
import com.evtatec.android.utils.R as UtilsR

class HelpUsDialog : DialogFragment() {

    /**
     * Assigned in onCreate, so any use before then throws UninitializedPropertyAccessException.
     */
    private lateinit var ssoManager: ISSOManager

    /**
     * Held only between onCreateView and onDestroyView so that onStart and onStop can attach and
     * detach listeners; null when no view exists.
     */
    private var positiveButton: View? = null
    private var negativeButton: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application must implement ISSOManager.Provider. Otherwise this cast throws as soon
        // as the dialog is created.
        ssoManager = (requireActivity().application as ISSOManager.Provider).provideSSOManager()
        // The theme argument reads the getTheme override below, so the dialog uses
        // AutoSize_Dialog.
        setStyle(STYLE_NORMAL, theme)
    }

    override fun getTheme(): Int = UtilsR.style.AutoSize_Dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_help_us, container, false)?.apply {
            positiveButton = findViewById(R.id.activity_helpus_enable)
            negativeButton = findViewById(R.id.activity_helpus_disable)

            (findViewById<View>(R.id.activity_helpus_improve_bullet1) as TextView).prependBullet()
            (findViewById<View>(R.id.activity_helpus_improve_bullet2) as TextView).prependBullet()
            (findViewById<View>(R.id.activity_helpus_improve_bullet3) as TextView).prependBullet()
            (findViewById<View>(R.id.activity_helpus_commitment_bullet1) as TextView).prependBullet()
            (findViewById<View>(R.id.activity_helpus_commitment_bullet2) as TextView).prependBullet()
            (findViewById<View>(R.id.activity_helpus_commitment_bullet3) as TextView).prependBullet()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setTitle(R.string.sso_helpus_title)
            setCanceledOnTouchOutside(false)
            // Only ACTION_UP is consumed, so one back press dismisses once; ACTION_DOWN returns
            // false and falls through to default handling.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK &&
                       event.action == KeyEvent.ACTION_UP) {
                    dismiss()
                    true
                } else false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Attached in onStart so the buttons respond only while the dialog is started.
        negativeButton?.setOnClickListener {
            updateShareMyNotesSetting(false)
            dismiss()
        }
        positiveButton?.setOnClickListener {
            updateShareMyNotesSetting(true)
            dismiss()
        }
    }

    override fun onStop() {
        negativeButton?.setOnClickListener(null)
        positiveButton?.setOnClickListener(null)
        super.onStop()
    }

    private fun updateShareMyNotesSetting(enableShareMyNotes: Boolean) {
        ssoManager.saveShareMyNotesSetting(enableShareMyNotes, null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the listeners here as well as in onStop stops a tap arriving after dismissal
        // from saving the setting a second time.
        negativeButton?.setOnClickListener(null)
        positiveButton?.setOnClickListener(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the old view hierarchy lets it be collected while the fragment survives; the
        // next onCreateView sets fresh references.
        positiveButton = null
        negativeButton = null
    }

    companion object {
        const val TAG = "HelpUsDialog"
    }
}
