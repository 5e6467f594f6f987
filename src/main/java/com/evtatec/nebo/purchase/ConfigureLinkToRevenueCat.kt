package com.evtatec.nebo.purchase

/**
 * Link mailservices to revenue cat if needed
 *
 * @param appUserId Repository app_user_id
 */
suspend fun SubscriptionRepository.configureLinkToRevenueCat(appUserId: String) {
    try {
        // Check if the link has been done before
        val isLinkDone = sharedPreferences.getBoolean("PREF_MAILSERVICES_LINK_RC_DONE_KEY", false)
        if (isLinkDone) return

        // A false result or exception leaves the flag unset, so the link is retried.
        val isLinked = mailServices.linkToRevenueCat(appUserId)
        if (isLinked) {
            // Update shared preferences for link
            with(sharedPreferences.edit()) {
                putBoolean("PREF_MAILSERVICES_LINK_RC_DONE_KEY", true)
                // apply writes to disk asynchronously, but later getBoolean calls see true.
                apply()
            }
        }
    } catch (e: Exception) {
        logger.logError(e)
    }
}
