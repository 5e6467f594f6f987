package com.evtatec.nebo.sso.organizations

/**
 * One feature entry in User.features, serialised by Gson with the User; equal when the names are.
 */
data class Feature(
    val name: String,
)
