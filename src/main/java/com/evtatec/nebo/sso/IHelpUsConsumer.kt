/*
 * Implemented by activities HelpUsManager can ask to show its dialog, after checking permission.
 */
package com.evtatec.nebo.sso

interface IHelpUsConsumer {
    fun canShowHelpUsDialog(): Boolean

    fun showHelpUsDialog()
}
