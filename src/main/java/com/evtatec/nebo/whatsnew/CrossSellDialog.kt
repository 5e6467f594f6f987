/*
 * Shows a one-screen dialog promoting a separate app and reports what the user did through two
 * analytics events, each tagged with the origin passed to newInstance. The display event fires
 * once when the dialog is first created. The choice event fires at most once per instance: the
 * call-to-action records "download" and opens a deep link, falling back to a store page, and any
 * other dismissal records "later" unless the activity is only being recreated.
 */
package com.evtatec.nebo.whatsnew

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evtatec.android.utils.DialogFragmentExt
import com.evtatec.nebo.R
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent
import com.evtatec.nebo.common.utils.PlatformUtils
import com.evtatec.nebo.databinding.CrossSellDialogLayoutBinding

class CrossSellDialog : DialogFragment() {

    override fun getTheme(): Int = R.style.Theme_FancyWhatsNew_Dialog

    /**
     * Guards logChoice so a download click followed by the resulting dismiss reports only one
     * choice.
     */
    private var choiceLogged: Boolean = false

    /**
     * Read from the arguments bundle, which the fragment framework keeps across recreation; an
     * empty string when no origin was given.
     */
    private val origin: String
        get() = arguments?.getString(ARG_ORIGIN).orEmpty()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // on first show only, log opening event
        if (savedInstanceState == null) {
            NeboFirebaseEvent.CrossSellDisplay.log {
                putString("origin", origin)
            }
        }

        val viewBinding = CrossSellDialogLayoutBinding.inflate(inflater, container, false)

        viewBinding.crossSellToolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.whats_new_dialog_close -> dismiss()
            }
            // Every menu item is reported as handled, including ones other than close.
            true
        }

        viewBinding.crossSellTitle.setText(R.string.cross_sell_dialog_title2)
        viewBinding.crossSellMessage.setText(R.string.cross_sell_dialog_message)
        viewBinding.crossSellIllustration.setImageResource(R.drawable.cross_sell_illustration)
        viewBinding.crossSellCta.setText(R.string.cross_sell_dialog_cta)
        viewBinding.crossSellCta.setOnClickListener {
            logChoice(SELECTED_DOWNLOAD)
            // If no installed app handles the deep link, startActivity throws
            // ActivityNotFoundException and the store page for the app's package is opened
            // instead.
            try {
                val deeplinkUrl = getString(R.string.cross_sell_math_url).toUri()
                val deeplinkIntent = Intent(ACTION_VIEW, deeplinkUrl).apply {
                    addFlags(FLAG_ACTIVITY_NEW_TASK)
                }
                requireActivity().startActivity(deeplinkIntent)
            } catch (e: ActivityNotFoundException) {
                val activity = requireActivity()
                val storeUrl = PlatformUtils.getPlayStoreURL("com.evtatec.math").toUri()
                activity.startActivity(Intent(ACTION_VIEW, storeUrl))
            }
            // Dismissing here runs onDismiss, whose "later" log is ignored because the choice is
            // already recorded.
            dismiss()
        }

        return viewBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Taps outside the dialog do not close it, so it closes only through the close item,
            // the call-to-action or other dismissal paths.
            setCanceledOnTouchOutside(false)
        }

    fun show(
        manager: FragmentManager
    ) {
        // Uses TAG so the manager is not asked to show a second copy.
        DialogFragmentExt.showAtMostOnce(this, manager, TAG)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // a configuration change is not a "later" choice
        if (activity?.isChangingConfigurations == true) return
        logChoice(SELECTED_LATER)
    }

    private fun logChoice(selected: String) {
        if (choiceLogged) {
            return
        }
        choiceLogged = true
        NeboFirebaseEvent.CrossSellChoice.log {
            putString("origin", origin)
            putString("selected", selected)
        }
    }

    companion object {
        const val TAG = "CrossSellDialog"
        const val CROSS_SELL_NUMBER = 2

        private const val ARG_ORIGIN = "origin"
        private const val SELECTED_DOWNLOAD = "download"
        private const val SELECTED_LATER = "later"

        @JvmStatic
        fun newInstance(origin: String) = CrossSellDialog().apply {
            arguments = bundleOf(ARG_ORIGIN to origin)
        }
    }
}
