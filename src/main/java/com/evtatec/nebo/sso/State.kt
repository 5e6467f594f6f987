/*
 * Closed set of three states; only Login carries a flag, false by default.
 */
package com.evtatec.nebo.sso

sealed class State {
    class Login(
            val hasUserBeenKickedOut : Boolean = false
    ) : State()
    data object Loading : State()
    data object LoggedIn : State()
}
