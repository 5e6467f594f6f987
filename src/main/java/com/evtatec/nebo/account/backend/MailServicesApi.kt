/*
 * Retrofit declaration of two mail-service POST endpoints. Each sends a RevenueCatCustomerRequest
 * as the JSON body and returns the raw Response with no payload.
 */
package com.evtatec.nebo.account.backend

import com.evtatec.nebo.account.backend.entity.RevenueCatCustomerRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface MailServicesApi {
    @POST("/revenuecat")
    suspend fun linkToRevenueCat(@Body body: RevenueCatCustomerRequest): Response<Unit>

    @POST("/app/onboarding/notes_trialstarted")
    suspend fun optInTrialStarted(@Body body: RevenueCatCustomerRequest): Response<Unit>
}
