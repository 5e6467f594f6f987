/*
 * Extends the screen reader with a write that replaces the whole set of screens.
 */
package com.talsano.surveys.core.providers

import com.talsano.surveys.core.models.ActiveScreen

internal interface ActiveScreenStore : ActiveScreenProvider {

    fun saveActiveScreens(screens: Set<ActiveScreen>)

}
