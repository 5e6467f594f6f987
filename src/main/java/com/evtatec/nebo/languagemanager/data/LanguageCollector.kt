package com.evtatec.nebo.languagemanager.data

import com.evtatec.atk.resourcemanager.Language
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector used by {@link LanguagesInstaller#installLanguages(coroutineScope: CoroutineScope)}
 * to download the pending device languages that are not available yet.
 * See {@link LanguageRepositoryImpl#downloadLanguage(languageKey: String)}
 */
internal class LanguageCollector(val installer: LanguagesInstaller): FlowCollector<List<Language>> {
    override suspend fun emit(value: List<Language>) {
        installer.pendingLanguagesToInstall.forEach { deviceLanguageToInstall ->
            // check if the concrete device language is listed
            if (!value.any { deviceLanguageToInstall == it.languageKey }) {
                // fall back using the language code before the first underscore
                val fallbackLanguageToDownload = installer.fallbackLanguageKey(deviceLanguageToInstall.split("_").first())
                // If the fallback key is not listed either, nothing is downloaded for this entry.
                value.find { fallbackLanguageToDownload == it.languageKey }?.let { language->
                    if (!language.isAvailable ) installer.languageRepository.downloadLanguage(language.languageKey)
                }
            } else {
                // download the language
                value.first { deviceLanguageToInstall == it.languageKey }.apply {
                    // Already available languages start no download here, and this code does not
                    // remove them from the pending list.
                    if (!isAvailable) installer.languageRepository.downloadLanguage(languageKey)
                }
            }
        }
    }

}
