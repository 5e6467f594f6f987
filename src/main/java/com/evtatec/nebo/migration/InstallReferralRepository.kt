package com.evtatec.nebo.migration

import android.content.Context
import android.content.SharedPreferences
import com.evtatec.android.utils.booleanPref
import com.evtatec.android.utils.nullableStringPref
import com.evtatec.nebo.log.TechnicalLogger
import java.net.URLDecoder

/**
 * Production implementation of [IInstallReferralRepository].
 *
 * Resolves the install source from the Play Install Referrer API and the
 * installer package. Caches successfully resolved values in SharedPreferences;
 * on transient failure it does not mark the referrer as checked, allowing a
 * later process start to retry.
 */
class InstallReferralRepository(
    private val prefs: SharedPreferences,
    private val referrerSource: InstallReferrerSource,
    private val installerSource: InstallerPackageSource,
    private val logger: TechnicalLogger? = null
) : IInstallReferralRepository {

    companion object {
        const val PREFS_NAME = "lenovo_referral_prefs"
        const val PREF_REFERRAL_SOURCE = "pref_lenovo_referral_source"
        const val PREF_REFERRER_CHECKED = "pref_install_referrer_checked"
        const val LENOVO_REFERRAL_SOURCE = "nebo_for_lenovo"

        /**
         * Install-source token reported for Galaxy Store installs.
         */
        const val GALAXY_STORE_SOURCE = "galaxy_store"
        private const val GALAXY_STORE_PACKAGE = "com.sec.android.app.samsungapps"

        private const val UTM_SOURCE_PARAM = "utm_source"

        /**
         * Factory for production wiring. Returns a [InstallReferralRepository]
         * backed by the given [context] for referrer/installer lookup.
         */
        fun create(
            context: Context,
            logger: TechnicalLogger? = null
        ): InstallReferralRepository {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val referrerSource = PlayInstallReferrerSource(context)
            val installerSource = PackageManagerInstallerSource(context)
            return InstallReferralRepository(prefs, referrerSource, installerSource, logger)
        }
    }

    // ------------------------------------------------------------------
    // Play Install Referrer state
    // ------------------------------------------------------------------

    private var referrerChecked: Boolean by prefs.booleanPref(PREF_REFERRER_CHECKED)
    private var cachedReferralSource: String? by prefs.nullableStringPref(PREF_REFERRAL_SOURCE)

    // ------------------------------------------------------------------
    // IInstallReferralRepository
    // ------------------------------------------------------------------

    override fun isLenovoReferral(): Boolean = referralSource() != null

    override fun referralSource(): String? = cachedReferralSource

    // ------------------------------------------------------------------
    // Install-source classification — for diagnostic/reporting only.
    // ------------------------------------------------------------------

    /**
     * Whether the app was installed by the Galaxy Store; computed once.
     */
    private val isGalaxyStoreInstall: Boolean by lazy {
        // The installer package is looked up at most once per repository instance.
        installerSource.installerPackage() == GALAXY_STORE_PACKAGE
    }

    /**
     * Returns the install-source token for diagnostic/reporting.
     *
     * Priority:
     * 1. Lenovo Play referral (if resolved) — wins over Galaxy Store check.
     * 2. Galaxy Store install → [GALAXY_STORE_SOURCE].
     *
     * Returns null when neither is true.
     */
    override fun installSource(): String? = cachedReferralSource
        ?: if (isGalaxyStoreInstall) GALAXY_STORE_SOURCE else null

    override suspend fun resolveReferral() {
        // Once the flag is set, the referrer is never queried again, whether or not it was Lenovo.
        // Only a Transient result leaves the flag unset.
        if (referrerChecked) return
        when (val result = referrerSource.query()) {
            is ReferrerResult.Resolved -> {
                logger?.logTrace("Install referrer: ${result.referrer}")
                // A missing, non-Lenovo or unparsable referrer caches null but is still marked
                // checked, so such installs are never queried again.
                val parsedSource = result.referrer
                    ?.let { extractUtmSource(it) }
                    ?.takeIf { it == LENOVO_REFERRAL_SOURCE }
                markChecked(parsedSource)
            }
            ReferrerResult.Transient -> {
                logger?.logTrace("Install referrer unavailable; will retry on next launch")
            }
        }
    }

    /**
     * Example: "utm_source=nebo_for_lenovo&utm_medium=x" gives "nebo_for_lenovo". limit = 2 keeps
     * any '=' inside the value, and the first utm_source wins.
     */
    private fun extractUtmSource(referrer: String): String? = try {
        referrer
            .split("&")
            .asSequence()
            .map { it.split("=", limit = 2) }
            .firstOrNull { it.getOrNull(0) == UTM_SOURCE_PARAM }
            ?.getOrNull(1)
            ?.let { URLDecoder.decode(it, "UTF-8") }
    } catch (_: Throwable) {
        // A malformed percent-escape ends up here. The result is treated as no Lenovo referral,
        // not as a transient failure.
        null
    }

    private fun markChecked(source: String?) {
        // The source is written before the flag. If the process dies in between, the flag stays
        // unset and the query runs again.
        cachedReferralSource = source
        referrerChecked = true
    }
}
