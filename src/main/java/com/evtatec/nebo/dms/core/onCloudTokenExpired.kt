/*
 * Raises the view model's cloud-token-expired flag by setting its value to true.
 */
package com.evtatec.nebo.dms.core

internal fun LibraryViewModel.onCloudTokenExpired() {
    cloudTokenExpiredNotification.value = true
}
