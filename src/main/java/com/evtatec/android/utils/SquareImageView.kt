/*
 * Image view that forces a square size. After normal measurement, onMeasure copies either the
 * measured width or the measured height into both dimensions. Which side is used is read once,
 * during construction, from the master_size styleable attribute, and it defaults to height.
 */
package com.evtatec.android.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SquareImageView : AppCompatImageView {
    private var masterSize =
        0

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // This local shadows the field. It keeps the default when no attributes are given or the
        // attribute is absent.
        var masterSize = DEFAULT_MASTER_SIZE
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SquareImageView)
            try {
                masterSize = a.getInt(
                    R.styleable.SquareImageView_master_size, DEFAULT_MASTER_SIZE
                )
            } finally {
                // Recycled in finally, so the typed array is released even if reading it throws.
                a.recycle()
            }
        }
        this.masterSize = masterSize
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Set a square layout.
        val measuredSize = when (masterSize) {
            // Example: measured 300 wide and 200 high gives 300x300 when master_size is 1. It
            // gives 200x200 for 0 or any unknown value.
            MASTER_SIZE_WIDTH -> measuredWidth
            MASTER_SIZE_HEIGHT -> measuredHeight
            else -> measuredHeight
        }
        setMeasuredDimension(measuredSize, measuredSize)
    }

    companion object {
        private const val DEFAULT_MASTER_SIZE =
            0
        private const val MASTER_SIZE_HEIGHT =
            0
        private const val MASTER_SIZE_WIDTH =
            1
    }
}
