/*
 * Lays out the language-selection screen as a full-size Box that stacks three layers: an image at
 * bottom-start, the onboarding language fragment filling the pane, then an image at top-end. Box
 * draws its children in order, so the first image sits under the fragment and the second over it.
 */
package com.evtatec.nebo.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.fragment.compose.AndroidFragment
import com.evtatec.nebo.R
import com.evtatec.nebo.onboarding.OnboardingLanguageSelectionFragment

@Composable
fun LanguageSelectionPane() {
    Box(Modifier.fillMaxSize()) {
        Image(
            painterResource(id = R.drawable.language_screen_background_1),
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomStart),
        )

        // The empty onUpdate leaves the fragment untouched after it is created.
        AndroidFragment<OnboardingLanguageSelectionFragment>(
            modifier = Modifier.fillMaxSize(),
            onUpdate = {}
        )

        Image(
            painterResource(id = R.drawable.language_screen_background_2),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopEnd),
        )
    }
}
