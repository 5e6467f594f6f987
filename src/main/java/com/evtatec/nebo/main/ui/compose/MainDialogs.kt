/*
 * Renders the main screen's modal layer by turning view-model LiveData and Flows into Compose
 * state and showing each dialog or overlay that state calls for. Button and dismiss callbacks go
 * back to the view models, which update the state that hides the dialog. The paywall is the one
 * case with local state: MainViewModel.paywallOrigin drives showPaywall and currentPaywallOrigin
 * through a LaunchedEffect. The freemium limitation dialog's action button opens the paywall by
 * going through MainViewModel.showPaywall.
 */
package com.evtatec.nebo.main.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.android.play.core.review.ReviewManagerFactory
import com.evtatec.android.utils.ui.compose.AdaptiveModalDialog
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent
import com.evtatec.nebo.analytics.firebase.PaywallOrigin
import com.evtatec.nebo.freemium.FreemiumLimitationDialog
import com.evtatec.nebo.freemium.FreemiumLimitationDialogState
import com.evtatec.nebo.freemium.FreemiumLimitationViewModel
import com.evtatec.nebo.main.MainViewModel
import com.evtatec.nebo.main.PreRatingFilterState
import com.evtatec.nebo.note.NotesViewModel
import com.evtatec.nebo.purchase.PaywallScreen
import com.evtatec.nebo.purchase.PaywallTheme
import com.evtatec.nebo.purchase.PaywallViewModel
import com.evtatec.nebo.rating.RatingInviteDialog
import com.evtatec.nebo.rating.feedback.FeedBackDialog
import com.evtatec.nebo.ui.compose.LenovoMigrationOnboarding
import com.evtatec.nebo.ui.compose.OEMOfferDialog

