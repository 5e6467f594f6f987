package com.evtatec.android.utils.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference

/** A preference row that only shows information (a title and its summary); a tap does nothing. */
class SummaryPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Preference(context, attrs) {
    init {
        isSelectable = false
    }
}
