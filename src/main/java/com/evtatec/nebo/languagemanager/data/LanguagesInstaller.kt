/*
 * Downloads the language packs that match the given locales, tracking which language keys are
 * still pending. installLanguages collects the repository's language list through
 * LanguageCollector, which starts downloads for listed keys (or their fallbacks) that are not yet
 * available. A global download callback, registered at construction, removes each finished or
 * canceled language key from the pending list and unregisters itself once the list is empty.
 * destroy unregisters the callback and then destroys the repository.
 */
package com.evtatec.nebo.languagemanager.data

import android.app.Application
import com.evtatec.atk.resourcemanager.GlobalDownloadsCallback
import com.evtatec.atk.resourcemanager.Language
import com.evtatec.atk.resourcemanager.ResourceManager
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import com.evtatec.nebo.languagemanager.domain.LanguageRepository
import com.evtatec.nebo.languagemanager.util.asLanguageKeys
import com.evtatec.nebo.languagemanager.util.deviceLocales
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LanguagesInstaller(internal val languageRepository: LanguageRepository, languagesToInstall: List<Locale>) : ILanguagesInstaller {

    /**
     * Starts with the keys of the given locales and shrinks as downloads succeed or are canceled;
     * LanguageCollector reads it on every emission.
     */
    override val pendingLanguagesToInstall = mutableListOf<String>().apply { addAll(languagesToInstall.asLanguageKeys) }

    private val downloadCallback = object: GlobalDownloadsCallback {
        override fun onLanguageDownloadStart(language: Language?) {
            // nothing to do
        }

        override fun onLanguageDownloadProgress(language: Language?, max: Int, progress: Int) {
            // nothing to do
        }

        override fun onLanguageDownloadSuccess(language: Language?) {
            // A null language removes nothing. With pending ["de_DE", "fr_FR"], a de_DE success
            // leaves ["fr_FR"] and the callback stays registered.
            pendingLanguagesToInstall.remove(language?.languageKey)
            if (pendingLanguagesToInstall.isEmpty()) {
                // Once nothing is pending, the callback stops receiving download events.
                languageRepository.removeGlobalDownloadCallback(this)
            }
        }

        override fun onLanguageDownloadCanceled(language: Language?) {
            pendingLanguagesToInstall.remove(language?.languageKey)
            if (pendingLanguagesToInstall.isEmpty()) {
                languageRepository.removeGlobalDownloadCallback(this)
            }
        }

        // An error leaves the key pending, so the callback stays registered.
        override fun onLanguageDownloadError(language: Language?, exception: Exception?) {
            // nothing to do
        }
    }

    init {
        // Registered before any download can start, so every download launched by the collector is
        // tracked.
        languageRepository.addGlobalDownloadCallback(downloadCallback)
    }


    override fun installLanguages(coroutineScope: CoroutineScope) {

        coroutineScope.launch {

            // Each emitted list is checked against the keys still pending, so a later emission can
            // start downloads that an earlier one did not.
            languageRepository.languages.collect(LanguageCollector(this@LanguagesInstaller))
        }
    }

    /**
     * Get the fallback language key for the given language code, or English_US by default
     */
    internal fun fallbackLanguageKey(languageCode: String): String {
        // Gets only the part before the first underscore, so "pt_BR" becomes "pt" and maps to
        // "pt_PT"; an unlisted code such as "ar" gets "en_US".
        return when (languageCode) {
            "af" -> "af_ZA"
            "be" -> "be_BY"
            "bg" -> "bg_BG"
            "bs" -> "bs_BA"
            "ca" -> "ca_ES"
            "cs" -> "cs_CZ"
            "da" -> "da_DK"
            "de" -> "de_DE"
            "el" -> "el_GR"
            "es" -> "es_ES"
            "et" -> "et_EE"
            "eu" -> "eu_ES"
            "fi" -> "fi_FI"
            "fr" -> "fr_FR"
            "ga" -> "ga_IE"
            "gl" -> "gl_ES"
            "hr" -> "hr_HR"
            "hu" -> "hu_HU"
            "hy" -> "hy_AM"
            "id" -> "id_ID"
            "is" -> "is_IS"
            "it" -> "it_IT"
            "ja" -> "ja_JP"
            "ka" -> "ka_GE"
            "kk" -> "kk_KZ"
            "ko" -> "ko_KR"
            "lt" -> "lt_LT"
            "lv" -> "lv_LV"
            "mg" -> "mg_MG"
            "mk" -> "mk_MK"
            "mn" -> "mn_MN"
            "nl" -> "nl_NL"
            "no" -> "no_NO"
            "pl" -> "pl_PL"
            "pt" -> "pt_PT"
            "ro" -> "ro_RO"
            "ru" -> "ru_RU"
            "sk" -> "sk_SK"
            "sl" -> "sl_SI"
            "sq" -> "sq_AL"
            "sr" -> "sr_Latn_RS"
            "sv" -> "sv_SE"
            "sw" -> "sw_TZ"
            "tr" -> "tr_TR"
            "tt" -> "tt_RU"
            "uk" -> "uk_UA"
            "vi" -> "vi_VN"
            "zh" -> "zh_CN"
            "ceb" -> "ceb_PH"
            "fil" -> "fil_PH"
            else -> "en_US"
        }
    }

    /**
     * Cancel the jobs
     */
    override fun destroy() {
        // Removes the download callback, then delegates to the repository.
        languageRepository.removeGlobalDownloadCallback(downloadCallback)
        // The callback is removed first, so the repository is destroyed only after this installer
        // stops listening.
        languageRepository.destroy()
    }

    companion object {
        /**
         * Instantiate an {@link LanguagesInstaller} according to the current {@link ResourceManager}
         */
        @JvmStatic
        fun build(application: Application): LanguagesInstaller {
            // Both casts throw ClassCastException unless the Application implements both provider
            // interfaces.
            val resourceManager = (application as ResourceManager.Provider).provideResourceManager()
            val networkStateRepository = (application as NeboNetworkStateRepositoryProvider).provideNeboNetworkStateRepository()
            val languageRepository = LanguageRepositoryImpl(resourceManager, networkStateRepository)
            // The device locales become the initial pending keys.
            return LanguagesInstaller(languageRepository, (application).deviceLocales)
        }
    }
}
