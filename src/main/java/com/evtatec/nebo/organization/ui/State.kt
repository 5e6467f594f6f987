/*
 * Screen states; Login's flag marks a logout forced by the check.
 */
package com.evtatec.nebo.organization.ui

sealed class State {
    data object Loading : State()
    data object LoggedIn : State()
    class Login(val hasUserBeenKickedOut: Boolean = false) : State()
}
