/*
 * Shows a paywall dialog that cannot be cancelled, lets the user start a purchase through
 * PaywallViewModel and reports how the dialog ended. newInstance stores the origin, the message
 * choice and the result flag in the arguments, and the private getters read them back later.
 * onCreateView inflates and wires the layout, and restyles it when the view model reports a
 * promotional period. onViewCreated observes price state, launch errors and purchase completion;
 * completion dismisses the dialog. onDismiss logs analytics for the origin and, if asked, posts a
 * fragment result, so callers should open the dialog with show(fragmentManager) to also log the
 * display event.
 */
package com.evtatec.nebo.freemium

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.button.MaterialButton
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent
import android.content.DialogInterface

class PaywallDialogFragment : DialogFragment() {

    /**
     * Reads false when the flag or the arguments are missing, so a fragment result is posted only
     * when newInstance was called with notifyFragmentResult set to true.
     */
    private val shouldNotifyFragmentResult
        get() = arguments?.getBoolean(SHOULD_NOTIFY_RESULT_KEY) ?: false

    /**
     * When this is null, none of the display, dismissed or payment-complete events are logged.
     */
    private val originEvent: String?
        get() = arguments?.getString(ORIGIN_KEY)

    /**
     * Falls back to the notes-limit message both when the key is absent and when arguments is
     * null.
     */
    @get:StringRes
    private val messageResource
        get() = arguments?.getInt(PAYWALL_MESSAGE_KEY, R.string.paywall_message_notes_limit)
            ?: R.string.paywall_message_notes_limit

    override fun getTheme(): Int {
        return com.evtatec.android.utils.R.style.AutoSize_DialogNoTitle
    }

    /**
     * Scoped to this fragment and built by PaywallViewModel.Factory; it supplies the promotion
     * period, the UI state LiveData and the purchaseComplete flag read in onDismiss.
     */
    private val paywallViewModel: PaywallViewModel by viewModels { PaywallViewModel.Factory }

    /**
     * These references exist so onDestroy can detach their click listeners; closeButton is set
     * only in the promotional layout.
     */
    private var dismissButton: View? = null
    private var purchaseButton: Button? = null
    private var closeButton: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog, so it closes only through the
        // dismiss or close button or a completed purchase.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view =  LayoutInflater.from(requireActivity()).inflate(R.layout.paywall_fragment_layout, container, false)
        dismissButton = view.findViewById<View>(R.id.paywall_dismiss_button).apply {
            setOnClickListener {
                dismiss()
            }
        }

        purchaseButton = view.findViewById<Button>(R.id.paywall_purchase_button).apply {
           setOnClickListener {
               paywallViewModel.purchase(requireActivity())
           }
        }
        // Shows the message chosen by DialogContext in newInstance; the promotional branch below
        // replaces it.
        view.findViewById<TextView>(R.id.paywall_purchase_description)?.setText(messageResource)
        view.findViewById<TextView>(R.id.paywall_caption)?.apply {
            setText(this@PaywallDialogFragment.resources.getString(R.string.freemium_paywall_disclaimer))
        }

