/*
 * Resolves backend endpoints from string resources, choosing the preprod variant of each when the
 * internal preprod preference is set. Each getter re-reads that preference on every access, so
 * toggling it affects the next lookup without a restart. The JvmName lets Java call these as
 * static methods of MyScriptBackendConfiguration.
 */
@file:JvmName("MyScriptBackendConfiguration")

package com.evtatec.nebo

import android.app.Application
import androidx.preference.PreferenceManager

private val Application.usePreprod: Boolean
    get() {
        val preferenceKey = getString(R.string.pref_internal_preprod_sso_key)
        val defaultPreprod = resources.getBoolean(R.bool.pref_internal_preprod_sso_default)
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(preferenceKey, defaultPreprod)
    }

val Application.ssoUrl: String
    get() {
        return getString(if (usePreprod) R.string.sso_url_preprod else R.string.sso_url)
    }

val Application.neboAppUrl: String
    get() {
        return getString(if (usePreprod) R.string.nebo_app_url_preprod else R.string.nebo_app_url)
    }

val Application.aiUrl: String
    get() {
        return getString(if (usePreprod) R.string.nebo_ai_url_preprod else R.string.nebo_ai_url)
    }

val Application.mailServicesUrl: String
    get() {
        return getString(if (usePreprod) R.string.mail_services_url_preprod else R.string.mail_services_url)
    }
