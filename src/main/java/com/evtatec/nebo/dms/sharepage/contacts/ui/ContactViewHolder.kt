/*
 * Shows one selected contact as a list row with a name line, an email line and a remove button.
 * Pressing remove reports the bound contact to the callback.
 */
package com.evtatec.nebo.dms.sharepage.contacts.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtatec.nebo.dms.sharepage.R
import com.evtatec.nebo.dms.sharepage.contacts.model.ContactItem
import java.lang.ref.WeakReference

class ContactViewHolder(parent: ViewGroup, callback: Callback) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.share_page_contact_layout, parent, false)
    ) {
    /**
     * Held weakly so a row does not keep its callback alive. Once the callback is collected,
     * remove clicks do nothing.
     */
    private val callback = WeakReference(callback)
    private val name: TextView = itemView.findViewById(R.id.share_page_contact_name)
    private val email: TextView = itemView.findViewById(R.id.share_page_contact_email)
    private val removeButton: View = itemView.findViewById(R.id.share_page_contact_remove_button)

    fun bind(contact: ContactItem) {
        // For an empty display name, the email fills the name line and the email line is hidden. A
        // whitespace-only name also shows the email twice, since length counts the spaces.
        val hasName = contact.displayName.length > 0
        name.text = contact.displayName.ifBlank { contact.email }
        email.text = contact.email
        email.visibility = if (hasName) View.VISIBLE else View.GONE
        removeButton.visibility = View.VISIBLE
        // The listener captures this bind's contact, so a recycled row reports the contact it is
        // currently showing.
        removeButton.setOnClickListener {
            this.callback.get()?.onContactItemDeleted(contact)
        }
    }

    interface Callback {
        fun onContactItemDeleted(contact: ContactItem)
    }
}
