/*
 * Reads the current Compose configuration to classify the device as a phone, as landscape, or
 * both.
 */
package com.evtatec.android.utils.ui.compose

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Smallest width ignores rotation, so a phone stays a phone when turned; exactly 600dp still
 * counts as phone.
 */
@Composable
fun isPhone() = LocalConfiguration.current.smallestScreenWidthDp <= 600

@Composable
fun isLandscape() =
    LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

@Composable
fun isPhoneInLandscape() = isPhone() && isLandscape()
