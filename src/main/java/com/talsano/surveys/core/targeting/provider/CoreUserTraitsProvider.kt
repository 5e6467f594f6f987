/*
 * Supplies the current user traits; audience filters read them again on every check.
 */
package com.talsano.surveys.core.targeting.provider

import com.talsano.surveys.traits.UserTrait

interface CoreUserTraitsProvider {
    fun provideUserTraits(): List<UserTrait>
}
