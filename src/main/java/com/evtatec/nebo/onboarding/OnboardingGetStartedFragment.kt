/*
 * Inflates the get-started onboarding layout and puts a pen-detection child fragment in its panel,
 * so all pen-testing behaviour lives in that child.
 */
package com.evtatec.nebo.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class OnboardingGetStartedFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.onboarding_get_started, container, false)

        // The child goes through childFragmentManager, so it is placed inside this view's panel
        // and follows this fragment's lifecycle.
        childFragmentManager
                .beginTransaction()
                .replace(R.id.onboarding_get_started_panel, OnboardingPenDetectionFragment.newInstance())
                .commit()

        return view
    }

    companion object {
        const val TAG = "OnboardingGetStartedFragment"

        @JvmStatic
        fun newInstance(): OnboardingGetStartedFragment {
            return OnboardingGetStartedFragment()
        }
    }
}
