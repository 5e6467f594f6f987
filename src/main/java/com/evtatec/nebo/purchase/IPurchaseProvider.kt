package com.evtatec.nebo.purchase

import com.revenuecat.purchases.Offerings

/**
 * Suspend calls report failure through Result rather than throwing to the caller. A successful
 * offerings sync may still carry null offerings. configure takes both the user id and the API key,
 * while login only switches the user id.
 */
interface IPurchaseProvider {
    /**
     * Check if the purchase provider is configured
     *
     * @return True if configured, false otherwise
     */
    fun isConfigured(): Boolean

    /**
     * Configure the purchase provider with user-specific settings
     *
     * @param appUserId Unique identifier for the current user in the application
     * @param apiKey API key used to authenticate with the purchase provider's service
     */
    fun configure(appUserId: String?, apiKey: String)

    /**
     * Log in the given user (for changing account)
     *
     * @param appUserId Unique identifier of the user to log in
     */
    suspend fun login(appUserId: String): Result<Unit>

    /**
     * Set custom attributes for the current user
     *
     * @param attributes Map of attribute keys and values to be associated with the current user
     */
    fun setAttributes(attributes: Map<String, String>)

    /**
     * Sync attributes and fetch available offerings if needed
     *
     * @return Result containing the Offerings on success, or an Error on failure
     */
    suspend fun syncAttributesAndOfferingsIfNeeded(): Result<Offerings?>

    /**
     * Fetch the current customer info
     *
     * @return Result containing the latest CustomerInfo result on success, or an Error on failure
     */
    suspend fun getCustomerInfoWith(): Result<CustomerInfoResult>

    /**
     * Enable debug mode
     */
    fun enableDebugMode()

    /**
     * Sync purchases
     */
    suspend fun syncPurchases(): Result<Unit>
}
