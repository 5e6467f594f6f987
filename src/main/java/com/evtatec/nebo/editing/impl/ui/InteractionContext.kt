package com.evtatec.nebo.editing.impl.ui

import com.evtatec.snt.core.ToolType

/**
 * Context interface to interact with a hoster of an document editing
 */
interface InteractionContext {

    /**
     * The current [ToolType] used to interact with the document.
     *
     * @return current [ToolType].
     */
    val currentToolType: ToolType

    /**
     * This property indicates whether the current tool is interacting with the touch
     * or not. In easier words, this property says if the current tool is considered to be used or not.
     * The interacting with tool processes depend on the implementation of the tool.
     *
     *
     * Indeed, for example, the default button shapes recognition is emitted when it stops being
     * the current tool(which means that the interacting process must return **false**).
     *
     *
     * However, different type of tool could ignore the active pen setting (like the interaction tool) which
     * means, in this case, the interacting process must always return **true**.
     *
     * @return a boolean that represents if the current tool is in the interacting state or not.
     */
    val isCurrentToolInteracting: Boolean

    /**
     * Indicates whether the active pen setting of the tool is enabled.
     *
     * @return a boolean that represents the active pen state(enabled if true, disabled otherwise).
     */
    val activePenEnabled: Boolean
}
