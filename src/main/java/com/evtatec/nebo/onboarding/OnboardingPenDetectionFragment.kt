/*
 * Runs a pen test in which the user writes in an InkTestView. Once a pen is reported, the fragment
 * clears the area, fades out the prompt, shows an animated check mark and then finishes the host
 * activity with RESULT_OK. The penDetected flag is kept in saved state, so a recreated fragment
 * goes straight to the done state without animation. Views are looked up in onCreateView, the
 * listener is attached in onActivityCreated, and every reference is dropped in onDestroyView.
 */
package com.evtatec.nebo.onboarding

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.evtatec.android.utils.animateDrawable
import com.evtatec.android.utils.fadeOut
import com.evtatec.nebo.penpanel.InkTestView

class OnboardingPenDetectionFragment : Fragment() {
    private var penDetectionWriteHereLabel: View? = null
    private var penDetectionPenIcon: View? = null
    private var penDetectionArea: InkTestView? = null
    private var penDetectionDoneCheck: ImageView? = null
    /**
     * Becomes true only inside the delayed detection block. It sets the starting visibility of the
     * prompt and check, and it is written to saved state.
     */
    private var penDetected = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates through the activity's own inflater instead of the one passed in, so the layout
        // uses the activity's context.
        val inflaterForLocale = LayoutInflater.from(requireActivity())
        val view = inflaterForLocale.inflate(R.layout.onboarding_pen_detection, container, false)

        if (view != null) {
            penDetectionWriteHereLabel = view.findViewById<View>(R.id.onboarding_pen_detection_panel_write_here)?.apply {
                // On a new instance penDetected is still false here, because it is restored only
                // in onActivityCreated. The done state is applied there through
                // onPenDetected(false).
                visibility = when {
                    penDetected -> View.GONE
                    else -> View.VISIBLE
                }
            }
            penDetectionPenIcon = view.findViewById<View>(R.id.onboarding_pen_detection_panel_pen)?.apply {
                visibility = when {
                    penDetected -> View.GONE
                    else -> View.VISIBLE
                }
            }
            penDetectionDoneCheck = view.findViewById<ImageView>(R.id.onboarding_pen_detection_panel_done)?.apply {
                visibility = when {
                    penDetected -> View.VISIBLE
                    else -> View.GONE
                }
            }
            penDetectionArea = view.findViewById(R.id.onboarding_pen_detection_area)
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        penDetectionArea?.apply {
            setOnPenDetectedListener(object : InkTestView.OnPenDetectedListener {
                override fun onPenDetected() {
                    // Removes itself first so that further pen input cannot start the sequence
                    // again.
                    penDetectionArea?.setOnPenDetectedListener(null)
                    this@OnboardingPenDetectionFragment.onPenDetected()
                }
            })
        }

        // A saved true replays the done sequence with zero-length animations.
        penDetected = savedInstanceState?.getBoolean(ONBOARDING_PEN_DETECTED_KEY, false) ?: false
        if (penDetected) {
            onPenDetected(false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(ONBOARDING_PEN_DETECTED_KEY, penDetected)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The anonymous listener refers back to this fragment, so it is cleared together with the
        // view references.
        penDetectionArea?.setOnPenDetectedListener(null)

        penDetectionWriteHereLabel = null
        penDetectionPenIcon = null
        penDetectionArea = null
        penDetectionDoneCheck = null
    }

    /**
     * Waits DETECTION_AREA_CLEAR_DELAY (500 ms), shows the done state, then waits
     * NEXT_SCREEN_TRANSITION_DELAY (800 ms) before finishing, so about 1.3 s pass between
     * detection and exit. If there is no view, it finishes at once.
     */
    private fun onPenDetected(animate: Boolean = true) {
        val view = this.view
        if (view != null) {
            view.postDelayed(
                Runnable {
                    // The fragment may have been detached during the delay, and resources would
                    // then be unavailable.
                    if (!isAdded) {
                        return@Runnable
                    }

                    // The animated path uses the platform's medium animation time, while the
                    // restore path passes 0 so the fades finish instantly.
                    val duration = if (animate)
                        resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                    else
                        0L

                    penDetectionArea?.apply {
                        reset()
                        invalidate()
                    }

                    penDetectionWriteHereLabel?.fadeOut(duration)
                    penDetectionPenIcon?.fadeOut(duration)

                    penDetectionDoneCheck?.apply {
                        visibility = View.VISIBLE
                        animateDrawable()
                    }

                    // Set here inside the delayed block, so a state save that happens before this
                    // block runs still stores false.
                    penDetected = true

                    view.postDelayed(
                        Runnable {
                            transitionToNextScreen()
                        },
                        NEXT_SCREEN_TRANSITION_DELAY
                    )
                },
                DETECTION_AREA_CLEAR_DELAY)
        } else {
            transitionToNextScreen()
        }
    }

    private fun transitionToNextScreen() {
        activity?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {

        private const val SHOW_WRITING_POSITION_FRAGMENT = false

        private const val ONBOARDING_PEN_DETECTED_KEY = "ONBOARDING_PEN_DETECTED_KEY"
        private const val DETECTION_AREA_CLEAR_DELAY: Long = 500
        private const val NEXT_SCREEN_TRANSITION_DELAY: Long = 800

        const val TAG = "OnboardingPenDetectionFragment"

        @JvmStatic
        fun newInstance(): OnboardingPenDetectionFragment {
            return OnboardingPenDetectionFragment()
        }
    }
}
