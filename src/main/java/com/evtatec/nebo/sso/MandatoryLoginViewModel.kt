/*
 * Drives a mandatory login screen through the Login, Loading and LoggedIn states, which are
 * exposed as LiveData. A session starts in one of two ways: from a user already stored when the
 * ViewModel is built, or from login with a token. Both paths end in loadOrganizationData. That
 * method queries the repository on the work dispatcher and picks the next state from its answer.
 * Every state write is first switched to the main dispatcher.
 */
package com.evtatec.nebo.sso

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evtatec.nebo.common.IClock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MandatoryLoginViewModel(
    private val repository: LoginRepository,
    private val clock: IClock,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val workDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {

    /**
     * Starts as a Login created with no argument; Login(true) is used only after a forced logout.
     */
    private val _state: MutableLiveData<State> = MutableLiveData(State.Login())

    init {
        // With a stored user, the token step is skipped and the screen goes straight to Loading.
        if(repository.hasUser()) {
            loadOrganizationData()
        }
    }

    fun getState(): LiveData<State> = _state

    fun getAuthorizeUrl(redirectUri: String): String {
        return repository.getAuthorizeUrl(redirectUri)
    }

    fun login(token: String) {
        // The Loading write is only queued here, and loadUser is called without waiting for it.
        viewModelScope.launch(mainDispatcher) {
            _state.value = State.Loading
        }
        repository.loadUser(token, object : LoginRepository.LoginCallback {
            override fun onLoaded() {
                loadOrganizationData()
            }

            // A failed token load returns to plain Login, not Login(true).
            override fun onError() {
                viewModelScope.launch(mainDispatcher) {
                    _state.value = State.Login()
                }
            }
        })
    }

    private fun loadOrganizationData() {
        viewModelScope.launch(mainDispatcher) {
            _state.value = State.Loading
            withContext(workDispatcher) {
                repository.loadOrganizationData(object : LoginRepository.OrganizationCallback {
                    override fun onLoaded(canOpenApp: Boolean, lastFetch: Long) {
                        when {
                            // Age is checked before canOpenApp, so stale data forces logout even
                            // when access is allowed; for example, a lastFetch 31 days old gives
                            // 2678400000 ms, which is above 2592000000.
                            clock.time - lastFetch > ONE_MONTH_MS -> {
                                repository.logout()
                                viewModelScope.launch(mainDispatcher) {
                                    _state.value = State.Login(true)
                                }
                            }

                            canOpenApp -> {
                                // Only the allowed branch saves the fetched values.
                                repository.saveOrganizationData(canOpenApp, lastFetch)
                                viewModelScope.launch(mainDispatcher) {
                                    _state.value = State.LoggedIn
                                }
                            }

                            else -> {
                                repository.logout()
                                viewModelScope.launch(mainDispatcher) {
                                    _state.value = State.Login(true)
                                }
                            }
                        }
                    }

                    // An error leaves the stored user in place, because logout is not called, and
                    // shows plain Login.
                    override fun onError() {
                        viewModelScope.launch(mainDispatcher) {
                            _state.value = State.Login()
                        }
                    }
                })
            }
        }
    }

    companion object {
        /**
         * 30 days is 2592000000 ms; toLong makes the last multiplication Long, so the product does
         * not overflow Int.
         */
        private const val ONE_MONTH_MS: Long = 30 * 24 * 60 * 60 * 1000.toLong()
    }
}