@Composable
fun MainDialogs(
    mainViewModel: MainViewModel = viewModel(factory = MainViewModel.Factory),
    notesViewModel: NotesViewModel = viewModel(factory = NotesViewModel.Factory),
    freemiumLimitationViewModel: FreemiumLimitationViewModel = viewModel(factory = FreemiumLimitationViewModel.Factory),
    paywallViewModel: PaywallViewModel = viewModel(factory = PaywallViewModel.Factory()),
) {
    // The cast throws if the composition is not hosted in a FragmentActivity; the activity is
    // needed for the feedback dialog's fragment manager and for the in-app review flow.
    val activity = LocalContext.current as FragmentActivity
    // The default states passed here are used until each source first emits.
    val freemiumState by freemiumLimitationViewModel.freemiumLimitationDialogState.observeAsState(FreemiumLimitationDialogState())
    val oemOfferState by mainViewModel.oemOfferDialogState.collectAsStateWithLifecycle(null)
    val preRatingState by mainViewModel.showPreRating.observeAsState(PreRatingFilterState())
    val paywallOrigin by mainViewModel.paywallOrigin.collectAsStateWithLifecycle(null)

    var showPaywall by remember { mutableStateOf(false) }
    // Keeps the origin of the paywall that is open so that every analytics event logged from the
    // paywall callbacks can carry it.
    var currentPaywallOrigin by remember { mutableStateOf<String?>(null) }

    // Re-runs only when the collected origin changes: a non-null origin opens the paywall, and
    // null hides it.
    LaunchedEffect(paywallOrigin) {
        currentPaywallOrigin = paywallOrigin
        showPaywall = paywallOrigin != null
    }

    val showMigration by mainViewModel.showLenovoMigration.collectAsStateWithLifecycle()
    // The lambda gets the content's full height, so a 800 px tall overlay starts 100 px below its
    // final place and slides up over 400 ms; exit is shorter at 300 ms.
    val enter = fadeIn(tween(400)) + slideInVertically(tween(400)) { it / 8 }
    val exit = fadeOut(tween(300)) + slideOutVertically(tween(300)) { it / 8 }
    AnimatedVisibility(visible = showMigration, enter = enter, exit = exit) {
        LenovoMigrationOnboarding(
            controller = mainViewModel.migrationController,
            onFinished = { mainViewModel.onLenovoMigrationDismissed() },
        )
    }

    // Requests the paywall before closing the limitation dialog, so the freemium origin is set in
    // the view model when the dialog goes away.
    FreemiumLimitationDialog(freemiumState,
        onActionButtonClick = {
        // Close current freemium limitation dialog and open new paywall
            mainViewModel.showPaywall(PaywallOrigin.FreemiumLimitation)
            freemiumLimitationViewModel.closeFreemiumLimitationDialog()
        },
        onCloseButtonClick = { freemiumLimitationViewModel.closeFreemiumLimitationDialog() })

    // Confirming and dismissing end the offer the same way.
    OEMOfferDialog(
        state = oemOfferState,
        onConfirm = { mainViewModel.onOEMOfferDismissed() },
        onDismiss = { mainViewModel.onOEMOfferDismissed() }
    )

    val showBillingUnavailable by mainViewModel.billingUnavailableDialogVisible.collectAsStateWithLifecycle()
    // Stays visible until the view model clears the flag; both outside dismissal and the button
    // route through dismissBillingUnavailableDialog.
    if (showBillingUnavailable) {
        AlertDialog(
            onDismissRequest = { mainViewModel.dismissBillingUnavailableDialog() },
            confirmButton = {
                TextButton(onClick = { mainViewModel.dismissBillingUnavailableDialog() }) { }
            },
            title = { },
            text = { },
        )
    }

    PaywallTheme {
        AdaptiveModalDialog(
            showPopup = showPaywall,
            onDismiss = {
                NeboFirebaseEvent.PaywallModalDismissed.log {
                    // The origin key is added only when an origin is known, so events can be
                    // logged without it.
                    currentPaywallOrigin?.let { origin -> putString("origin", origin) }
                }
                mainViewModel.dismissPaywall()
            },
        ) { isCompact, _ ->
            Box(
                modifier = Modifier
                    .width((if (isCompact) 600 else 480).dp)
                    .height(600.dp)
                    .background(MaterialTheme.colors.surface),
            ) {
                // After a purchase the paywall is hidden locally at once instead of waiting for
                // the origin flow to return to null.
                PaywallScreen(
                    paywallViewModel = paywallViewModel,
                    modifier = Modifier.fillMaxSize(),
                    placementId = "freemium",
                    onPurchased = {
                        mainViewModel.onPurchased()
                        showPaywall = false
                    },
                    onNotifyFirebasePaywallDisplay = {
                        NeboFirebaseEvent.PaywallModalDisplay.log {
                            currentPaywallOrigin?.let { origin -> putString("origin", origin) }
                        }
                    },
                    onNotifyFirebasePurchaseConfirmation = { purchaseType ->
                        NeboFirebaseEvent.PurchaseConfirmation.log {
                            currentPaywallOrigin?.let { origin -> putString("origin", origin) }
                            // The purchase type is attached only when the paywall reports one.
                            purchaseType?.let { putString("type", it) }
                        }
                    },
                )
            }
        }
    }

    // Needs-work feedback opens a fragment-based feedback dialog; love-it asks Play for review
    // info asynchronously.
    RatingInviteDialog(
        isVisible = preRatingState.show,
        origin = preRatingState.analyticsOrigin,
        onDismiss = { mainViewModel.dismissPreRating() },
        onFeedbackClick = {
            mainViewModel.preRatingFilterNeedsWork()
            val dialog = FeedBackDialog.Companion.newInstance()
            dialog.show(activity.supportFragmentManager)
        },
        onLoveClick = {
            mainViewModel.preRatingLoveIt()
            val manager = ReviewManagerFactory.create(activity)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The review sheet is launched only after a successful request; a failed
                    // request is dropped without any message.
                    val reviewInfo = task.result
                    manager.launchReviewFlow(activity, reviewInfo)
                }
            }
        }
    )
}
