package com.evtatec.android.utils

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view that cuts its text with an ellipsis at the end when it doesn't fit. */
class EllipsizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        if (ellipsize == null) ellipsize = TextUtils.TruncateAt.END
    }
}
