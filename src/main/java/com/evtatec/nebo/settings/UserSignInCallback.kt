/*
 * Listener told of user sign-in, with its UserData, and of sign-out.
 */
package com.evtatec.nebo.settings

import com.evtatec.nebo.sso.model.UserData

interface UserSignInCallback {
    fun onUserSignIn(userData: UserData)
    fun onUserSignOut()
}
