package com.talsano.surveys.infrastructure.network.contacts

/**
 * The identified-user (contact) requests of the surveys server; each call blocks and throws
 * HttpException or IOException on failure.
 */
internal interface ContactsApi {
    fun verifyUser(body: ContactRequestBody<ContactsApiModels.Attribute>)

    fun sendUserAttributes(body: ContactRequestBody<ContactsApiModels.Attribute>)

    fun sendUserEvents(body: ContactRequestBody<ContactsApiModels.Event>)

    fun sendSurveyInteractions(body: ContactRequestBody<ContactsApiModels.Interaction>)

    fun checkBackendTargeting(body: BackendTargetingRequestBody): BackendTargetingResult
}
