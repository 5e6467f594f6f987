/*
 * Reports whether a user is present. Implementers that don't override requiresSignIn require
 * sign-in.
 */
package com.evtatec.nebo.ai.presentation.compose

interface UserDataProvider {
    fun hasUser(): Boolean
    fun requiresSignIn(): Boolean = true
}
