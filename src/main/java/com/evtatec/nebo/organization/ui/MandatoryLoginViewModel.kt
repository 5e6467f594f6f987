/*
 * Drives a login screen through the State values Loading, LoggedIn and Login, published to
 * observers via the state LiveData. Repository calls run on workDispatcher, and every state change
 * is made on mainDispatcher. On creation, if the repository already holds a user, it re-checks the
 * stored organization state. A successful login with an authorization code runs that same check.
 */
package com.evtatec.nebo.organization.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.account.backend.Backend
import com.evtatec.nebo.common.IClock
import com.evtatec.nebo.organization.MandatoryLoginRepository
import com.evtatec.nebo.organization.MandatoryLoginRepositoryImpl
import com.evtatec.nebo.sso.api.ISSOManager
import com.evtatec.nebo.sso.model.UserDataProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MandatoryLoginViewModel internal constructor(
    internal val repository: MandatoryLoginRepository,
    private val clock: IClock,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val workDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {
    /**
     * Login(false) is used at start and after a failed login; Login(true) is used only when the
     * organization check logs the user out.
     */
    private val _state = MutableLiveData<State>(State.Login(false))
    val state: LiveData<State>
        get() = _state

    init {
        if (repository.hasUser()) {
            viewModelScope.launch(mainDispatcher) {
                _state.value = State.Loading
                _state.value = loadOrganizationState()
            }
        }
    }

    suspend fun getAuthorizeUrl(): String {
        return repository.getAuthorizeUrl()
    }

    fun login(authorizationCode: String) {
        viewModelScope.launch(mainDispatcher) {
            _state.value = State.Loading
            // A false result from login skips the organization check and returns to Login(false).
            val loggedIn = withContext(workDispatcher) {
                repository.login(authorizationCode)
            }
            _state.value =
                if (loggedIn) {
                    loadOrganizationState()
                } else {
                    State.Login(false)
                }
        }
    }

    private suspend fun loadOrganizationState(): State {
        val (accepted, lastUpdate) = withContext(workDispatcher) {
            repository.loadOrganizationState()
        }
        // The comparison is strict: with lastUpdate 0, exactly 30 days (2,592,000,000 ms) is not
        // expired, but 31 days (2,678,400,000 ms) is.
        val timeoutExpired = clock.getTime() - lastUpdate > ONE_MONTH_MS

        // Expiry is checked before acceptance, so even an accepted state older than a month forces
        // a logout.
        return when {
            timeoutExpired -> {
                // logout runs on the caller's dispatcher, not on workDispatcher.
                repository.logout()
                State.Login(true)
            }
            accepted -> {
                // This re-saves the same lastUpdate, so acceptance does not restart the one-month
                // window.
                repository.saveOrganizationState(true, lastUpdate)
                State.LoggedIn
            }
            else -> {
                repository.logout()
                State.Login(true)
            }
        }
    }

    companion object {
        private const val ONE_MONTH_MS = 30L * 24 * 60 * 60 * 1000

        /**
         * The Application must implement all three provider interfaces and IClock, or a cast
         * throws; requireNotNull throws if no backend is provided.
         */
        val Factory = viewModelFactory {
            initializer {
                val application = requireApplication()
                MandatoryLoginViewModel(
                    MandatoryLoginRepositoryImpl(
                        (application as UserDataProvider.Provider).provideUserData(),
                        (application as ISSOManager.Provider).provideSSOManager(),
                        requireNotNull((application as Backend.Provider).provideBackend()),
                        application as IClock
                    ),
                    application
                )
            }
        }
    }
}
