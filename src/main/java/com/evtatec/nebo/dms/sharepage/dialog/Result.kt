/*
 * Outcomes a page update reports: refresh the UI, or a generic or not-owner error.
 */
package com.evtatec.nebo.dms.sharepage.dialog

sealed class Result {
    object UpdateUI : Result()

    sealed class Error : Result() {
        object Generic : Error()
        object NotOwner : Error()
    }
}
