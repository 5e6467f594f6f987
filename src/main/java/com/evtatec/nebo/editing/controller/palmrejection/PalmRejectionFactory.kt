/*
 * Builds a new first-pointer palm rejection policy around the given input handler on each call.
 */
package com.evtatec.nebo.editing.controller.palmrejection

import com.evtatec.nebo.editing.impl.ui.IInputHandler

object PalmRejectionFactory {

    /**
     * Lets Java callers use getInstance statically, without INSTANCE.
     */
    @JvmStatic
    fun getInstance(inputHandler: IInputHandler): FirstPointIsRightPolicy {
        return FirstPointIsRightPolicy(inputHandler)
    }
}
