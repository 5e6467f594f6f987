/*
 * Renders a migration welcome screen in one of four private layouts, chosen by screen size and
 * orientation. Every layout shows the same logo, title, subtitle, continue button and legal
 * mention. The public entry point reads the layout state once to pick window inset padding for the
 * outer container. It then hands AdaptiveLayout one lambda per size and orientation pair. The
 * onContinue callback is passed unchanged to the button of whichever layout is composed and is the
 * screen's single output.
 */
package com.evtatec.nebo.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evtatec.android.utils.ui.compose.AdaptiveLayout
import com.evtatec.android.utils.ui.compose.LargeButton
import com.evtatec.android.utils.ui.compose.rememberScreenLayoutState
import com.evtatec.nebo.R

/**
 * Pantalla de bienvenida para la migración de Lenovo.
 * Muestra el mismo contenido en todas las orientaciones con un layout adaptado.
 */
@Composable
fun LenovoMigrationWelcomeScreen(onContinue: () -> Unit) {
    // The layout state decides only the inset padding here; choosing among the four layouts is
    // left to AdaptiveLayout.
    val state = rememberScreenLayoutState()

    // The order of the when branches matters. A large screen gets safe drawing padding in either
    // orientation, and only compact screens reach the orientation test. Compact landscape gets no
    // container insets, so its cropped logo reaches the screen edges, and its button column pads
    // for the navigation bar itself.
    val containerModifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colors.background)
        .then(
            when {
                // Compose inset padding modifiers consume the insets they apply, so the
                // navigationBarsPadding inside the large portrait layout adds nothing that safe
                // drawing padding already covers.
                state.isLargeScreen -> Modifier.safeDrawingPadding()
                !state.isLandscape -> Modifier.navigationBarsPadding()
                else -> Modifier
            },
        )

    // All four layouts fill the container, so TopStart alignment has no visible effect unless a
    // layout is smaller than the box.
    Box(modifier = containerModifier, contentAlignment = Alignment.TopStart) {
        AdaptiveLayout(
            largeLandscape = { LenovoWelcomeLargeLandscape(onContinue) },
            compactPortrait = { LenovoWelcomeCompactPortrait(onContinue) },
            compactLandscape = { LenovoWelcomeCompactLandscape(onContinue) },
            largePortrait = { LenovoWelcomeLargePortrait(onContinue) },
        )
    }
}

/**
 * Compact portrait: logo spans the full width at the top, continue button at the bottom.
 */
@Composable
private fun LenovoWelcomeCompactPortrait(onContinue: () -> Unit) {
    // SpaceBetween with two children pins the logo and text block to the top and the button block
    // to the bottom, with all leftover height between them.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier.padding(bottom = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Crop scales the logo to cover the full width, so any overflow is clipped rather than
            // leaving side gaps.
            Image(
                painter = painterResource(R.drawable.lenovo_migration_logo),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(32.dp))
            // The 360dp cap keeps title and subtitle lines short on wide compact screens; on
            // narrower screens they take the available width.
            OnboardingPageTitle(
                text = stringResource(R.string.lenovo_welcome_title),
                modifier = Modifier.widthIn(max = 360.dp),
            )
            Spacer(Modifier.height(16.dp))
            OnboardingPageDescription(
                text = stringResource(R.string.lenovo_welcome_subtitle),
                modifier = Modifier.widthIn(max = 360.dp),
            )
        }
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // widthIn(min) sets a floor, not a size: the button is at least 280dp wide and may be
            // wider. By contrast, the compact landscape button is capped at 280dp.
            LargeButton(
                title = R.string.onboarding_continue,
                modifier = Modifier
                    .widthIn(min = 280.dp)
                    .height(48.dp),
                onClick = onContinue,
            )
            // LegalMention shares the bottom column and sits 12dp below the button because of
            // spacedBy.
            LegalMention()
        }
    }
}

/**
 * Compact landscape: logo on the left half, text centered on the right,
 * continue button anchored at the bottom end.
 */
