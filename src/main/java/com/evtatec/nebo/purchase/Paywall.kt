/*
 * Shows a subscription paywall from the RevenueCat UI library and gates purchases behind a sign-in
 * step. PaywallScreen collects the view model's UI state and switches between a loading animation,
 * the paywall layout, and a one-shot purchased callback. It also hosts a native sign-in dialog
 * that can fall back to a web login activity, whose result is sent back to the view model.
 * PaywallLayout sizes a centered card from the available space and embeds FetchedPaywall.
 * FetchedPaywall turns library callbacks into a subscription re-check after purchase and a
 * suspended pre-purchase check before it. PaywallDialog wraps the screen in a modal that logs
 * analytics tagged with an origin.
 */
package com.evtatec.nebo.purchase

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.evtatec.android.utils.ui.compose.AdaptiveModalDialog
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.analytics.firebase.LoginOrigin
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import com.evtatec.nebo.dms.ui.compose.NeboTheme
import com.evtatec.nebo.sso.ui.login.getLoginActivityIntent
import com.evtatec.nebo.ui.compose.NativeSignInDialog
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.ui.revenuecatui.CustomVariableValue
import com.revenuecat.purchases.ui.revenuecatui.Paywall
import com.revenuecat.purchases.ui.revenuecatui.PaywallListener
import com.revenuecat.purchases.ui.revenuecatui.PaywallOptions
import com.revenuecat.purchases.ui.revenuecatui.utils.Resumable
import kotlinx.coroutines.launch

/**
 * Composes the sign-in dialog after the state branch and outside it, so the dialog is present in
 * every state. Whether it shows depends only on isNativeSignInVisible, which is set by the
 * pre-purchase check callback and cleared by the dialog's close.
 */
@Composable
fun PaywallScreen(
    paywallViewModel: PaywallViewModel,
    modifier: Modifier = Modifier,
    placementId: String? = null,
    onPurchased: () -> Unit = {},
    onNotifyFirebasePaywallDisplay: () -> Unit = {},
    onNotifyFirebasePurchaseConfirmation: (String?) -> Unit = { planType ->
        NeboFirebaseEvent.PurchaseConfirmation.log { planType?.let { putString("planType", it) } }
    },
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The Subscribed branch starts a LaunchedEffect keyed on Unit, which is not restarted on
    // recomposition. Reading through this updated state lets it call the latest onPurchased rather
    // than the one captured when the effect started.
    val currentOnPurchased by rememberUpdatedState(onPurchased)
    val paywallState by paywallViewModel.uiState.collectAsStateWithLifecycle()
    // This is evaluated on every recomposition and is not remembered. With the default null
    // placementId, the choice of offering is left to the view model.
    val offering = paywallViewModel.getOffering(placementId)
    var isNativeSignInVisible by remember { mutableStateOf(false) }
    // These two casts throw ClassCastException unless the application object is a NeboApplication
    // that also implements NeboNetworkStateRepositoryProvider.
    val application = context.applicationContext as NeboApplication
    val networkStateRepository =
        (application as NeboNetworkStateRepositoryProvider)
            .provideNeboNetworkStateRepository()
    // Starts as Offline, so the sign-in dialog treats the device as offline until the LiveData
    // emits a value.
    val neboNetworkState by networkStateRepository.neboNetworkState
        .observeAsState(initial = NeboNetworkState.Offline)
    // Remembered once per composition, so later changes in the view model's custom variables do
    // not reach the paywall.
    val customVariables = remember { paywallViewModel.getCustomVariables() }

    // Web login, launched from the native sign-in dialog
    val loginActivityLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            // On success the login result is read from the returned intent's data URI. If there is
            // no URI, nothing happens, and the view model is not told the login was canceled.
            Activity.RESULT_OK -> {
                // Process the success login result provided by the launched activity
                result.data?.data?.let { data ->
                    scope.launch {
                        // Runs in the composition's coroutine scope, so it is canceled if
                        // PaywallScreen leaves the composition before the deep link is handled.
                        handleLoginLauncherDeepLink(paywallViewModel, data)
                    }
                }
            }

            // Result codes other than OK and CANCELED are ignored.
            Activity.RESULT_CANCELED -> {
                // User canceled login by closing the login activity
                paywallViewModel.onLoginCanceled()
            }
        }
    }

    when (paywallState.state) {
        PaywallViewModel.State.Loading -> LoadingLayout()
        PaywallViewModel.State.Ready -> PaywallLayout(
            offering = offering,
            onCheckSubscription = {
                paywallViewModel.checkSubscription {
                    // paywallState is a delegated state property, so this read happens when the
                    // callback runs. It therefore reports the plan type current at confirmation,
                    // not at composition.
                    onNotifyFirebasePurchaseConfirmation(paywallState.planType?.value)
                }
            },
            onPurchaseInitiated = {
                paywallViewModel.prePurchaseChecks { isNativeSignInVisible = true }
            },
            onNotifyFirebasePaywallDisplay = {
                onNotifyFirebasePaywallDisplay()
                paywallViewModel.onPaywallDisplayed(offering)
            },
            modifier = modifier,
            customVariables = customVariables,
        )

        // Fires once each time the state enters Subscribed. If the state leaves Subscribed and
        // returns, the effect runs again.
        PaywallViewModel.State.Subscribed -> LaunchedEffect(Unit) { currentOnPurchased() }
    }

    NeboTheme {
        val googleSignInHelper = application.googleSignInHelper
        val serverClientId = stringResource(com.evtatec.nebo.dms.gdrive.R.string.google_server_client_id)
        // The trailing lambda is the web-login fallback. Its activity result is handled by
        // loginActivityLauncher above.
        NativeSignInDialog(
            show = isNativeSignInVisible,
            onClose = { isNativeSignInVisible = false },
            googleSignInHelper = googleSignInHelper,
            googleServerClientId = serverClientId,
            startNativeLogin = { credential -> premiumModalGoogleLogin(paywallViewModel, credential) },
            isOnline = neboNetworkState is NeboNetworkState.Connected,
            onLoginCanceled = { paywallViewModel.onLoginCanceled() }
        ) {
            // Fall back to the web login flow
            loginActivityLauncher.launch(
                getLoginActivityIntent(
                    context = context,
                    origin = LoginOrigin.PremiumModal.value,
                )
            )
        }
    }
}

