/*
 * Binds a ToolPill to an inflated ToolPillView in a RecyclerView list. A full bind replaces the
 * icon, visibility and paused and selected states. A bind whose payloads contain
 * COLOR_UPDATE_PAYLOAD only re-tints, so the view animates its color instead of being reset.
 * unbind drops the click callback.
 */
package com.evtatec.nebo.penpanel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtatec.snt.core.ToolConfiguration
import com.evtatec.snt.core.ToolState

class ToolPillViewHolder(parent: ViewGroup) :
  RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context!!).inflate(R.layout.tool_pill_view, parent, false)!!
  ) {

  private val toolPillView: ToolPillView = itemView.findViewById<ToolPillView>(R.id.tool_pill_view)!!

  fun bind(
    toolPill: ToolPill,
    callback: (ToolConfiguration, ToolPillView) -> Unit,
    payloads: List<Any>
  ) {
    val toolConfiguration = toolPill.toolConfiguration
    // Only a full bind refreshes the icon and states; a color-only bind skips to the tint.
    if (!payloads.contains(COLOR_UPDATE_PAYLOAD)) {
      val context = itemView.context
      val drawable = toolConfiguration.asDrawable(context)
      toolPillView.setImageDrawable(drawable)
      // A configuration with no drawable gives a pill that takes no space.
      toolPillView.visibility = if (drawable != null) View.VISIBLE else View.GONE
      // Paused counts as selected too, since only Unselected clears selection.
      toolPillView.isPaused = toolConfiguration.state == ToolState.Paused
      toolPillView.isSelected = toolConfiguration.state != ToolState.Unselected
    }
    toolPillView.tint = toolPill.displayedColor
    // The listener captures this bind's configuration, so it is replaced on every bind.
    itemView.setOnClickListener { callback(toolConfiguration, toolPillView) }
  }

  fun unbind() {
    itemView.setOnClickListener(null)
  }

  companion object {
    const val COLOR_UPDATE_PAYLOAD = "COLOR_UPDATE_PAYLOAD"
  }
}
