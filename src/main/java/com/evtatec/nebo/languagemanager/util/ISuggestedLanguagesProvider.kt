package com.evtatec.nebo.languagemanager.util

// Provides the list of the language keys that should be suggested to the user.
fun interface ISuggestedLanguagesProvider {
    /**
     * Being a fun interface, a single lambda can serve as the provider.
     */
    fun provideSuggestedLanguages(): List<String>
}
