/*
 * Holds whether the user's display name appears on public pages.
 */
package com.evtatec.nebo.sso.organizations

data class Settings(
    val displayNameInPublicPages: Boolean
)
