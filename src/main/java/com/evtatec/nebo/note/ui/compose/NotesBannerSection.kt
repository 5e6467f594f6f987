package com.evtatec.nebo.note.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.evtatec.nebo.analytics.firebase.PaywallOrigin
import com.evtatec.nebo.banner.BannerViewModel
import com.evtatec.nebo.banner.PermanentBanner
import com.evtatec.nebo.banner.TransientBanner
import com.evtatec.nebo.freemium.BusinessModelBanner
import com.evtatec.nebo.note.BusinessModelBannerState

/**
 * Hosts the [BusinessModelBanner] and both system banner channels (permanent + transient)
 * above the notes list.
 *
 * Both the permanent and transient banners are wrapped in an [AnimatedVisibility] slide-from-top
 * so they appear smoothly rather than popping in/out.
 *
 * A [SideEffect]-backed state variable captures the last non-null banner object so the composable
 * remains readable during the exit animation (when the VM has already emitted null).
 *
 * @param bannerState current business-model banner state (visibility + message).
 * @param bannerViewModel ViewModel that owns permanent and transient system banners.
 * @param onShowPaywall called when the user taps the freemium banner CTA; receives the
 *   [com.evtatec.nebo.analytics.firebase.PaywallOrigin] from [bannerState].
 */
@Composable
fun NotesBannerSection(
    bannerState: BusinessModelBannerState,
    bannerViewModel: BannerViewModel,
    onShowPaywall: (PaywallOrigin) -> Unit,
    modifier: Modifier = Modifier,
) {
    // observeAsState yields null until the LiveData emits, so both banners start hidden.
    val permanentBanner by bannerViewModel.currentPermanentBanner.observeAsState()
    val transientBanner by bannerViewModel.currentTransientBanner.observeAsState()

    // Children stack top-down in this order: business-model banner, then permanent, then
    // transient.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AnimatedVisibility(
            visible = bannerState.isVisible,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut(),
        ) {
            BusinessModelBanner(
                bannerState,
                { onShowPaywall(bannerState.paywallOrigin) },
                Modifier.fillMaxWidth(),
            )
        }

        // Persist the banner object for the exit animation after the VM emits null.
        var lastPermanentBanner by remember { mutableStateOf(permanentBanner) }
        // Only non-null values are copied, so after the VM emits null the previous banner stays
        // here while the exit slide plays.
        SideEffect { if (permanentBanner != null) lastPermanentBanner = permanentBanner }
        // A slide offset of -it is the full content height upward: a 48 px banner enters from y =
        // -48 to 0, and exit reverses it. The clip keeps sliding content inside the 16 dp corners.
        AnimatedVisibility(
            visible = permanentBanner != null,
            modifier = Modifier.clip(RoundedCornerShape(16.dp)),
            enter = slideInVertically { -it },
            exit = slideOutVertically { -it },
        ) {
            // This is still null if no banner has been captured yet, and then nothing is drawn.
            lastPermanentBanner?.let { banner ->
                PermanentBanner(
                    banner,
                    { bannerViewModel.onClosed(it) },
                    { bannerId, action -> bannerViewModel.onActionButtonClicked(bannerId, action) },
                )
            }
        }

        // The transient channel keeps its own cached value so that each channel animates
        // independently.
        var lastTransientBanner by remember { mutableStateOf(transientBanner) }
        SideEffect { if (transientBanner != null) lastTransientBanner = transientBanner }
        AnimatedVisibility(
            visible = transientBanner != null,
            modifier = Modifier.clip(RoundedCornerShape(16.dp)),
            enter = slideInVertically { -it },
            exit = slideOutVertically { -it },
        ) {
            lastTransientBanner?.let { banner ->
                TransientBanner(
                    banner,
                    { bannerViewModel.onClosed(it) },
                    { bannerId, action -> bannerViewModel.onActionButtonClicked(bannerId, action) },
                )
            }
        }
    }
}
