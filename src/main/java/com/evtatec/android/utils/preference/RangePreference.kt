/*
 * A preference holding a float between minValue and maxValue, edited with a SeekBar and optional
 * smaller and bigger icon buttons, and stored with persistFloat. Bounds, default, step size and
 * icons come from attributes in configure, and the stored value is loaded in onSetInitialValue.
 * Because SeekBar works in integers, toSeekBarValue and fromSeekBarValue scale by factor. Every
 * assignment to value clamps it, notifies the change listener and persists it. User moves on the
 * SeekBar flow back through onValueUpdate, and reset pushes the default to the SeekBar through
 * applyValueToUI.
 */
package com.evtatec.android.utils.preference

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.evtatec.android.utils.R

class RangePreference : Preference {


    var minValue = 0f
        private set
    var maxValue = 0f
        private set
    /**
     * The clamp uses the current bounds, so configure must set minValue and maxValue first. For
     * example, with a range of 0..10 a default of 15 is stored as 10. If maxValue is below
     * minValue, coerceIn throws IllegalArgumentException.
     */
    var defaultValue = 0f
        private set(value) {
            field = value.coerceIn(minValue, maxValue)
        }
    var stepSize = 0f
        private set

    /**
     * Stays null until a value is assigned, and the getter falls back to defaultValue meanwhile.
     */
    private var _value: Float? = null
    var value: Float
        get() = _value ?: defaultValue
        private set(value) {
            _value = value.coerceIn(minValue, maxValue)

            // The listener's Boolean result is not checked, so the value is persisted even when a
            // listener returns false.
            callChangeListener(_value ?: defaultValue)

            persistFloat(_value ?: defaultValue)
        }

    private var seekBar: SeekBar? = null
    private val onValueUpdate = object: SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Both user and programmatic progress changes arrive here. Only a value that differs
            // from the stored one is assigned, so progress that maps to the current value is not
            // reported or persisted again.
            fromSeekBarValue(progress).let {
                if(_value != it) {
                    value = it
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

        override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
    }

    private var smallerDrawableRes = 0
    private var biggerDrawableRes = 0

    /**
     * For example, stepSize 0.5 gives factor 10, so a range of 0..2 maps to SeekBar 0..20 with
     * each tick worth 0.1. A stepSize of 0, 1 or 5 gives factor 1.
     */
    private val factor: Float get() = if(stepSize > 0f && stepSize < 1f) 10f else 1f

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
        layoutResource = R.layout.range_preference

        with(context.obtainStyledAttributes(attrs, R.styleable.RangePreference, defStyleAttr, defStyleRes)) {
            try {
                minValue = getFloat(R.styleable.RangePreference_minRangeValue, 0f)
                maxValue = getFloat(R.styleable.RangePreference_maxRangeValue, 0f)
                defaultValue = getFloat(R.styleable.RangePreference_defaultRangeValue, 0f)
                stepSize = getFloat(R.styleable.RangePreference_rangeStepSize, 0f)

                smallerDrawableRes = getResourceId(R.styleable.RangePreference_smallerDrawable, 0)
                biggerDrawableRes = getResourceId(R.styleable.RangePreference_biggerDrawable, 0)
            } finally {
                recycle()
            }
        }
    }

    override fun onSetInitialValue(defaultValue: Any?) {
        // The persisted value is read with the XML default as fallback, then assigned through the
        // setter, so it is clamped, reported to the listener and written back.
        value = getPersistedFloat(defaultValue as? Float ?: this.defaultValue)
    }

    /**
     * When the entry is undefined, the already clamped attribute default is used.
     */
    override fun onGetDefaultValue(a: TypedArray, index: Int): Float {
        return a.getFloat(index, defaultValue)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        holder.itemView.run {
            isClickable = false

            seekBar = findViewById<SeekBar>(R.id.range_pref_seekbar)?.apply {
                // The listener is detached while max and progress are set, so binding does not
                // reach onValueUpdate and persist again.
                setOnSeekBarChangeListener(null)
                // The SeekBar range starts at 0. For example, min 1.5, max 3 and factor 10 give a
                // max of 30 - 15 = 15.
                max = toSeekBarValue(maxValue)
                progress = toSeekBarValue(value)
                setOnSeekBarChangeListener(onValueUpdate)
            }

            findViewById<ImageView>(R.id.range_pref_smaller_icon).run {
                if(smallerDrawableRes != 0) {
                    setImageResource(smallerDrawableRes)
                    visibility = View.VISIBLE
                    setOnClickListener {
                        seekBar?.run {
                            // Each icon tap moves one SeekBar unit, which is 1/factor in value.
                            // SeekBar keeps progress within its range, and the change reaches
                            // value through onValueUpdate.
                            setProgress(progress - 1, true)
                        }
                    }
                } else {
                    visibility = View.GONE
                }
            }

            findViewById<TextView>(R.id.range_pref_title).run {
                title?.takeIf { it.isNotBlank() }?.let {
                    text = title
                    visibility = View.VISIBLE
                } ?: run {
                    visibility = View.GONE
                }
            }

            findViewById<TextView>(R.id.range_pref_summary).run {
                summary?.takeIf { it.isNotBlank() }?.let {
                    text = summary
                    visibility = View.VISIBLE
                } ?: run {
                    visibility = View.GONE
                }
            }

            findViewById<ImageView>(R.id.range_pref_bigger_icon).run {
                if(biggerDrawableRes != 0) {
                    setImageResource(biggerDrawableRes)
                    visibility = View.VISIBLE
                    setOnClickListener {
                        seekBar?.run {
                            setProgress(progress + 1, true)
                        }
                    }
                } else {
                    visibility = View.GONE
                }
            }
        }

    }

    /**
     * Each side is truncated separately. With factor 10 and min 1.5, a value of 2.37 becomes 23 -
     * 15 = 8, which fromSeekBarValue turns back into 2.3.
     */
    private fun toSeekBarValue(afVal: Float) =
        (afVal * factor).toInt() - (minValue * factor).toInt()

    private fun fromSeekBarValue(aVal: Int): Float {
        return minValue + (aVal / factor)
    }

    fun reset() {
        // Compares the stored field, so an unset (null) value counts as different and is written
        // as the default.
        if(_value != defaultValue) {
            value = defaultValue

            // The setter does not touch the SeekBar, so the bound one is moved here. Its resulting
            // callback finds _value already equal and assigns nothing.
            applyValueToUI()
        }
    }

    private fun applyValueToUI() {
        val seekBarVal: Int = toSeekBarValue(value)
        seekBar?.run {
            if (seekBarVal != progress) {
                setProgress(seekBarVal, true)
            }
        }

    }
}
