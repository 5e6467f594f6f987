/*
 * Controls haptic feedback for the current drawing tool: a capability check, initialisation, tool
 * selection, start and stop, per-event feedback and an enable switch.
 */
package com.evtatec.nebo.editing

import android.content.Context
import com.evtatec.snt.core.ToolConfiguration

interface HapticFeedbackManager {

    fun isDeviceCapable(context: Context): Boolean

    fun init(context: Context)

    fun setTool(toolConfiguration: ToolConfiguration)

    fun startFeedback()

    fun stopFeedback()

    fun onEvent()

    fun setEnable(enable: Boolean)

}
