/*
 * Holds the selected tool type and pen mode that gesture routing reads.
 */
package com.evtatec.nebo.editing.controller.gesture

import com.evtatec.snt.core.ToolType

interface CurrentState {
    var currentToolType: ToolType
    var activePenMode : Boolean
}
