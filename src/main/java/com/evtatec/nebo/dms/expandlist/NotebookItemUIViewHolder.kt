/*
 * Fills a notebook row inflated from dms_notebook_item from a FolderModel, using a FolderUI for
 * cover, tint and trashed-page details, and wires three callbacks. Each bind sets every held view,
 * so a recycled row keeps nothing from its last notebook. unbind detaches the click listeners.
 */
package com.evtatec.nebo.dms.expandlist

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bignerdranch.expandablerecyclerview.ChildViewHolder
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.dms.core.model.FolderModel
import com.evtatec.nebo.dms.core.model.SelectionState

class NotebookItemUIViewHolder(parent: ViewGroup)
    : ChildViewHolder<FolderModel>(LayoutInflater
        .from(parent.context)
        .inflate(R.layout.dms_notebook_item, parent, false)) {

    private val coverIcon = itemView.findViewById<ImageView>(R.id.dms_notebook_cover)
    private val coverSelectionBackground = itemView.findViewById<ImageView>(R.id.dms_notebook_cover_selection_mode)
    private val nameLabel = itemView.findViewById<TextView>(R.id.dms_notebook_name)
    private val selectionBackground = itemView.findViewById<View>(R.id.selected_background_color)
    private val detailsLabel = itemView.findViewById<TextView>(R.id.dms_notebook_details)

    fun bind(notebook: FolderModel,
             onNotebookClicked: (FolderModel) -> Unit,
             onNotebookCoverClicked: (FolderModel) -> Unit,
             onNotebookLongClicked: (FolderModel) -> Boolean) {
        // Built with defaults, so the selection flags are false and there is no ongoing progress;
        // only model-derived getters are read here.
        val ui = FolderUI(itemView.context, notebook)
        coverIcon.setImageResource(ui.getCoverIconRes())
        // SRC_IN paints the icon's shape in the cover color, replacing its own colors.
        coverIcon.setColorFilter(ui.getCoverColor(), PorterDuff.Mode.SRC_IN)
        coverIcon.visibility = if (ui.isCoverVisible()) View.VISIBLE else View.GONE

        coverSelectionBackground.setOnClickListener { onNotebookCoverClicked(notebook) }
        coverSelectionBackground.setImageResource(ui.getCoverBackgroundRes())

        selectionBackground.isSelected = notebook.selectionState == SelectionState.SELECTED

        nameLabel.text = notebook.name

        detailsLabel.visibility = if (ui.isTrashedPagesCountVisible()) View.VISIBLE else View.GONE
        // Set even when hidden, so a recycled row never shows another notebook's count.
        detailsLabel.text = ui.trashedPagesCount.toString()

        itemView.isActivated = notebook.isOpened
        itemView.setOnClickListener { onNotebookClicked(notebook) }
        // The callback's Boolean goes back to the view and tells it whether the long click was
        // consumed.
        itemView.setOnLongClickListener { onNotebookLongClicked(notebook) }
     }

    /**
     * Removes the item and cover click listeners that bind installed.
     */
    fun unbind() {
        itemView.setOnClickListener(null)
        coverSelectionBackground.setOnClickListener(null)
    }
}
