/*
 * Mail-service calls keyed by app user id, each reporting success as a Boolean.
 */
package com.evtatec.nebo.account.backend

interface IMailServices {
    suspend fun linkToRevenueCat(appUserId: String): Boolean

    suspend fun optInTrialStarted(appUserId: String?): Boolean
}
