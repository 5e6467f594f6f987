package com.evtatec.nebo.purchase

/**
 * Configures manufacturer
 *
 * @param manufacturer the manufacturer to be configured
 */
suspend fun SubscriptionRepository.configureManufacturer(manufacturer: String) {
    // Unlike the app id setters, no third argument is passed.
    backend.setValue("manufacturer", manufacturer)
}
