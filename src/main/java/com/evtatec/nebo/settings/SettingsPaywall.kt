/*
 * Asks the activity-scoped MainViewModel, built through its Factory, to show the paywall with the
 * Settings origin.
 */
package com.evtatec.nebo.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.evtatec.nebo.analytics.firebase.PaywallOrigin
import com.evtatec.nebo.main.MainViewModel

fun Fragment.showSettingsPaywall() {
    ViewModelProvider(requireActivity(), MainViewModel.Factory).get(MainViewModel::class.java).showPaywall(PaywallOrigin.Settings)
}
