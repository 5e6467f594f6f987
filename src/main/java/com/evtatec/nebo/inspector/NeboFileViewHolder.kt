/*
 * A RecyclerView row that inflates the inspector file layout and shows a file's label.
 * NeboFilesAdapter creates, binds and unbinds it.
 */
package com.evtatec.nebo.inspector

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class NeboFileViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.inspector_nebo_file, parent, false)
) {

    private val fileLabelView: TextView = itemView.findViewById(R.id.inspector_nebo_file_label)

    fun bind(neboFile: NeboFile) {
        fileLabelView.text = neboFile.label
    }

    /**
     * The adapter calls this when the row is recycled.
     */
    fun unbind() {
    }
}
