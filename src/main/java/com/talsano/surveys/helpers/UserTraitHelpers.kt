package com.talsano.surveys.helpers

import com.talsano.surveys.traits.UserTrait

/**
 * Trait keys that identify the user rather than describe it.
 */
const val USER_ID_TRAIT_KEY = "user_id"
const val USER_KEY_TRAIT_KEY = "user_key"

fun findUserIdTrait(traits: List<UserTrait>): UserTrait? = traits.lastOrNull { it.key == USER_ID_TRAIT_KEY }

fun findUserKeyTrait(traits: List<UserTrait>): UserTrait? = traits.lastOrNull { it.key == USER_KEY_TRAIT_KEY }

fun UserTrait.isCredential(): Boolean = key == USER_ID_TRAIT_KEY || key == USER_KEY_TRAIT_KEY

fun List<UserTrait>.withoutCredentials(): List<UserTrait> = filterNot { it.isCredential() }

/**
 * savedTraits with each of updatedTraits put in place of the saved trait of the same key, or added.
 */
fun updatedWith(savedTraits: List<UserTrait>, updatedTraits: List<UserTrait>): List<UserTrait> {
    val updatedKeys = updatedTraits.map { it.key }.toSet()
    return savedTraits.filterNot { it.key in updatedKeys } + updatedTraits.associateBy { it.key }.values
}
