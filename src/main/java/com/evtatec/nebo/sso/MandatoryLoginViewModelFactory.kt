/*
 * Builds MandatoryLoginViewModel by taking the clock, the user data and the SSO manager from the
 * Application in the creation extras. It wires them into a LoginRepositoryImpl together with the
 * given backend URL.
 */
package com.evtatec.nebo.sso

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.common.IClock
import com.evtatec.nebo.sso.api.SSOManager

class MandatoryLoginViewModelFactory(private val backendUrl: String) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Unrelated classes are rejected, so the unchecked cast at the end applies only to
        // compatible types.
        if (!modelClass.isAssignableFrom(MandatoryLoginViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel $modelClass")
        }
        val application = extras.requireApplication()
        // The Application must implement IClock, UserData.Provider and SSOManager.Provider, or
        // these casts throw ClassCastException.
        val clock = application as IClock
        val data = (application as UserData.Provider).provideUserData()
        val manager = (application as SSOManager.Provider).provideSSOManager()
        val impl = LoginRepositoryImpl(
            manager, backendUrl,
            clock, data
        )
        return MandatoryLoginViewModel(impl, clock) as T
    }
}
