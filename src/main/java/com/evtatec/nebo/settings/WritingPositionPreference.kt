/*
 * Stores one writing position as a serialized string and shows it as six toggle buttons in the
 * widget layout. onSetInitialValue turns the stored value into a button view id. onBindViewHolder
 * highlights that button and routes clicks to toggle, which moves the highlight and persists the
 * new position.
 */
package com.evtatec.nebo.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.evtatec.nebo.R
import com.evtatec.nebo.common.WritingPosition

class WritingPositionPreference : Preference {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        widgetLayoutResource = R.layout.preference_writing_position
    }

    /**
     * Zero means no button is selected, matching the id that Undefined maps to.
     */
    private var defaultPositionViewId = 0
    private var selectedButton: View? = null

    override fun onSetInitialValue(defaultValue: Any?) {
        // A default that is not a String falls back to the serialized Undefined value.
        val serializedValue = getPersistedString(defaultValue as? String ?: WritingPosition.Undefined.serialize())
        defaultPositionViewId = WritingPosition.deserialize(serializedValue).toResourceId()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        if (defaultPositionViewId != 0) {
            selectedButton = holder.findViewById(defaultPositionViewId)?.apply setSelected@{
                isSelected = true
            }
        }
        // The row itself is made non-clickable so that only the position buttons react to taps.
        holder.itemView.apply {
            isClickable = false
            rootView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Each of the six ids must exist in the widget layout, since a null result here would
        // throw.
        holder.findViewById(R.id.writing_position_left_top).setOnClickListener(::toggle)
        holder.findViewById(R.id.writing_position_right_top).setOnClickListener(::toggle)
        holder.findViewById(R.id.writing_position_left_middle).setOnClickListener(::toggle)
        holder.findViewById(R.id.writing_position_right_middle).setOnClickListener(::toggle)
        holder.findViewById(R.id.writing_position_left_bottom).setOnClickListener(::toggle)
        holder.findViewById(R.id.writing_position_right_bottom).setOnClickListener(::toggle)
    }

    private fun toggle(button: View) {
        // Clicking the already selected button first clears it, then the flip sets it back to
        // true, so it stays selected. Clicking another button clears the old one and selects the
        // new one.
        selectedButton?.isSelected = false
        button.isSelected = !button.isSelected
        selectedButton = button
        defaultPositionViewId = button.id
        persistString(WritingPosition.fromResourceId(button.id).serialize())
    }
}
