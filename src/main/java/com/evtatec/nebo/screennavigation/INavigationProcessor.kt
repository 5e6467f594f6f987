/*
 * Contract for turning a navigation state into a screen action, optionally with an Intent of data.
 */
package com.evtatec.nebo.screennavigation

import android.content.Intent

interface INavigationProcessor {
    fun processState(state: NavigationStateController.State)
    fun processState(state: NavigationStateController.State, data: Intent?)
}
