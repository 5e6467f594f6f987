/*
 * Renders one collection as an expandable parent row and relays its clicks. bind fills the name,
 * the arrow and the more button from a CollectionModel and sets the listeners, and unbind clears
 * them. Row clicks go to the base holder's expansion handling, while the more button posts a menu
 * event on the main-thread bus. The activated state tracks expansion and the hovered state tracks
 * drag-over.
 */
package com.evtatec.nebo.dms.expandlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.bignerdranch.expandablerecyclerview.ParentViewHolder
import com.evtatec.nebo.common.MainThreadBus
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.dms.core.model.CollectionModel
import com.evtatec.nebo.dms.core.model.FolderModel
import com.evtatec.nebo.dms.event.CollectionMoreMenuEvent

class CollectionItemViewHolder(parent: ViewGroup) : ParentViewHolder<CollectionModel, FolderModel>(
    LayoutInflater.from(parent.context).inflate(R.layout.dms_collection_item, parent, false)) {

    private val collectionNameView = itemView.findViewById<TextView>(R.id.dms_collection_name)
    private val moreButton = itemView.findViewById<ImageButton>(R.id.dms_collection_more_menu)
    private val arrowView = itemView.findViewById<View>(R.id.dms_collection_arrow)

    var collection: CollectionModel? = null
        private set

    fun bind(collection: CollectionModel) {
        this.collection = collection
        // Seeds the activated state from the model, which onExpansionToggled later flips rather
        // than reading its argument.
        itemView.isActivated = collection.isExpanded
        // INVISIBLE keeps the arrow's layout space, so names line up whether or not the collection
        // is empty.
        arrowView.visibility = if (collection.isEmpty) View.INVISIBLE else View.VISIBLE
        collectionNameView.text = collection.name
        moreButton.visibility = if (collection.isSearch) View.GONE else View.VISIBLE
        // The holder itself is the listener, so a row click goes to the base class's click
        // handling.
        itemView.setOnClickListener(this)
        moreButton.setOnClickListener {
            // Anchor the menu at the right edge of the button
            val location = IntArray(2)
            it.getLocationInWindow(location)
            // For a button at window x 300 and 48 px wide, the menu anchor becomes x 348 at the
            // button's top y.
            location[0] += it.width
            MainThreadBus.eventBus.post(CollectionMoreMenuEvent(collection.collectionKey, location[0], location[1]))
        }

    }

    fun unbind() {
        itemView.setOnClickListener(null)
        moreButton.setOnClickListener(null)
    }

    public override fun onExpansionToggled(expanded: Boolean) {
        super.onExpansionToggled(expanded)
        // Stays in step with expansion only because bind set the starting value from isExpanded.
        itemView.isActivated = !itemView.isActivated
    }

    fun setDraggedOn(hovered: Boolean) {
        itemView.isHovered = hovered
    }

}