/**
 * Always uses the "freemium" placement. The origin is added to the dismiss, display and purchase
 * events, and is left out of each one when it is null.
 */
@Composable
fun PaywallDialog(
    showPopup: Boolean,
    paywallViewModel: PaywallViewModel,
    origin: String?,
    onDismiss: () -> Unit,
    onPurchased: () -> Unit,
) {
    PaywallTheme {
        AdaptiveModalDialog(
            showPopup = showPopup,
            onDismiss = {
                NeboFirebaseEvent.PaywallModalDismissed.log { origin?.let { origin -> putString("origin", origin) } }
                onDismiss()
            },
        ) { _, _ ->
            PaywallScreen(
                paywallViewModel = paywallViewModel,
                placementId = "freemium",
                onPurchased = onPurchased,
                onNotifyFirebasePaywallDisplay = {
                    NeboFirebaseEvent.PaywallModalDisplay.log { origin?.let { origin -> putString("origin", origin) } }
                },
                onNotifyFirebasePurchaseConfirmation = { planType ->
                    NeboFirebaseEvent.PurchaseConfirmation.log {
                        // Here the plan type is logged under the key "type", while PaywallScreen's
                        // default logger uses "planType".
                        origin?.let { origin -> putString("origin", origin) }
                        planType?.let { type -> putString("type", type) }
                    }
                },
            )
        }
    }
}

/**
 * Centers a looping animation and a message inside a box that fills the available space with a 48
 * dp inset.
 */
