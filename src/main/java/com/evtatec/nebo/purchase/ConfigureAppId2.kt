package com.evtatec.nebo.purchase

/**
 * Configures appId2
 *
 * @param appId2 the second app id to be configured
 */
suspend fun SubscriptionRepository.configureAppId2(appId2: String) {
    // Same call as app_id_1, keyed app_id_2, also passing true.
    backend.setValue("app_id_2", appId2, true)
}
