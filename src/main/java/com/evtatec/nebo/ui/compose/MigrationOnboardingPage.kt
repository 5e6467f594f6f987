/*
 * Holds the string and drawable resource ids for one migration onboarding page.
 */
package com.evtatec.nebo.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MigrationOnboardingPage(
    @param:StringRes val titleRes: Int,
    @param:StringRes val descriptionRes: Int,
    @param:DrawableRes val illustrationRes: Int,
)
