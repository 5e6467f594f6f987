/*
 * A preference that styles its title like a borderless colored Material button and can paint a
 * background onto its row. All three constructors funnel into configure, which reads the
 * titleColor, useAllCaps and buttonBackground attributes once and, when a background is given,
 * swaps in the preference_button layout. onBindViewHolder reapplies those stored values on every
 * bind: text appearance and caps first, then a text color, then the background on the row or on
 * its first child.
 */
package com.evtatec.android.utils.preference

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.evtatec.android.utils.R

class ButtonPreference : Preference {

    /**
     * Zero means no explicit color: onBindViewHolder then keeps the appearance's color, or uses
     * the theme's colorOnSurface when a background is set.
     */
    var titleColor = 0
    var buttonBackgroundResId = 0
    var useAllCaps = true

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        configure(attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        configure(attrs, defStyleAttr, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        configure(attrs, defStyleAttr, defStyleRes)
    }

    private fun configure(attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) {
        with(context.obtainStyledAttributes(attrs, R.styleable.ButtonPreference, defStyleAttr, defStyleRes)) {
            try {
                titleColor = getInteger(R.styleable.ButtonPreference_titleColor, 0)
                useAllCaps = getBoolean(R.styleable.ButtonPreference_useAllCaps, true)
                buttonBackgroundResId = getResourceId(R.styleable.ButtonPreference_buttonBackground, 0)

                // A nonzero resource id switches the layout here, and later drives both the
                // background and the fallback text color in onBindViewHolder.
                if(buttonBackgroundResId != 0) {
                    layoutResource = R.layout.preference_button
                }
            } finally {
                recycle()
            }
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        holder.findViewById(android.R.id.title)?.let { tv ->
            (tv as? TextView)?.run {
                // The appearance is applied before caps and color, so the explicit values set
                // below override whatever the style supplies.
                TextViewCompat.setTextAppearance(
                    this,
                    android.R.style.TextAppearance_Material_Widget_Button_Borderless_Colored
                )
                isAllCaps = useAllCaps
                if (titleColor != 0) {
                    setTextColor(titleColor)
                } else if(buttonBackgroundResId != 0) {
                    setTextColor(TypedValue().apply {
                        this@ButtonPreference.context.theme.resolveAttribute(com.google.android.material.R.attr.colorOnSurface, this, true)
                    }.data);
                }
            }
        }
        
        if(buttonBackgroundResId != 0) {
            // When the row root is a FrameLayout, the background goes on its first child rather
            // than on the frame; otherwise the root itself gets it.
            val content = if(holder.itemView is FrameLayout) {
                (holder.itemView as? ViewGroup)?.getChildAt(0)
            } else {
                holder.itemView
            }

            content?.setBackgroundResource(buttonBackgroundResId)
        }
    }
}
