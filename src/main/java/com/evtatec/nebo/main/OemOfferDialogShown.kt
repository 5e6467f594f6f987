/*
 * Records on the view model that the OEM offer dialog has been shown; the body itself never
 * suspends.
 */
package com.evtatec.nebo.main

internal suspend fun MainViewModel.setOemOfferDialogShown() {
    hasOemOfferDialogBeenShown = true
}
