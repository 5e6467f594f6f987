// Stand-in for the Samsung S Pen SDK (a device SDK that can't be had): SpenSettingQTUtil, only
// the members that the project's files call.
package com.samsung.android.sdk.pen.setting.quicktool

object SpenSettingQTUtil {
    enum class ScrollDirection { DIR_NONE, DIR_CLOCK_WISE, DIR_COUNTER_CLOCK_WISE }
}
