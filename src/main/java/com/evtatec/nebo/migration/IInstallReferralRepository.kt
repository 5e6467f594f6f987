package com.evtatec.nebo.migration

/**
 * Only the Play referral decides isLenovoReferral. installSource also looks at the installer
 * package, so the two answers can differ.
 */
interface IInstallReferralRepository {

    /**
     * Fetches and caches the Play Install Referrer, unless it has already
     * been checked.
     */
    suspend fun resolveReferral()

    /**
     * Returns true when the install-referrer parameter `utm_source=nebo_for_lenovo`
     * was successfully read and cached.
     */
    fun isLenovoReferral(): Boolean

    /**
     * Returns the specific referral source string (e.g. "nebo_for_lenovo") or
     * null when not yet resolved / not a Lenovo referral.
     */
    fun referralSource(): String?

    /**
     * Returns the diagnostic/reporting source for the install.
     * Returns a Lenovo source token when Play Install Referrer was resolved
     * as Lenovo; otherwise returns "galaxy_store" for Galaxy Store
     * installs. Returns null for unrecognised installer packages.
     */
    fun installSource(): String?

    interface Provider {
        // The interface lets callers get the repository without knowing how it is built.
        fun provideInstallReferralRepository(): IInstallReferralRepository
    }
}
