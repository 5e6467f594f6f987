package com.talsano.surveys.core.targeting.audience

import com.talsano.surveys.core.providers.LocaleProvider
import com.talsano.surveys.core.utils.LocaleUtils

/**
 * The app language matches one of languages: exactly ("pt-BR"), or by language alone when the
 * entry has no region ("pt" matches "pt-BR"). Case is ignored.
 */
internal class LocaleAudienceFilter(
    private val languages: List<String>,
    private val localeProvider: LocaleProvider,
) : AudienceFilter {
    override fun isSatisfied(): Boolean {
        val appLanguage = LocaleUtils.getTwoPartLocale(localeProvider.getAppLanguage()).lowercase()
        val baseLanguage = appLanguage.substringBefore(LocaleUtils.LANGUAGE_SEPARATOR)
        return languages.map { it.lowercase() }.any { it == appLanguage || it == baseLanguage }
    }
}
