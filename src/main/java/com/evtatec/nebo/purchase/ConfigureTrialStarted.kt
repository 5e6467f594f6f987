package com.evtatec.nebo.purchase

/**
 * Opt in trial started service if needed
 *
 * @param appUserId Repository app_user_id
 */
suspend fun SubscriptionRepository.configureTrialStarted(appUserId: String) {
    try {
        // 1: mail services still have to be notified
        if (trialStartedNotification != 1) return

        val trialStartedRegistered = mailServices.optInTrialStarted(appUserId)
        // A false result leaves the value at 1, so a later call retries.
        if (trialStartedRegistered) {
            // 2: trial start registered
            trialStartedNotification = 2
        }
    } catch (e: Exception) {
        // Errors are logged, not rethrown.
        logger.logError(e)
    }
}
