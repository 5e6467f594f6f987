package com.evtatec.nebo.ui.compose

/**
 * The device shapes the onboarding previews are drawn on: a phone, a small tablet and an unfolded
 * foldable, each way up.
 */
object CustomDevicePreviews {
    const val SpringsOPhonePortrait = "spec:width=411dp,height=891dp,dpi=420"
    const val SpringsOPhoneLandscape = "spec:width=891dp,height=411dp,dpi=420"
    const val SpringsOSmallTabletPortrait = "spec:width=600dp,height=960dp,dpi=320"
    const val SpringsOSmallTabletLandscape = "spec:width=960dp,height=600dp,dpi=320"
    const val SpringsOFoldableUnfoldedLandscape = "spec:width=841dp,height=701dp,dpi=420"
}
