/*
 * Lets an implementing object hand out a HelpUsManager to its callers.
 */
package com.evtatec.nebo.sso

interface IHelpUsManagerProvider {
    val helpUsManager: HelpUsManager
}
