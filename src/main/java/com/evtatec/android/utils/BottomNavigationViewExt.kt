/*
 * Extension functions show or hide a text badge on one item of a BottomNavigationView. The first
 * call for an item inflates the badge layout into that item's view. Later calls find that layout
 * by id and only change its visibility and text. The count variant caps its label at "99+", and
 * the no-label variant shows an empty label.
 */
package com.evtatec.android.utils

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView

fun BottomNavigationView.showBadge(@IdRes menuId: Int) {
    this.showBadge(menuId, "")
}

fun BottomNavigationView.showBadge(@IdRes menuId: Int, count: Int) {
    // Counts above 99 collapse to one label, e.g. 150 -> "99+" and 7 -> "7". Zero and negative
    // counts are shown as their plain digits.
    val countAsString = when (count > 99) {
        true -> "99+"
        else -> "$count"
    }
    this.showBadge(menuId, countAsString)
}

fun BottomNavigationView.showBadge(@IdRes menuId: Int, label: String) {
    val bottomNavigationItemView = findViewById<BottomNavigationItemView>(menuId)
    // A badge found here was added by an earlier call, so it is reused rather than a second one
    // being stacked on the item.
    var badgeLayout = bottomNavigationItemView.findViewById<View>(R.id.bnv_notif_badge_layout)
    if (badgeLayout != null) {
        badgeLayout.visibility = View.VISIBLE
    } else {
        val view = bottomNavigationItemView.getChildAt(0)
        badgeLayout = LayoutInflater.from(context).inflate(R.layout.bnv_notif_badge_layout, bottomNavigationItemView, false)
        // The badge takes the layout params of the item's first child, so it is laid out with the
        // same params as that child.
        badgeLayout.layoutParams = view.layoutParams
        bottomNavigationItemView.addView(badgeLayout)
    }

    val textView = badgeLayout.findViewById<TextView>(R.id.bnv_notif_badge)
    // The text is set only if the inflated layout contains the badge TextView.
    textView?.text = label
}

fun BottomNavigationView.hideBadge(@IdRes menuId:Int){
    val bottomNavigationItemView = findViewById<BottomNavigationItemView>(menuId)
    // An item that never had a badge has no layout to find, so nothing changes.
    bottomNavigationItemView.findViewById<View>(R.id.bnv_notif_badge_layout)?.visibility = View.GONE
}
