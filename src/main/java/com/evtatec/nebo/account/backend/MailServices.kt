/*
 * Implements IMailServices over Retrofit. The constructor builds a MailServicesApi client on the
 * given OkHttpClient and base URL, using Gson conversion. Each method posts the app user id inside
 * a request body and returns true when the call completes. Any Throwable is wrapped in a
 * RuntimeException, passed to the logger, and turned into false.
 */
package com.evtatec.nebo.account.backend

import com.evtatec.nebo.account.backend.entity.RevenueCatCustomerRequest
import com.evtatec.nebo.log.TechnicalLogger

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MailServices(
    httpClient: OkHttpClient,
    baseUrl: String,
    val logger: TechnicalLogger
) :
    IMailServices {

    private val mailApi: MailServicesApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(httpClient)
        .build()
        .create(MailServicesApi::class.java)

    override suspend fun linkToRevenueCat(appUserId: String): Boolean {
        return try {
            // The endpoint returns Response<Unit>, so an HTTP error status does not throw here.
            // Only transport or conversion failures reach the catch.
            mailApi.linkToRevenueCat(RevenueCatCustomerRequest(appUserId = appUserId))
            return true
        } catch (ex: Throwable) {
            logger.logError(RuntimeException("Error while connecting mailservices with rc", ex))
            return false
        }
    }

    override suspend fun optInTrialStarted(appUserId: String?): Boolean {
        return try {
            mailApi.optInTrialStarted(RevenueCatCustomerRequest(appUserId = appUserId))
            return true
        } catch (ex: Throwable) {
            logger.logError(RuntimeException("Error while connecting mailservices with app user id", ex))
            return false
        }
    }
}
