/*
 * Renders a count against a limit as percentage text and exposes the fill level as a custom
 * drawable state for styling. Setting count reformats the text through string resources and
 * refreshes the drawable state. Long.MIN_VALUE marks an unknown count. Set max first, since only
 * count's setter redraws.
 */
package com.evtatec.nebo.common.debug

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.evtatec.nebo.common.R
import java.text.NumberFormat

private const val INFINITY_CHAR = "∞"

/**
 * Returns count/max, so 30 of 120 gives 0.25; a zero max gives 0 instead of dividing by zero.
 */
internal fun countToPercent(count: Long, max: Long): Float {
    return if (max == 0L) 0F else count.toFloat() / max
}

class UOCView : TextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var max: Long = 0L

    private val formatter = requireNotNull(NumberFormat.getPercentInstance()) {
        "Required value was null."
    }.apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }

    /**
     * Long.MIN_VALUE is both the initial value and the unknown marker, so the view starts in the
     * unknown state.
     */
    var count: Long = Long.MIN_VALUE
        set(value) {
            // Equal values are skipped, so changing max alone does not update the text.
            if (value != field) {
                field = value
                text = if (value == Long.MIN_VALUE) {
                    context.getString(R.string.debug_uoc_na)
                } else {
                    val percent = countToPercent(value, max)
                    context.getString(
                            R.string.debug_uoc,
                            formatter.format(percent),
                            value,
                            if (max == 0L) INFINITY_CHAR else max.toString()
                    )
                }
                refreshDrawableState()
            }
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot for the custom state merged below.
        val drawableStates = super.onCreateDrawableState(extraSpace + 1)
        val currentState = if (count == Long.MIN_VALUE) {
            R.attr.state_uoc_unknown
        } else {
            // The fraction is truncated to a whole percent, so 0.749 gives 74 (warning); values
            // above 100 or below 0 fall to unknown.
            val percent = (100 * countToPercent(count, max)).toInt()
            when {
                percent in 0..24 -> R.attr.state_uoc_ok
                percent in 25..49 -> R.attr.state_uoc_watch
                percent in 50..74 -> R.attr.state_uoc_warning
                percent in 75..100 -> R.attr.state_uoc_critical
                else -> R.attr.state_uoc_unknown
            }
        }
        mergeDrawableStates(drawableStates, intArrayOf(currentState))
        return drawableStates
    }
}
