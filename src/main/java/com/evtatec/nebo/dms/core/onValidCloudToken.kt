/*
 * Clears the view model's cloud-token-expired flag by setting its value to false.
 */
package com.evtatec.nebo.dms.core

private fun LibraryViewModel.onValidCloudToken() {
    cloudTokenExpiredNotification.value = false
}
