// Stand-in for the Samsung S Pen SDK (a device SDK that can't be had): the colour picker's
// listener, only the members that the project's files call.
package com.samsung.android.sdk.pen.setting.colorpicker

interface SpenColorPickerDataChangedListener {
    fun onColorChanged(color: Int, hsvColor: FloatArray)
}