@Composable
private fun LenovoWelcomeCompactLandscape(onContinue: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The logo takes half the row width and the full height. fillMaxWidth on the following
            // column measures against what the Row has left, so the text fills the other half.
            Image(
                painter = painterResource(R.drawable.lenovo_migration_logo),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .fillMaxHeight(),
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(start = 16.dp, top = 24.dp, end = 64.dp, bottom = 80.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                OnboardingPageTitle(text = stringResource(R.string.lenovo_welcome_title))
                Spacer(Modifier.height(8.dp))
                OnboardingPageDescription(
                    text = stringResource(R.string.lenovo_welcome_subtitle),
                )
            }
        }
        // This column is overlaid on the Row rather than placed inside it, so it covers the bottom
        // of the right half. Its own navigationBarsPadding replaces the container insets that
        // compact landscape does not get.
        Column(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .fillMaxWidth(0.5f)
                .padding(start = 32.dp, top = 24.dp, end = 32.dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // max before fillMaxWidth caps the button at 280dp. On an 800dp-wide screen the column
            // is 400dp; minus 32dp on each side leaves 336dp, so the button stops at 280dp. Below
            // 344dp of column width it shrinks with the column.
            LargeButton(
                title = R.string.onboarding_continue,
                modifier = Modifier
                    .widthIn(max = 280.dp)
                    .fillMaxWidth()
                    .height(48.dp),
                onClick = onContinue,
            )
            LegalMention()
        }
    }
}

/**
 * Large portrait: navigation-bar padded content with evenly spaced layout.
 */
@Composable
private fun LenovoWelcomeLargePortrait(onContinue: () -> Unit) {
    // SpaceEvenly gives the four children (logo, text block, button, legal mention) equal gaps
    // above, between and below them. The legal mention therefore spreads away from the button
    // instead of sitting 12dp under it. There is no bottom padding, so the navigation bar padding
    // sets the bottom gap.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 64.dp, top = 32.dp, end = 64.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Fit without a size modifier shows the whole logo uncropped, unlike the compact layouts.
        Image(
            painter = painterResource(R.drawable.lenovo_migration_logo),
            contentDescription = null,
            contentScale = ContentScale.Fit,
        )
        // spacedBy puts 16dp between title and description, and the 480dp cap bounds their line
        // length on wide screens.
        Column(
            modifier = Modifier.widthIn(max = 480.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            OnboardingPageTitle(text = stringResource(R.string.lenovo_welcome_title))
            OnboardingPageDescription(text = stringResource(R.string.lenovo_welcome_subtitle))
        }
        // The button is a direct child of the SpaceEvenly column, so its distance from the text
        // grows with the screen height.
        LargeButton(
            title = R.string.onboarding_continue,
            modifier = Modifier
                .widthIn(min = 280.dp)
                .height(48.dp),
            onClick = onContinue,
        )
        LegalMention()
    }
}

/**
 * Large landscape: logo, text and continue button stacked vertically and spread apart.
 */
@Composable
private fun LenovoWelcomeLargeLandscape(onContinue: () -> Unit) {
    // SpaceBetween spreads three groups: logo at the top, text in the middle, and the button group
    // at the bottom. The 8dp padding here plus the inner 16dp leaves 24dp below the legal mention.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 8.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.lenovo_migration_logo),
            contentDescription = null,
            contentScale = ContentScale.Fit,
        )
        // The block may be 600dp wide while title and description are each capped at 480dp, so
        // each stays centered inside it with a shorter line.
        Column(
            modifier = Modifier
                .widthIn(max = 600.dp)
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            OnboardingPageTitle(
                text = stringResource(R.string.lenovo_welcome_title),
                modifier = Modifier.widthIn(max = 480.dp),
            )
            OnboardingPageDescription(
                text = stringResource(R.string.lenovo_welcome_subtitle),
                modifier = Modifier.widthIn(max = 480.dp),
            )
        }
        // The 24dp spacing between button and legal mention is twice the 12dp used in the compact
        // layouts.
        Column(
            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LargeButton(
                title = R.string.onboarding_continue,
                modifier = Modifier
                    .widthIn(min = 280.dp)
                    .height(48.dp),
                onClick = onContinue,
            )
            LegalMention()
        }
    }
}