        // Promotional periods restyle the dialog and replace the dismiss button with a close icon
        PaywallDialogSettings.Promotional.settingsFromPeriod(paywallViewModel.getPromotionPeriod())
            .let{ it as? PaywallDialogSettings.Promotional}?.let {

                view.findViewById<TextView>(R.id.paywall_title)?.setText(it.title)
                // The promotional settings supply the resource ids for background, banner, text
                // styles and button colour used in this block.
                view.setBackgroundColor(resources.getColor(it.dialogBackground, context?.theme))
                view.findViewById<ImageView>(R.id.img_banner_large).setImageDrawable(
                    ResourcesCompat.getDrawable(resources, it.drawable, context?.theme)
                )
                view.findViewById<TextView>(R.id.paywall_title)?.apply {
                    setText(resources.getString(it.title))
                    setTextAppearance(it.titleStyle)
                }
                view.findViewById<TextView>(R.id.paywall_purchase_description)?.apply {
                    setText(resources.getString(it.message))
                    setTextAppearance(it.descriptionStyle)
                }
                view.findViewById<TextView>(R.id.paywall_caption)?.setTextAppearance(it.captionStyle)
                view.findViewById<MaterialButton>(R.id.paywall_purchase_button)?.apply {
                    setTextAppearance(it.buttonStyle)
                    setBackgroundColor(resources.getColor(it.buttonBackground, requireContext().theme))
                }

                // In the promotional layout the close icon replaces the dismiss button, and both
                // call dismiss().
                dismissButton?.visibility = View.GONE
                closeButton = view.findViewById<ImageButton>(R.id.page_counter_close_button)?.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        dismiss()
                    }
                }

            }



        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the observers stop once the view is destroyed and never
        // touch a detached view.
        paywallViewModel.paywallUIState.observe(viewLifecycleOwner) { uiState ->
            paywallStateUpdated(uiState)
        }

        paywallViewModel.errorLaunchingPurchaseFlow.observe(viewLifecycleOwner) {
            showErrorLaunchingPurchase()
        }

        // Dismissing here goes through onDismiss, which logs PaymentComplete and posts the result
        // with the purchase flag.
        paywallViewModel.purchaseCompletedEvent.observe(viewLifecycleOwner) {
            dismiss()
        }

    }

    private fun showErrorLaunchingPurchase() {
        Toast.makeText(requireContext(), R.string.paywall_purchase_label_error, Toast.LENGTH_LONG).show()
    }

    @SuppressLint("SetTextI18n")
    @VisibleForTesting
    internal fun paywallStateUpdated(uiState: PaywallUIState) {
        purchaseButton?.apply {
            val purchaseText =
                if (uiState.formattedPrice.isBlank()) {
                    getString(R.string.paywall_purchase_label)
                } else {
                    if (uiState.referencePrice.isBlank() || uiState.referencePrice == uiState.formattedPrice) {
                        getString(uiState.purchaseButtonTextResId, uiState.formattedPrice)
                    } else {
                        val strikeThroughPrice = "${uiState.referencePrice} ${uiState.formattedPrice}*"
                        val spannable = SpannableString(strikeThroughPrice)
                        val color = this@PaywallDialogFragment.resources.getColor(
                            uiState.referencePriceColorRes,
                            this@PaywallDialogFragment.context?.theme
                        )
                        // Keeps the colour's RGB but sets alpha to 155 of 255, so the old price
                        // looks faded next to the current one.
                        val spanColor = Color.argb(155, Color.red(color), Color.green(color), Color.blue((color)))
                        // Both spans start at 0 and end at the reference price's length, so only
                        // that prefix is coloured and struck through.
                        spannable.setSpan(ForegroundColorSpan(spanColor), 0, uiState.referencePrice.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        spannable.setSpan(StrikethroughSpan(), 0, uiState.referencePrice.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        spannable
                    }
                }
            text = purchaseText
        }

        // Controls are disabled while the state reports enableControls false.
        purchaseButton?.isEnabled = uiState.enableControls
    }

    /**
     * Chooses the paywall message in newInstance: notes limit for Note, pages limit for Container.
     */
    enum class DialogContext {
        Note,
        Container
    }

    override fun onDismiss(dialog: DialogInterface) {

        originEvent?.let { origin ->
            NeboFirebaseEvent.PaywallModalDismissed.log {
                putString("origin", origin)
            }
            // Checked inside the origin block, so a purchase with no origin is not logged either.
            if (paywallViewModel.purchaseComplete) {
                NeboFirebaseEvent.PaymentComplete.log {
                    putString("origin", origin)
                }
            }
        }

        if (shouldNotifyFragmentResult) {
            // Posted before super.onDismiss; listeners for REQUEST_KEY read PURCHASE_COMPLETE_KEY
            // from the bundle.
            setFragmentResult(REQUEST_KEY, getResultBundle(paywallViewModel.purchaseComplete))
        }
        super.onDismiss(dialog)
    }

    /**
     * Detaches click listeners and drops the view references so the fragment holds no views after
     * it is destroyed.
     */
    override fun onDestroy() {
        dismissButton?.let { button ->
            button.setOnClickListener(null)
            dismissButton = null
        }
        purchaseButton?.let { button ->
            button.setOnClickListener(null)
            purchaseButton = null
        }
        closeButton?.let { button ->
            button.setOnClickListener(null)
            closeButton = null
        }
        super.onDestroy()
    }

    /**
     * Logs the display event, if an origin is set, then shows the dialog under TAG.
     */
    fun show(fragmentManager: FragmentManager) {
        originEvent?.let { origin ->
            NeboFirebaseEvent.PaywallModalDisplay.log {
                putString("origin", origin)
            }
        }

        show(fragmentManager, TAG)
    }

    private fun getResultBundle(purchaseCompleted: Boolean): Bundle {
        return Bundle().apply {
            putBoolean(PURCHASE_COMPLETE_KEY, purchaseCompleted)
        }
    }

    companion object {
        private const val TAG = "PaywallDialogFragment"

        private const val ORIGIN_KEY = "ORIGIN_KEY"
        private const val PAYWALL_MESSAGE_KEY = "PAYWALL_MESSAGE_KEY"
        private const val SHOULD_NOTIFY_RESULT_KEY = "SHOULD_NOTIFY_RESULT_KEY"

        const val REQUEST_KEY = "PaywallDialogFragment_REQUEST_KEY"
        const val PURCHASE_COMPLETE_KEY = "PURCHASE_COMPLETE_KEY"

        /**
         * JvmOverloads gives Java callers overloads that use the default context Note and no
         * fragment result.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(originEvent: String?, dialogContext: DialogContext = DialogContext.Note, notifyFragmentResult: Boolean = false) : PaywallDialogFragment {
            return PaywallDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ORIGIN_KEY, originEvent)
                    putBoolean(SHOULD_NOTIFY_RESULT_KEY, notifyFragmentResult)
                    // Stores a string resource id that messageResource reads back in onCreateView.
                    putInt(
                        PAYWALL_MESSAGE_KEY,
                        when (dialogContext) {
                            DialogContext.Note -> R.string.paywall_message_notes_limit
                            DialogContext.Container -> R.string.paywall_message_pages_limit
                        }
                    )
                }
            }
        }
    }

}
