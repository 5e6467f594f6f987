/*
 * Shows a dialog that asks the user to turn note sharing on or off, and saves the choice through
 * the SSO manager. onCreate gets the user data and the SSO manager from the application.
 * onCreateView inflates the layout and keeps both buttons, and onStart attaches their click
 * handlers. Each click starts the save and closes the dialog at once. The local sharing flag
 * changes only when the save callback reports success. Click listeners are cleared on dismiss, and
 * the button references are dropped when the view is destroyed.
 */
package com.evtatec.nebo.sso

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment

import com.evtatec.android.utils.prependBullet
import com.evtatec.nebo.sso.api.ISSOManager

/**
 * Implement a dialog to configure Help us to improve features
 */
class HelpUsDialog : DialogFragment() {
    companion object {
        const val TAG = "HelpUsDialog"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the value is null outside that span;
     * every use goes through a safe call.
     */
    private var positiveButton: View? = null
    private var negativeButton: View? = null

    private lateinit var userData: UserData
    private lateinit var ssoManager: ISSOManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireActivity().application
        // The application object must implement both UserData.Provider and ISSOManager.Provider.
        // Otherwise these casts throw ClassCastException when the dialog is created.
        userData = (application as UserData.Provider).provideUserData()
        ssoManager = (application as ISSOManager.Provider).provideSSOManager()
        // setStyle has to run before onCreateDialog builds the dialog, or the theme from getTheme
        // would not be applied to it.
        setStyle(STYLE_NORMAL, theme)
    }

    override fun getTheme(): Int = com.evtatec.nebo.common.R.style.AutoSize_Dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates with the activity's inflater instead of the one passed in. The return inside
        // apply makes the inflated root the result, so the final null is reached only if inflate
        // gives nothing.
        LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_help_us, container, false)?.apply {
            positiveButton = findViewById(R.id.activity_helpus_enable)
            negativeButton = findViewById(R.id.activity_helpus_disable)

            findViewById<TextView>(R.id.activity_helpus_improve_bullet1).prependBullet()
            findViewById<TextView>(R.id.activity_helpus_improve_bullet2).prependBullet()
            findViewById<TextView>(R.id.activity_helpus_improve_bullet3).prependBullet()

            findViewById<TextView>(R.id.activity_helpus_commitment_bullet1).prependBullet()
            findViewById<TextView>(R.id.activity_helpus_commitment_bullet2).prependBullet()
            findViewById<TextView>(R.id.activity_helpus_commitment_bullet3).prependBullet()
            val commitmentImage = findViewById<ImageView>(R.id.activity_helpus_commitment_image)
            // The drawable is loaded through AppCompatResources so that it resolves against this
            // dialog's context.
            commitmentImage.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.commitment_artwork))
            return this
        }
        return null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setTitle(R.string.sso_helpus_title)
        // A touch outside does not close the dialog, so the user can leave it only through a
        // button or the back key.
        dialog.setCanceledOnTouchOutside(false)

        // Back is acted on only at key release, and returning true consumes it so the default
        // cancel does not also run. Every other key returns false and keeps its default handling.
        // Leaving by back saves no setting.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dialog.dismiss()
                return@OnKeyListener true
            }
            false
        })

        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Each click starts the save before dismissing, so the save callback can arrive after the
        // dialog has already closed.
        negativeButton?.setOnClickListener { updateShareMyNotesSetting(false); dismiss() }
        positiveButton?.setOnClickListener { updateShareMyNotesSetting(true); dismiss() }
    }


    private fun updateShareMyNotesSetting(enableShareMyNotes: Boolean) {
        // The save is asynchronous. On failure, userData keeps its previous value, and the user
        // sees nothing.
        ssoManager.saveShareMyNotesSetting(enableShareMyNotes) { success ->
            if (success) {
                userData.isNotesSharingActivated = enableShareMyNotes
            }
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        negativeButton?.setOnClickListener(null)
        positiveButton?.setOnClickListener(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping these references lets the destroyed view hierarchy be collected while the
        // fragment instance itself may live on.
        positiveButton = null
        negativeButton = null
    }
}
