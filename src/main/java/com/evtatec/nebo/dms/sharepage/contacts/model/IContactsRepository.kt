/*
 * Contract for suspending lookups that turn a query into matching contacts.
 */
package com.evtatec.nebo.dms.sharepage.contacts.model

interface IContactsRepository {
    suspend fun getContacts(query: String): List<ContactItem>

}
