/*
 * Implements the mandatory-login repository by delegating authentication to the SSO manager and
 * the stored user and organization flags to the user data provider. The backend is consulted only
 * when loading the organization's permission to open the app. loadOrganizationState prefers the
 * backend answer, stamped with the clock's current time. When the backend gives no account, it
 * falls back to the values last written by saveOrganizationState.
 */
package com.evtatec.nebo.organization

import com.evtatec.nebo.account.backend.Backend
import com.evtatec.nebo.common.IClock
import com.evtatec.nebo.sso.api.ISSOManager
import com.evtatec.nebo.sso.model.UserDataProvider

class MandatoryLoginRepositoryImpl(
    private val userDataProvider: UserDataProvider,
    private val ssoManager: ISSOManager,
    private val neboBackend: Backend,
    private val clock: IClock
) : MandatoryLoginRepository {
    override suspend fun getAuthorizeUrl(): String {
        return ssoManager.buildAuthorizeUrl()
    }

    override fun hasUser(): Boolean {
        return userDataProvider.hasUser()
    }

    override fun canOpenApp(): Boolean {
        return userDataProvider.hasOrganizationOpenApp()
    }

    override fun logout() {
        userDataProvider.logout()
    }

    override suspend fun login(authorizationCode: String): Boolean {
        ssoManager.login(authorizationCode, null)
        // Success is judged by whether a user is stored after the SSO exchange, not by any value
        // returned from ssoManager.login.
        return userDataProvider.hasUser()
    }

    override suspend fun loadOrganizationState(): MandatoryLoginRepository.OrganizationState {
        val organization = neboBackend.getNeboAccount()
        return if (organization != null) {
            MandatoryLoginRepository.OrganizationState(
                organization.canOpenApp,
                clock.getTime()
            )
        } else {
            MandatoryLoginRepository.OrganizationState(
                userDataProvider.hasOrganizationOpenApp(),
                userDataProvider.organizationLastFetch
            )
        }
    }

    override fun saveOrganizationState(canOpenApp: Boolean, lastFetch: Long) {
        userDataProvider.saveOrganizationOpenApp(canOpenApp)
        userDataProvider.organizationLastFetch = lastFetch
    }
}
