package com.evtatec.nebo.purchase

/**
 * Configures appId1
 *
 * @param appId1 the first app id to be configured
 */
suspend fun SubscriptionRepository.configureAppId1(appId1: String) {
    // App ids pass true as a third setValue argument.
    backend.setValue("app_id_1", appId1, true)
}
