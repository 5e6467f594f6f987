/*
 * Defines how pending language keys are listed, installed within a caller-supplied coroutine
 * scope, and torn down.
 */
package com.evtatec.nebo.languagemanager.data

import kotlinx.coroutines.CoroutineScope

interface ILanguagesInstaller {

    fun destroy()

    val pendingLanguagesToInstall: List<String>

    fun installLanguages(coroutineScope: CoroutineScope)

}
