/*
 * Read-only access to the set of currently active screens, returned as a whole.
 */
package com.talsano.surveys.core.providers

import com.talsano.surveys.core.models.ActiveScreen

internal interface ActiveScreenProvider {

    fun provideActiveScreens() : Set<ActiveScreen>

}
