/*
 * Turns the ordered onboarding screen list into pager pages: explanation screens become
 * OnboardingFragment pages and the language selection entry gets its own fragment. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed, so the paywall check
 * runs for the shown page.
 */
package com.evtatec.nebo.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class OnboardingPagerAdapter(
    fm: FragmentManager,
    private val data: List<OnboardingScreen>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = data.size

    override fun getItem(position: Int): Fragment {
        return when (val value = data[position]) {
            is OnboardingScreen.ExplanationScreen -> OnboardingFragment.newInstance(value)
            OnboardingScreen.LanguageSelection -> OnboardingLanguageSelectionFragment.newInstance()
        }
    }

}
