/*
 * Shows email strings in a RecyclerView, each row with a delete button that first reports the
 * address through Callback.removeAccess and then drops the row locally. setList replaces the whole
 * content and sorts it with a locale-aware Collator. setDeleteDisabled turns every row's button on
 * or off by rebinding all rows. The adapter changes the MutableList it is given in place, so the
 * caller's list object sees the same removals and refills.
 */
package com.evtatec.nebo.dms.sharepage.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtatec.nebo.dms.sharepage.R
import java.text.Collator

class SharePageInvitedContactAdapter(
    private val contactList: MutableList<String>,
    val callback: Callback
) : RecyclerView.Adapter<SharePageInvitedContactAdapter.InvitedContactViewHolder>() {

    /**
     * Read on each bind, so a change only shows after a rebind, which setDeleteDisabled triggers.
     */
    private var isDeleteDisabled = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvitedContactViewHolder {
        return InvitedContactViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.share_page_contact_row, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return contactList.size
    }

    override fun onBindViewHolder(holder: InvitedContactViewHolder, position: Int) {
        holder.textView.text = contactList[position]
        holder
            .deleteButton
            .setOnClickListener {
                // The bound position becomes stale once earlier rows are removed
                val currentPosition = holder.adapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                // The callback runs before removal, while the index still points at the row being
                // deleted.
                callback.removeAccess(contactList[currentPosition])
                contactList.removeAt(currentPosition)
                notifyItemRemoved(currentPosition)
            }
        // Set on every bind because a recycled holder keeps the enabled state of the row it showed
        // before.
        holder.deleteButton.isEnabled = !isDeleteDisabled
    }

    fun setDeleteDisabled(isDisabled: Boolean) {
        isDeleteDisabled = isDisabled
        notifyDataSetChanged()
    }

    fun setList(newContactList: List<String>) {
        // Clearing and refilling keeps the same list object that the delete handler indexes into.
        contactList.clear()

        contactList.addAll(newContactList)
        // Collator.getInstance uses the default locale, so the order follows that locale's
        // collation rules rather than raw character codes.
        contactList.sortWith(Comparator { s1, s2 -> Collator.getInstance().compare(s1, s2) })

        notifyDataSetChanged()
    }

    interface Callback {
        fun removeAccess(email: String)
    }

    class InvitedContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.share_page_contact_row_mail)
        var deleteButton: View = itemView.findViewById(R.id.share_page_contact_row_delete)
    }
}
