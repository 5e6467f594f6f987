/*
 * A settings row that can show a numeric badge, a caret for child screens, a lock icon for premium
 * features, or an open-in icon that opens a website. XML attributes and the user's access level
 * are read once, at construction in configure. onBindViewHolder then derives every widget's
 * visibility and icon from those fields and from badgeCount. Setting badgeCount triggers a rebind,
 * so the row is redrawn with the new count.
 */
package com.evtatec.nebo.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.common.utils.PlatformUtils

class BadgesPreference : Preference {
    /**
     * notifyChanged makes the preference rebind, which reapplies the badge's visibility and text.
     */
    var badgeCount: Int = 0
        set(value) {
            field = value
            notifyChanged()
        }

    private var showSimpleBadge = false
    private var websiteUrl: String? = null
    private var isPremiumFeature: Boolean = false
    private var hasFullAccess: Boolean = false
    private var showChildIndicator: Boolean = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        configure(context, attrs, 0, 0)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        configure(context, attrs, defStyleAttr, 0)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        configure(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * hasFullAccess stays false when the application context is not a NeboApplication. The styled
     * attributes are recycled in finally even if reading one of them throws.
     */
    private fun configure(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) {
        setWidgetLayoutResource(R.layout.preference_badges)
        (context.applicationContext as? NeboApplication)
            ?.provideUserProfileManager()
            ?.let {
                hasFullAccess = it.hasAccessToAllFeatures()
            }

        context.obtainStyledAttributes(attrs, R.styleable.BadgesPreference, defStyleAttr, defStyleRes).run {
            try {
                isPremiumFeature = getBoolean(R.styleable.BadgesPreference_premiumFeature, false)
                websiteUrl = getString(R.styleable.BadgesPreference_website_url)
                showChildIndicator = getBoolean(R.styleable.BadgesPreference_showChildIndicator, false)
            } finally {
                recycle()
            }
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val badge = holder.findViewById(R.id.preference_badge_count) as TextView
        // The count shows only when it is positive; a count of 0 hides it.
        badge.visibility = if (badgeCount > 0) View.VISIBLE else View.GONE
        badge.text = badgeCount.toString()

        val newView = holder.findViewById(R.id.preference_widget_new_feature) as View
        newView.visibility = if (showSimpleBadge) View.VISIBLE else View.GONE

        // The caret and the count never show together, so a count of 3 hides the caret.
        if (showChildIndicator && badgeCount == 0) {
            holder.findViewById(R.id.preference_widget_icon_caret).visibility = View.VISIBLE
        } else {
            holder.findViewById(R.id.preference_widget_icon_caret).visibility = View.GONE
        }

        val imageView = holder.findViewById(R.id.preference_widget_badge) as ImageView

        // Premium rows show a lock only for users without full access; otherwise the icon is
        // cleared.
        if (isPremiumFeature && !hasFullAccess) {
            imageView.setImageResource(R.drawable.ic_lock)
        } else {
            imageView.setImageDrawable(null)
        }

        // A website url replaces whatever icon was chosen above, including the lock. The click
        // listener is set again on each bind and opens the url.
        if (websiteUrl != null) {
            imageView.setImageResource(R.drawable.ic_open_in)
            setOnPreferenceClickListener {
                PlatformUtils.openUrl(context, websiteUrl)
                true
            }
        }
    }
}
