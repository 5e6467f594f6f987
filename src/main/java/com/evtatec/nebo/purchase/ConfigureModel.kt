/*
 * Stores the device's Build.MODEL value in the backend under the "model" key.
 */
package com.evtatec.nebo.purchase

import android.os.Build

/**
 * Configures device model
 */
suspend fun SubscriptionRepository.configureModel() {
    backend.setValue("model", Build.MODEL)
}
