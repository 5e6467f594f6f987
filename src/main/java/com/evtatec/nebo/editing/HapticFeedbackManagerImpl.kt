/*
 * Implements HapticFeedbackManager as a no-op: it reports the device as not capable and ignores
 * every call.
 */
package com.evtatec.nebo.editing

import android.content.Context
import com.evtatec.snt.core.ToolConfiguration

class HapticFeedbackManagerImpl : HapticFeedbackManager {
    override fun isDeviceCapable(context: Context) = false

    override fun init(context: Context) {}

    override fun setTool(toolConfiguration: ToolConfiguration) {}

    override fun startFeedback() {}

    override fun stopFeedback() {}

    override fun onEvent() {}

    override fun setEnable(enable: Boolean) {}
}
