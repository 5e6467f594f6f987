// Stand-in for the Samsung S Pen SDK (a device SDK that can't be had): the quick tool's colour
// dial, a plain row of colour buttons and fixed buttons; only the members that the project's
// files call.
package com.samsung.android.sdk.pen.setting.quicktool

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

class SpenSettingQTColorDialLayout(context: Context) : FrameLayout(context) {
    enum class ButtonType { DIALED, FIXED }

    enum class DialItemType { COLOR }

    class ColorDialItem(val type: DialItemType, val color: Int, val tag: String)

    class FixedItem(val drawableRes: Int, val color: Int, val tag: String)

    interface ActionListener {
        fun onDialButtonClick(dialIndex: Int, fromUser: Boolean)
        fun onFixedButtonClick(fixedIndex: Int, fromUser: Boolean)
    }

    private var listener: ActionListener? = null
    private val dialRow = LinearLayout(context)
    private val fixedRow = LinearLayout(context)

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(dialRow)
            addView(fixedRow)
        })
    }

    fun setDialItems(items: List<ColorDialItem>) {
        dialRow.removeAllViews()
        items.forEachIndexed { i, item ->
            dialRow.addView(ImageView(context).apply {
                setImageDrawable(ColorDrawable(item.color))
                tag = item.tag
                setOnClickListener { listener?.onDialButtonClick(i, true) }
            })
        }
    }

    fun setFixedItems(items: List<FixedItem>) {
        fixedRow.removeAllViews()
        items.forEachIndexed { i, item ->
            fixedRow.addView(ImageView(context).apply {
                setImageResource(item.drawableRes)
                tag = item.tag
                setOnClickListener { listener?.onFixedButtonClick(i, true) }
            })
        }
    }

    /** Marks one button selected; with [notify] the listener hears of it as not from the user. */
    fun setSelected(type: ButtonType, index: Int, selected: Boolean, notify: Boolean) {
        val row = if (type == ButtonType.DIALED) dialRow else fixedRow
        for (i in 0 until dialRow.childCount) dialRow.getChildAt(i).isSelected = false
        for (i in 0 until fixedRow.childCount) fixedRow.getChildAt(i).isSelected = false
        row.getChildAt(index)?.isSelected = selected
        if (notify) {
            if (type == ButtonType.DIALED) listener?.onDialButtonClick(index, false)
            else listener?.onFixedButtonClick(index, false)
        }
    }

    fun setActionListener(listener: ActionListener?) {
        this.listener = listener
    }

    fun setVisibility(visibility: Int, @Suppress("UNUSED_PARAMETER") animate: Boolean) {
        this.visibility = visibility
    }

    fun close() {
        listener = null
        removeAllViews()
    }
}
