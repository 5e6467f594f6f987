/*
 * Shows six writing-position choices, and once one is picked it reveals a continue button that
 * finishes the host activity with RESULT_OK. onCreateView inflates the layout and caches the
 * continue button. onStart attaches the click listeners, onStop removes the continue listener, and
 * onDestroyView removes the position listeners and drops the cached views. The chosen position
 * lives only in a view's selected state.
 */
package com.evtatec.nebo.onboarding

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment

class OnboardingWritingPositionFragment : Fragment() {
    private var continueButton: Button? = null
    /**
     * The position view tapped last; toggle clears it before handling the next tap, so at most one
     * view is selected.
     */
    private var selectedButton: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LayoutInflater.from(requireActivity()).inflate(R.layout.onboarding_writing_position, container, false).apply {
            continueButton = findViewById(R.id.onboarding_continue)
        }

    override fun onStart() {
        super.onStart()

        // Listeners are attached here rather than in onCreateView, so the position listeners are
        // attached again on every start.
        requireView().apply {
            findViewById<View?>(R.id.onboarding_writing_position_left_top)?.apply {
                setOnClickListener { toggle(it) }
            }
            findViewById<View?>(R.id.onboarding_writing_position_right_top)?.apply {
                setOnClickListener { toggle(it) }
            }
            findViewById<View?>(R.id.onboarding_writing_position_left_middle)?.apply {
                setOnClickListener { toggle(it) }
            }
            findViewById<View?>(R.id.onboarding_writing_position_right_middle)?.apply {
                setOnClickListener { toggle(it) }
            }
            findViewById<View?>(R.id.onboarding_writing_position_left_bottom)?.apply {
                setOnClickListener { toggle(it) }
            }
            findViewById<View?>(R.id.onboarding_writing_position_right_bottom)?.apply {
                setOnClickListener { toggle(it) }
            }
        }

        // Only the RESULT_OK code is set, with no intent data, so the caller learns that the step
        // ended but not which position was picked.
        continueButton?.setOnClickListener {
            requireActivity().run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onStop() {
        continueButton?.setOnClickListener(null)
        super.onStop()
    }

    /**
     * The view still exists at this point, so requireView can reach the six position views before
     * super tears the view down.
     */
    override fun onDestroyView() {
        requireView().apply {
            findViewById<View?>(R.id.onboarding_writing_position_left_top)?.setOnClickListener(null)
            findViewById<View?>(R.id.onboarding_writing_position_right_top)?.setOnClickListener(null)
            findViewById<View?>(R.id.onboarding_writing_position_left_middle)?.setOnClickListener(null)
            findViewById<View?>(R.id.onboarding_writing_position_right_middle)?.setOnClickListener(null)
            findViewById<View?>(R.id.onboarding_writing_position_left_bottom)?.setOnClickListener(null)
            findViewById<View?>(R.id.onboarding_writing_position_right_bottom)?.setOnClickListener(null)
        }

        continueButton = null
        selectedButton = null

        super.onDestroyView()
    }

    private fun toggle(button: View) {
        selectedButton?.run { isSelected = false }
        // The previous choice was just cleared, so tapping the selected view again sets it false
        // and then flips it back to true, and it stays selected.
        button.isSelected = !button.isSelected
        selectedButton = button
        if (button.isSelected) {
            // This code only ever makes the button visible and never hides it again.
            continueButton?.visibility = View.VISIBLE
        }
    }

    companion object {
        fun newInstance(): OnboardingWritingPositionFragment {
            return OnboardingWritingPositionFragment()
        }
    }
}
