package com.evtatec.nebo.dms.sharepage.contacts.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the [ContactsViewModel] of the invite dialog over the given contacts repository.
 */
class ContactsViewModelFactory(private val repository: IContactsRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ContactsViewModel(repository) as T
}
