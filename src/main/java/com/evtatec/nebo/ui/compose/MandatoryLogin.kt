/*
 * Shows a full-screen login gate: a looping background video from the app's raw resources, a
 * translucent dark overlay, and either a login call-to-action or an offline message.
 * MandatoryLoginScreen picks the content from hasInternetAccess alone and passes onLogin down to
 * LoginContent's button. Going online or offline recomposes the screen and cross-fades between the
 * two states. The three previews render the online layout on a phone in portrait and landscape,
 * and the offline layout.
 */
package com.evtatec.nebo.ui.compose

import android.net.Uri
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evtatec.android.utils.ui.compose.KeepScreenOn
import com.evtatec.android.utils.ui.compose.Video
import com.evtatec.nebo.R

@Composable
fun MandatoryLoginScreen(
    hasInternetAccess: Boolean,
    onLogin: () -> Unit = {},
) {
    // Overrides only onPrimary to white, so every text that uses onPrimary in both branches stays
    // white on the dark overlay. All other theme colors are kept.
    MaterialTheme(colors = MaterialTheme.colors.copy(onPrimary = Color.White)) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            val context = LocalContext.current
            // The video URI is built from the package name and the raw resource id, so it points
            // at the bundled file and needs no network.
            Video(
                Uri.parse("android.resource://${context.packageName}/${R.raw.onboarding_background_video}"),
                Modifier.fillMaxSize()
            )
            // Drawn after the video, so it sits above it. The bottom padding equals the navigation
            // bar height, which keeps the button and text clear of the system bar.
            Box(
                Modifier
                    .background(color = Color(0xFF4D5056).copy(alpha = 0.7f))
                    .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
            ) {
                // The lambda's hasInternetAccess is the value Crossfade is drawing, not the outer
                // parameter. During the fade, the outgoing screen keeps rendering its old state.
                Crossfade(targetState = hasInternetAccess) { hasInternetAccess ->
                    if (hasInternetAccess) {
                        LoginContent(onLogin)
                    } else {
                        OfflineWarning()
                    }
                }
            }
            KeepScreenOn()
        }
    }
}

@Composable
fun LoginContent(onLogin: () -> Unit) {
    // A device counts as a tablet only above 600dp smallest width. For example, 600 gives the
    // phone values and 601 gives the tablet ones.
    val isTablet = LocalConfiguration.current.smallestScreenWidthDp > 600
    Column(
        Modifier
            .fillMaxSize()
            .padding(if (isTablet) 72.dp else 32.dp),
        verticalArrangement = Arrangement.Absolute.spacedBy(if (isTablet) 48.dp else 16.dp, Alignment.Bottom),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.mandatory_login_title),
            color = MaterialTheme.colors.onPrimary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4
        )
        val brush = Brush.horizontalGradient(
            colors = listOf(
                Color(0xFF3AD2F8),
                MaterialTheme.colors.primary,
            )
        )
        Text(
            text = stringResource(id = R.string.mandatory_login_cta),
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .sizeIn(minWidth = 128.dp)
                .clip(RoundedCornerShape(16.dp))
                .clickable { onLogin() }
                .background(brush = brush)
                .padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }
}

@Composable
fun OfflineWarning() {
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Absolute.spacedBy(24.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_offline),
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = MaterialTheme.colors.surface
        )
        Text(
            text = stringResource(id = R.string.mandatory_login_offline_title),
            color = MaterialTheme.colors.onPrimary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h4
        )
        Text(
            text = stringResource(id = R.string.mandatory_login_offline_subtitle),
            modifier = Modifier.widthIn(max = 360.dp),
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.Center,
        )
    }
}

@Preview(name = "Phone", device = Devices.PHONE)
@Composable
fun MandatoryLoginScreenPreview() {
    MandatoryLoginScreen(hasInternetAccess = true)
}

/**
 * Fixes the preview at 640 by 360dp, a landscape phone shape, to check that the bottom-packed
 * phone layout fits when the height is short.
 */
@Preview(name = "Phone Landscape", device = Devices.PHONE, widthDp = 640, heightDp = 360)
@Composable
fun MandatoryLoginScreenPhoneLandscapePreview() {
    MandatoryLoginScreen(hasInternetAccess = true)
}

@Preview(name = "Offline state", device = Devices.PHONE)
@Composable
fun MandatoryLoginScreenOfflinePreview() {
    MandatoryLoginScreen(hasInternetAccess = false)
}
