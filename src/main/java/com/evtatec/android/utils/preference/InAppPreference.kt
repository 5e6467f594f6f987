/*
 * A preference row for an in-app item that shows an icon, a title, a subtitle and an owned
 * checkmark from the inapp_preference layout. Icon, title and subtitle come from XML attributes in
 * configure. Later, updateState replaces the title, the ownership flag and the purchase callback,
 * then forces a rebind with notifyChanged. While the item is not owned, a click runs the stored
 * callback; once it is owned, the click listener is removed and the row is made unselectable. The
 * checkmark view from the last bind is kept so updateState can toggle it immediately.
 */
package com.evtatec.android.utils.preference

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.evtatec.android.utils.R

class InAppPreference : Preference {
    private var title: String = ""
    private var subtitle: String = ""
    @DrawableRes
    private var iconDrawableRes: Int = 0
    private var alreadyOwned: Boolean = false

    /**
     * Holds the checkmark view found by the most recent bind and stays null until the first bind.
     */
    private var checkmark: View? = null
    private var onPurchaseRequestedCallback: OnPurchaseRequestedCallback? = null


    fun interface OnPurchaseRequestedCallback {
        fun onPurchaseRequested()
    }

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
        layoutResource = R.layout.inapp_preference

        with(context.obtainStyledAttributes(attrs, R.styleable.InAppPreference, defStyleAttr, defStyleRes)) {
            try {
                iconDrawableRes = getResourceId(R.styleable.InAppPreference_inAppIcon, 0)
                // Missing attributes become empty strings, so a bind never sets null text.
                title = getString(R.styleable.InAppPreference_inAppTitle) ?: ""
                subtitle = getString(R.styleable.InAppPreference_inAppSubtitle) ?: ""
            } finally {
                recycle()
            }
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        holder.findViewById(R.id.in_app_preference_title)?.let { tv ->
            (tv as? TextView)?.run {
                text = title
            }
        }

        holder.findViewById(R.id.in_app_preference_subtitle)?.let { tv ->
            (tv as? TextView)?.run {
                text = subtitle
            }
        }

        holder.findViewById(R.id.in_app_preference_icon)?.let { iv ->
            (iv as? ImageView)?.run {
                val drawable = ResourcesCompat.getDrawable(resources, iconDrawableRes, context.theme)

                // Only a resolved drawable replaces the image; otherwise the image from the layout
                // stays.
                drawable?.let {
                    setImageDrawable(drawable)
                }
            }
        }

        checkmark = holder.findViewById(R.id.in_app_preference_checkmark)
        checkmark?.run {
            visibility = if(alreadyOwned) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns true to mark the click as handled. The callback field is read at click time, so a
     * callback replaced by updateState takes effect without registering the listener again.
     */
    private val onPreferenceClickedListener = OnPreferenceClickListener {
        onPurchaseRequestedCallback?.onPurchaseRequested()

        true
    }

    /**
     * The listener is installed on attach and cleared on detach, so it is only set while the
     * preference sits in a hierarchy.
     */
    override fun onAttached() {
        super.onAttached()

        onPreferenceClickListener = onPreferenceClickedListener
    }

    override fun onDetached() {
        onPreferenceClickListener = null

        super.onDetached()
    }

    fun updateState(owned: Boolean, newTitle: String, purchaseRequestedCallback: OnPurchaseRequestedCallback?) {
        alreadyOwned = owned
        // An owned item gets no click handler and cannot be selected, so the purchase callback
        // cannot fire for it.
        onPreferenceClickListener = if(owned) null else onPreferenceClickedListener
        isSelectable = !owned
        this.onPurchaseRequestedCallback = purchaseRequestedCallback

        // The checkmark is also toggled directly, so an already bound view changes at once instead
        // of waiting for the rebind.
        checkmark?.run {
            visibility = if(alreadyOwned) View.VISIBLE else View.GONE
        }

        this.title = newTitle

        // Rebinds the row so the new title and checkmark visibility reach the views.
        notifyChanged()
    }

}
