package com.evtatec.nebo.userdict

import com.evtatec.atk.text.UserDictionary

/**
 * Provides the user dictionary to be used in the application.
 */
interface IUserDictionaryProvider {

    /**
     * Provides the user dictionary
     *
     * @see UserDictionary
     */
    fun provideUserDictionary(): UserDictionary
}
