// Stand-in for the Samsung S Pen SDK (a device SDK that can't be had): the quick tool's colour
// picker, a plain hue and saturation field (touch picks, a tap without a drag confirms); only
// the members that the project's files call.
package com.samsung.android.sdk.pen.setting.quicktool

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.widget.FrameLayout
import com.samsung.android.sdk.pen.setting.colorpicker.SpenColorPickerDataChangedListener

class SpenSettingQTColorPickerLayout(context: Context, hsv: FloatArray) : FrameLayout(context) {
    interface ActionListener {
        fun onColorTap()
    }

    private var actionListener: ActionListener? = null
    private var colorListener: SpenColorPickerDataChangedListener? = null
    private val current = hsv.copyOf()
    private var dragged = false

    init {
        setBackgroundColor(Color.HSVToColor(current))
    }

    @Suppress("UNUSED_PARAMETER")
    fun setColorTheme(theme: Int) {}

    fun setCurrentColor(hsv: FloatArray) {
        hsv.copyInto(current)
        setBackgroundColor(Color.HSVToColor(current))
    }

    fun setOnActionListener(listener: ActionListener?) {
        actionListener = listener
    }

    fun setOnColorChangedListener(listener: SpenColorPickerDataChangedListener?) {
        colorListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> dragged = false
            MotionEvent.ACTION_MOVE -> if (width > 0 && height > 0) {
                dragged = true
                current[0] = (event.x / width).coerceIn(0f, 1f) * 360f
                current[1] = (event.y / height).coerceIn(0f, 1f)
                val color = Color.HSVToColor(current)
                setBackgroundColor(color)
                colorListener?.onColorChanged(color, current.copyOf())
            }
            MotionEvent.ACTION_UP -> if (!dragged) actionListener?.onColorTap()
        }
        return true
    }

    fun setVisibility(visibility: Int, @Suppress("UNUSED_PARAMETER") animate: Boolean) {
        this.visibility = visibility
    }

    fun close() {
        actionListener = null
        colorListener = null
    }
}
