/*
 * Supplies the current ApplicationState to whichever code asks for it.
 */
package com.evtatec.nebo.whatsnew

interface IApplicationStateProvider {
    fun provideApplicationState() : ApplicationState
}
