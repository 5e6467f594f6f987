/*
 * Draws the AI onboarding overlay for whichever step the caller passes, plus phone and landscape
 * checks read from the current configuration. The two dialog steps appear centered in a
 * full-screen Box, the info-card step sits above the floating action button, and any other step
 * draws nothing. Buttons only invoke the caller's callbacks, so the caller must supply the next
 * step.
 */
package com.evtatec.nebo.ai.presentation.compose

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.evtatec.nebo.ai.presentation.AIOnboardingStep

@Composable
fun AIOnboarding(
    isQuizEnabled: Boolean,
    aiOnboardingStep: AIOnboardingStep,
    fabProperties: FABProperties,
    onSignInClick: () -> Unit,
    onNextStepClick: () -> Unit,
    onDismissClick: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Each matching step enters with a fade and a scale up from 90% size.
        if (aiOnboardingStep == AIOnboardingStep.FEATURES_DIALOG || aiOnboardingStep == AIOnboardingStep.SSO_PROMPT) {
            AnimatedVisibility(
                visible = true,
                enter = fadeIn() + scaleIn(initialScale = 0.9f),
                exit = fadeOut() + scaleOut(targetScale = 0.9f)
            ) {
                // The else branch only keeps the when complete, since the outer check lets just
                // these two steps through.
                when (aiOnboardingStep) {
                    AIOnboardingStep.FEATURES_DIALOG -> AIOnboardingFeaturesDialog(
                        isQuizEnabled = isQuizEnabled,
                        onShowMeClick = onNextStepClick,
                        closeClick = onDismissClick
                    )

                    AIOnboardingStep.SSO_PROMPT -> AIOnboardingAccountDialog(
                        onSignInClick = onSignInClick,
                        closeClick = onDismissClick
                    )

                    else -> {}
                }
            }
        }
        if (aiOnboardingStep == AIOnboardingStep.INFO_CARD) {
            // Outer 16dp padding, then bottom-end alignment, then extra bottom padding lift the
            // card clear of the button: with a size of 56dp and a margin of 16dp, it sits 88dp
            // above the bottom edge.
            AnimatedVisibility(
                visible = true,
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.BottomEnd)
                    .padding(bottom = fabProperties.size + fabProperties.margin),
                enter = fadeIn() + scaleIn(initialScale = 0.9f),
                exit = fadeOut() + scaleOut(targetScale = 0.9f)
            ) {
                NewAIFeaturesCard(onNextStepClick)
            }
        }
    }
}

@Composable
fun isPhone(): Boolean {
    // Below 600dp counts as a phone, so a width of 411 is a phone and 600 is not.
    val smallestWidth = LocalConfiguration.current.smallestScreenWidthDp
    return smallestWidth < 600
}

@Composable
fun isLandscape(): Boolean {
    return LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
}

@Composable
fun isPhoneInLandscape(): Boolean {
    return isPhone() && isLandscape()
}
