/*
 * Drives the paywall dialog end to end against a local sign-in server. The subscription
 * configuration is loaded, a user is signed in, the dialog is composed in a bare fragment
 * activity, and its annual offer is clicked. Once the view model returns to Ready, a refreshed
 * subscription status still reports no subscription and no paid entitlement.
 */
package com.evtatec.nebo.purchase

import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.evtatec.nebo.account.AccountTestApp
import com.evtatec.nebo.account.clickTag
import com.evtatec.nebo.account.runUntil
import com.evtatec.nebo.account.signIn
import com.evtatec.nebo.account.signInServer
import com.evtatec.nebo.account.texts
import com.evtatec.nebo.sso.SignInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The paywall opens with the offer, and a purchase leaves the user unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountTestApp::class)
class PaywallJobTest {
    private val app = RuntimeEnvironment.getApplication() as AccountTestApp

    @Test
    fun thePaywallShowsTheOfferAndAPurchaseStaysUnpaid() = signInServer(app).use { server ->
        val repository = app.provideSubscriptionRepository()
        // What the launch's subscription worker runs.
        runBlocking { repository.updateConfiguration() }
        // A purchase asks for a signed-in user first.
        signIn(app, server, SignInServer.Account("carol", "carol@example.com"))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity, PaywallViewModel.Factory())[PaywallViewModel::class.java]
        activity.setContent { PaywallDialog(true, viewModel, "settings", {}, {}) }
        // The lambda reads the latest dialog again on each call, because the dialog window may not
        // exist until composition has run.
        val paywall = { ShadowDialog.getLatestDialog().window!!.decorView }
        runUntil { "Full access, yearly" in texts(paywall()) }

        clickTag(paywall(), "buy_\$rc_annual")
        // Ready again marks the end of the purchase attempt. The status is fetched afterwards so
        // that hasSubscribed reflects the store's answer rather than an earlier value.
        runUntil { viewModel.uiState.value.state == PaywallViewModel.State.Ready }
        runBlocking { repository.fetchSubscriptionStatus() }
        assertFalse(repository.hasSubscribed.value)
        assertFalse(app.provideUserProfileManager().hasPaidEntitlement())
        assertEquals(PaywallViewModel.State.Ready, viewModel.uiState.value.state)
    }
}
