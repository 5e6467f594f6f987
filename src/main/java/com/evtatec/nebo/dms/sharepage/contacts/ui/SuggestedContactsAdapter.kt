/*
 * Supplies the rows of the contact auto-complete dropdown, each showing a contact's name and
 * e-mail. Filtering is disabled, so the rows shown are exactly the items last placed in the
 * adapter.
 */
package com.evtatec.nebo.dms.sharepage.contacts.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.evtatec.nebo.dms.sharepage.R
import com.evtatec.nebo.dms.sharepage.contacts.model.ContactItem

class SuggestedContactsAdapter(context: Context) :
    ArrayAdapter<ContactItem>(context, R.layout.share_page_contact_layout,
        R.id.share_page_contact_name) {

    /**
     * Fills the row with the contact's display name and e-mail.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The parent inflates or reuses share_page_contact_layout and writes the item's string
        // form into the name field; the lines below overwrite it with displayName and fill in the
        // e-mail.
        return super.getView(position, convertView, parent).also { view ->
            getItem(position)?.run {
                view.findViewById<TextView>(R.id.share_page_contact_name).text = displayName
                view.findViewById<TextView>(R.id.share_page_contact_email).text = email
            }
        }
    }

    /**
     * We don't use the filter mechanism, so the filter is overridden with empty implementation
     */
    override fun getFilter(): Filter {
        // Returns empty results and publishes nothing, so text typed in the field never narrows or
        // clears the items already in the adapter.
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                return FilterResults()
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            }
        }

    }
}