@Composable
fun LoadingLayout() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(48.dp)
            .testTag("paywall_loading"),
        contentAlignment = Alignment.Center,
    ) {
        // Loaded from the app assets. The composition is null until loading finishes, and until
        // then the animation draws nothing.
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("paywall_loading.json"))
        val progress by animateLottieCompositionAsState(
            composition,
            iterations = LottieConstants.IterateForever
        )
        Column(
            verticalArrangement = Arrangement.Absolute.spacedBy(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier.sizeIn(maxWidth = 320.dp, maxHeight = 320.dp)
            )
            Text(text = stringResource(id = R.string.paywall_loading_message))
        }
    }
}

/**
 * The purchase-initiated callback is suspending and returns whether the purchase may continue.
 */
@Composable
fun PaywallLayout(
    offering: Offering?,
    onCheckSubscription: () -> Unit,
    onPurchaseInitiated: suspend () -> Boolean,
    onNotifyFirebasePaywallDisplay: () -> Unit,
    modifier: Modifier = Modifier,
    customVariables: Map<String, CustomVariableValue> = emptyMap(),
) {
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .testTag("paywall_root")
            .background(MaterialTheme.colors.surface)
    ) {
        // For example, 400×800 dp is compact, so the card takes full height with a 12 dp margin.
        // 900×700 dp is not compact but is landscape, giving 0.85 of the height. 700×900 dp is
        // portrait, giving 0.55.
        val showCompact = maxWidth < 600.dp || maxHeight < 500.dp
        val isLandscape = maxWidth > maxHeight
        Column(
            Modifier
                .align(Alignment.Center)
                .fillMaxHeight(
                    when {
                        showCompact -> 1.0f
                        isLandscape -> 0.85f
                        else -> 0.55f
                    }
                )
                .widthIn(max = 550.dp)
                .padding(
                    horizontal = if (showCompact) 12.dp else 48.dp,
                    vertical = if (showCompact) 12.dp else 0.dp
                )
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colors.surface)
                .padding(top = if (showCompact) 24.dp else 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Dismissal is a no-op here, so a close request from inside the paywall does nothing.
            // Any closing is left to the surrounding container.
            FetchedPaywall(
                offering = offering,
                onDismiss = { },
                onCheckSubscription = onCheckSubscription,
                onPurchaseInitiated = onPurchaseInitiated,
                onNotifyFirebasePaywallDisplay = onNotifyFirebasePaywallDisplay,
                customVariables = customVariables,
            )
        }
    }
}

/**
 * Bridges the library's PaywallListener to plain callbacks. Coroutines are launched in a scope
 * that is tied to this composable's lifetime.
 */
@Composable
fun FetchedPaywall(
    offering: Offering?,
    onDismiss: () -> Unit,
    onCheckSubscription: () -> Unit,
    onPurchaseInitiated: suspend () -> Boolean,
    onNotifyFirebasePaywallDisplay: () -> Unit,
    customVariables: Map<String, CustomVariableValue> = emptyMap(),
) {
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so the display event fires once each time FetchedPaywall enters the
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        onNotifyFirebasePaywallDisplay()
    }
    Paywall(
        options = PaywallOptions.Builder(
            dismissRequest = onDismiss
        )
            .setOffering(offering)
            .setCustomVariables(customVariables)
            .setListener(object : PaywallListener {
                override fun onPurchaseCompleted(
                    customerInfo: CustomerInfo,
                    storeTransaction: StoreTransaction
                ) {
                    // The customer info and transaction are not used. Confirmation is left to the
                    // view model's subscription re-check.
                    onCheckSubscription()
                }

                override fun onPurchasePackageInitiated(
                    rcPackage: com.revenuecat.purchases.Package,
                    resume: Resumable
                ) {
                    // Resume the purchase only if the pre-purchase checks allow it
                    scope.launch { resume(onPurchaseInitiated()) }
                }
            }).build()
    )
}

/**
 * Overrides the paywall surface color: black in dark theme, white otherwise.
 * @param content content of the Paywall ui
 */
@Composable
fun PaywallTheme(content: @Composable () -> Unit) {
    // Copies the current theme colors so that only the surface color changes and every other color
    // is inherited.
    MaterialTheme(
        colors = MaterialTheme.colors.copy(
            surface = if (isSystemInDarkTheme()) Color.Black else Color.White
        ),
        content = content,
    )
}
