/*
 * Turns typed text in an AutoCompleteTextView into contacts: it offers suggestions and commits
 * valid email addresses. Each keystroke either commits the text before a typed separator or asks
 * the callback to fetch matches. Suggestions come back through updateSuggestions, which refills
 * the dropdown adapter. Text is also committed by pressing Next or Enter, by picking a suggestion,
 * or by leaving the field. Each commit clears the field, and non-blank text that is not a valid
 * email shows an error instead.
 */
package com.evtatec.nebo.dms.sharepage.contacts.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import com.evtatec.nebo.dms.sharepage.R
import com.evtatec.nebo.dms.sharepage.contacts.model.ContactItem

class AutoCompleteContactController(
    context: Context,
    private val autoCompleteTextView: AutoCompleteTextView,
    private val callback: AutoCompleteContactCallback,
) : TextWatcher {

    /**
     * Holds the dropdown entries; updateSuggestions replaces its whole contents.
     */
    private var adapter = SuggestedContactsAdapter(context)

    companion object {
        // Typing either character, or any whitespace, ends the current address.
        val EMAIL_SEPARATOR_CHARS = arrayOf(',', ';')
    }

    init {
        // The dropdown only appears once at least two characters are typed.
        autoCompleteTextView.threshold = 2
        autoCompleteTextView.setAdapter(adapter)
        autoCompleteTextView.addTextChangedListener(this)
        // Returning true on every path marks the action as handled, so Next or Enter never moves
        // focus away by itself.
        autoCompleteTextView.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT
                || event?.keyCode == KeyEvent.KEYCODE_ENTER
                || event?.keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
            ) {
                if (isValidEmail(autoCompleteTextView.text)) {
                    callback.addContact(ContactItem(autoCompleteTextView.text.toString()))
                    autoCompleteTextView.setText("")
                    return@setOnEditorActionListener true
                }
            }
            if (autoCompleteTextView.text.isNotBlank()) {
                autoCompleteTextView.error = context.getString(R.string.share_page_contact_input_error)
            }
            true
        }

        // The field is cleared even when no item exists at the clicked position.
        autoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
            val contactItem = adapter.getItem(position)
            if (contactItem != null) {
                callback.addContact(contactItem)
            }
            autoCompleteTextView.setText("")
        }

        // Leaving the field commits a valid address, so it is not lost when the user moves on.
        autoCompleteTextView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus.not()) {
                if (isValidEmail(autoCompleteTextView.text)) {
                    callback.addContact(ContactItem(email = autoCompleteTextView.text.toString()))
                    autoCompleteTextView.setText("")
                } else if (autoCompleteTextView.text.isNotBlank()) {
                    autoCompleteTextView.error = context.getString(R.string.share_page_contact_input_error)
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // do nothing
    }

    /**
     * Clearing the field with setText("") calls this again with empty text, which the early return
     * handles, so no fetch follows a commit.
     */
    override fun afterTextChanged(s: Editable?) {
        s?.let { editable ->
            val text = editable.toString()

            val lastChar = text.lastOrNull()

            if (lastChar == null) {
                return
            }

            // If the user types an email separator or whitespace, check if the email is valid and add it to the list of addresses
            if (lastChar in EMAIL_SEPARATOR_CHARS || lastChar.isWhitespace()) {
                val potentialEmail = text.take(text.length - 1).trim()
                if (isValidEmail(potentialEmail)) {
                    callback.addContact(ContactItem(email = potentialEmail))
                    autoCompleteTextView.setText("")
                }
            } else {
                // Every other change triggers a fetch with trimmed text, even before the
                // two-character dropdown threshold is reached.
                callback.fetchContacts(text.trim())
            }
        }
    }

    private fun isValidEmail(target: CharSequence): Boolean {
        if (target.isBlank()) return false
        // Trimming lets surrounding spaces pass, but the address is then added untrimmed by the
        // Enter and focus paths.
        return Patterns.EMAIL_ADDRESS.matcher(target.trim()).matches()
    }

    fun updateSuggestions(contacts: List<ContactItem>) {
        adapter.clear()
        adapter.addAll(contacts)
        adapter.notifyDataSetChanged()
    }

    interface AutoCompleteContactCallback {
        fun fetchContacts(queryText: String)
        fun addContact(contact: ContactItem)
    }
}
