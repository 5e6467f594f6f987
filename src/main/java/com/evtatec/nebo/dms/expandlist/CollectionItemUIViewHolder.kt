/*
 * Row holder for a collection header in the expandable list. bind copies a CollectionModel into
 * the arrow, name and optional more-menu views, and records whether the row may expand. onClick
 * reads that flag and only then lets the library's ParentViewHolder toggle expansion.
 * onExpansionToggled then flips the activated highlight. bind must run before any click so that
 * canExpand matches the collection shown.
 */
package com.evtatec.nebo.dms.expandlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bignerdranch.expandablerecyclerview.ParentViewHolder
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.dms.core.model.CollectionModel
import com.evtatec.nebo.dms.core.model.FolderModel
import com.evtatec.snt.core.CollectionKey

class CollectionItemUIViewHolder(
    parent: ViewGroup,
    private val onCollectionMoreMenuClicked: ((View, CollectionKey) -> Unit)? = null
) :
    ParentViewHolder<CollectionModel, FolderModel>(LayoutInflater.from(parent.context).inflate(R.layout.dms_collection_item, parent, false)) {
    private val arrowIcon: ImageView = itemView.findViewById(R.id.dms_collection_arrow)
    private val nameLabel: TextView = itemView.findViewById(R.id.dms_collection_name)
    private val moreIcon: View = itemView.findViewById(R.id.dms_collection_more_menu)

    /**
     * Set by bind and read by onClick, so a reused holder takes the rule of its latest collection.
     */
    private var canExpand:Boolean = true


    fun bind(collection: CollectionModel) {
        // Set the activated state to let the Item highlighted
        itemView.isActivated = collection.isExpanded

        // INVISIBLE rather than GONE, so the arrow keeps its space in the layout whether or not it
        // shows.
        arrowIcon.visibility = if (collection.folders.isNotEmpty() && !collection.isTrashed) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        nameLabel.text = collection.name


        // With no callback the menu icon is removed from the layout and gets no listener.
        moreIcon.visibility = if (onCollectionMoreMenuClicked != null) View.VISIBLE else View.GONE
        if (onCollectionMoreMenuClicked != null) {
            moreIcon.setOnClickListener {
                onCollectionMoreMenuClicked.invoke(it, collection.collectionKey)
            }
        }

        // Trashed collections cannot be expanded, even if they hold folders.
        canExpand = !collection.isTrashed
    }

    fun unbind() {
    }

    override fun onClick(view: View) {
        // Anything thrown by the library toggle is caught and dropped.
        try {
            if(canExpand) {
                super.onClick(view)
            }
        }catch (e:Throwable){
        }
    }

    override fun onExpansionToggled(expanded: Boolean) {
        super.onExpansionToggled(expanded)
        // This flips the highlight instead of reading expanded, so it stays in step only while
        // bind has set it from isExpanded.
        itemView.isActivated = !itemView.isActivated
    }
}
