/*
 * Connects a login screen to an ISSOManager. It builds the authorize URL off the caller's thread,
 * takes the "code" query parameter from a redirect intent, and passes that code with an origin to
 * the manager's login. The factory gets the manager from the application, which must implement
 * ISSOManager.Provider.
 */
package com.evtatec.nebo.sso.ui.login

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evtatec.android.utils.SingleLiveEvent
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.sso.api.ISSOManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginViewModel(
    private val ssoManager: ISSOManager
) : ViewModel() {

    val openLoginTab = SingleLiveEvent<String>()

    init {
        openLoginTab.value = ""
    }

    suspend fun generateLoginUrl(): String {
        // buildAuthorizeUrl runs on Dispatchers.IO, so a caller on the main thread is not blocked
        // while it runs.
        return withContext(Dispatchers.IO) {
            ssoManager.buildAuthorizeUrl()
        }
    }

    suspend fun handleRedirectIntent(intent: Intent, origin: String?) {
        // If the intent has no data or no "code" parameter, login is skipped and the call returns
        // silently.
        intent.data?.getQueryParameter("code")?.let { login(it, origin) }
    }

    suspend fun login(code: String, origin: String?) {
        ssoManager.login(code, origin)
    }

    companion object {
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // Throws IllegalArgumentException if the application is not an
                // ISSOManager.Provider or if it supplies a null manager.
                LoginViewModel(
                    requireApplication().let {
                        (it as? ISSOManager.Provider)?.provideSSOManager()
                    } ?: throw IllegalArgumentException("Required value was null.")
                )
            }
        }
    }
}
