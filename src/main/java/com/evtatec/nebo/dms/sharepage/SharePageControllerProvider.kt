/*
 * Declares one factory method through which callers obtain a SharePageController.
 */
package com.evtatec.nebo.dms.sharepage

interface SharePageControllerProvider {
    fun provideSharePageController(): SharePageController
}
