/*
 * Shows a dialog that waits for pen input in a test area and reports the result when the dialog
 * closes. The modal flag comes from saved state if there is any, otherwise from the arguments set
 * by newInstance. When a pen is detected, the prompt fades out, a check mark appears, and the
 * dialog dismisses itself after a delay. The skip button dismisses the dialog at once. onDismiss
 * turns the penDetected and skipped flags into a detected or aborted result for the host. The
 * callback is not called when the dialog closes only because of a configuration change.
 */
package com.evtatec.nebo.penpanel

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.DialogFragment

import com.evtatec.android.utils.animateDrawable
import com.evtatec.android.utils.fadeOut

/**
 * Dialog asking the user to write in a test area to detect an active pen.
 */
class PenDetectionDialog : DialogFragment() {
    /**
     * Set by the host, and cleared in onDestroy so the host is not held after the fragment is
     * gone.
     */
    var callback: Callback? = null

    private var penDetected = false
    private var skipped = false
    /**
     * Defaults to true when neither saved state nor arguments give a value.
     */
    private var isModal: Boolean = true

    private var penDetectionWriteHereLabel: View? = null
    private var penDetectionDoneCheck: ImageView? = null
    private var penDetectionArea: InkTestView? = null
    private var negativeButton: View? = null

    override fun getTheme() = com.evtatec.android.utils.R.style.AutoSize_Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = arguments
        when {
            // Saved state comes first, so the value restored after a configuration change wins
            // over the original arguments.
            savedInstanceState != null -> isModal = savedInstanceState.getBoolean(IS_MODAL_KEY, isModal)
            arguments != null -> isModal = arguments.getBoolean(IS_MODAL_KEY)
        }

        setStyle(DialogFragment.STYLE_NORMAL, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val context = requireActivity()
        // Initial visibility comes from the penDetected field. After recreation, onActivityCreated
        // restores the flag and shows the detected state again.
        val view = LayoutInflater.from(context).inflate(R.layout.pen_detection_dialog, container, false)

        view?.run {
            penDetectionWriteHereLabel = findViewById<View>(R.id.pen_detection_panel_user_input)?.apply {
                visibility = when {
                    penDetected -> View.GONE
                    else -> View.VISIBLE
                }
            }
            penDetectionDoneCheck = findViewById<ImageView>(R.id.pen_detection_panel_done)?.apply {
                visibility = when {
                    penDetected -> View.VISIBLE
                    else -> View.GONE
                }
            }
            penDetectionArea = findViewById<InkTestView>(R.id.pen_detection_area).apply {
                setCapacitiveInputAllowed(false)
            }
            negativeButton = findViewById(R.id.pen_detection_dialog_negative_button)
        }

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        with(dialog) {
            setTitle(R.string.pen_detection_dialog_title)
            // A modal dialog ignores taps outside it. A non-modal one is cancelled by them.
            setCanceledOnTouchOutside(isModal.not())
            setOnKeyListener { _, keyCode, event ->
                when {
                    // A modal dialog treats Back on key-up as a dismiss and consumes it. Other
                    // keys, and every key when not modal, fall through to default handling.
                    isModal && keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP -> {
                        dismiss()
                        true
                    }
                    else -> false
                }
            }
        }

        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        penDetectionArea?.apply {
            setOnPenDetectedListener {
                // The listener removes itself first, so onPenDetected runs at most once even if
                // more pen input arrives.
                penDetectionArea?.setOnPenDetectedListener(null)
                onPenDetected()
            }
        }
        negativeButton?.apply {
            setOnClickListener {
                // Marks the close as a skip, so onDismiss reports aborted = false even though no
                // pen was found.
                skipped = true
                dismiss()
            }
        }

        penDetected = savedInstanceState?.getBoolean(PEN_DETECTED_KEY) ?: false
        if (penDetected) {
            // When restoring, the detected state is shown again without animation.
            onPenDetected(necessaryAnimate = false)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        penDetectionArea?.setOnPenDetectedListener(null)
        negativeButton?.setOnClickListener(null)

        if (isAdded) {
            // Outcomes: a detected pen gives (true, false); skip gives (false, false); Back or a
            // tap outside gives (false, true).
            val aborted = penDetected.not() && skipped.not()
            // Skipped during a configuration change because the dialog is recreated and will
            // report later.
            val orientationChanged = requireActivity().isChangingConfigurations
            if (orientationChanged.not()) {
                callback?.onPenDetectionClosed(penDetected, aborted)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(PEN_DETECTED_KEY, penDetected)
        outState.putBoolean(IS_MODAL_KEY, isModal)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        penDetectionWriteHereLabel = null
        penDetectionDoneCheck = null
        penDetectionArea = null
        negativeButton = null
    }

    override fun onDestroy() {
        callback = null
        super.onDestroy()
    }

    /**
     * Listener to handle closing.
     */
    interface Callback {
        fun onPenDetectionClosed(penDetected: Boolean, aborted: Boolean)
    }

    /**
     * With necessaryAnimate false the fade takes 0 ms, and the auto-dismiss fires after 800 ms
     * alone. Otherwise it fires after 800 ms plus the platform medium animation time.
     */
    private fun onPenDetected(necessaryAnimate: Boolean = true) {
        penDetected = true

        val animationDuration = when {
            necessaryAnimate -> resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            else -> 0L
        }

        penDetectionArea?.reset()
        penDetectionWriteHereLabel?.fadeOut(animationDuration)

        penDetectionDoneCheck?.apply {
            visibility = View.VISIBLE
            animateDrawable()
        }

        view?.postDelayed(this::dismiss, AUTOMATIC_DISMISS_DELAY + animationDuration)
        // Disabling skip prevents a late skip from changing the result from detected to skipped.
        negativeButton?.apply { isEnabled = false }
    }

    override fun dismiss() {
        // The delayed dismiss can fire after the fragment was removed, so it only dismisses while
        // the fragment is still added.
        if (isAdded) {
            super.dismiss()
        }
    }

    companion object {
        const val TAG = "PenDetectionDialog"

        private const val AUTOMATIC_DISMISS_DELAY = 800L // In milliseconds

        private const val PEN_DETECTED_KEY = "PEN_DETECTED_KEY"
        private const val IS_MODAL_KEY = "IS_MODAL_KEY"

        @JvmStatic
        @JvmOverloads
        fun newInstance(isModal: Boolean = true): PenDetectionDialog {
            return PenDetectionDialog().also {
                val argument = Bundle().apply {
                    putBoolean(IS_MODAL_KEY, isModal)
                }
                it.arguments = argument
            }
        }
    }
}
