package com.talsano.surveys.core.providers

internal interface LocaleProvider {
    /**
     * The app's language as a language tag, such as "en-US".
     */
    fun getAppLanguage(): String
}
