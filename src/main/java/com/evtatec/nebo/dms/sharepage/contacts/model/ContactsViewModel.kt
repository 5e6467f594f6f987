/*
 * Keeps contact suggestions for a search query and a set of chosen contacts, and exposes both as
 * LiveData for the UI. fetchContacts asks the repository in viewModelScope and publishes the
 * returned list. addContact and removeContact change a private set and publish a list copy only
 * when the set really changed. reset clears the query, the selection and the suggestions.
 * viewModelScope runs these coroutines on the main dispatcher, so the LiveData value setters are
 * called there.
 */
package com.evtatec.nebo.dms.sharepage.contacts.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ContactsViewModel(
        private val repository: IContactsRepository
) : ViewModel() {
    /**
     * Last accepted query, stored trimmed; it is null after reset, so the next fetch always runs.
     */
    private var currentQuery: String? = null

    private val _suggestedContacts = MutableLiveData<List<ContactItem>?>(emptyList())
    val suggestedContacts: LiveData<List<ContactItem>?>
        get() = _suggestedContacts

    /**
     * Membership uses ContactItem's data-class equality, so two items that differ only in avatar
     * count as different contacts.
     */
    private val selectedContactsRaw = mutableSetOf<ContactItem>()

    private val _selectedContacts = MutableLiveData<List<ContactItem>?>(emptyList())
    val selectedContacts: LiveData<List<ContactItem>?>
        get() = _selectedContacts

    fun fetchContacts(query: String) {
        val normalizedQuery = query.trim()
        // A query that equals the last one after trimming is skipped; for example, "bob " after
        // "bob" makes no repository call.
        if (normalizedQuery == currentQuery?.trim()) return

        currentQuery = normalizedQuery
        viewModelScope.launch {
            _suggestedContacts.value = repository.getContacts(normalizedQuery)
        }
    }

    fun reset() {
        viewModelScope.launch {
            currentQuery = null
            selectedContactsRaw.clear()
            _selectedContacts.value = emptyList()
            _suggestedContacts.value = emptyList()
        }
    }

    /**
     * Add the [contact] to selected contacts. Nothing happens if the [contact] is already added.
     */
    fun addContact(contact: ContactItem) {
        viewModelScope.launch {
            if (selectedContactsRaw.add(contact)) {
                // Publishing a copy means observers never hold the mutable set itself.
                _selectedContacts.value = selectedContactsRaw.toList()
            }
        }
    }

    /**
     * Remove the [contact] from selected contacts.
     */
    fun removeContact(contact: ContactItem) {
        viewModelScope.launch {
            if (selectedContactsRaw.remove(contact)) {
                _selectedContacts.value = selectedContactsRaw.toList()
            }
        }
    }
}
