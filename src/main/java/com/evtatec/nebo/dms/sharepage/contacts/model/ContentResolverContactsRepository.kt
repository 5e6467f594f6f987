/*
 * Looks up contacts whose email rows match a text query, using the system contacts provider. The
 * query runs on the Default dispatcher so the caller's thread is not blocked. Each matching email
 * row becomes one item, so a contact with two matching addresses yields two items.
 */
package com.evtatec.nebo.dms.sharepage.contacts.model

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.provider.ContactsContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentResolverContactsRepository(private val contentResolver: ContentResolver) : IContactsRepository {
    /**
     * The filter URI matches the query against email rows, so the cursor holds one row per address
     * rather than one per contact.
     */
    override suspend fun getContacts(query: String): List<ContactItem> = withContext(Dispatchers.Default) {
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Email.CONTACT_ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.PHOTO_URI,
            ContactsContract.CommonDataKinds.Email.ADDRESS
        )

        // Encoding keeps characters such as "/" or "?" in the query from being read as URI
        // structure.
        val emailFilterUri = Uri.withAppendedPath(
            ContactsContract.CommonDataKinds.Email.CONTENT_FILTER_URI,
            Uri.encode(query)
        )

        val cursor = contentResolver.query(emailFilterUri, projection, null, null, null)
        // A null cursor, meaning the provider could not be queried, gives an empty list. use
        // closes the cursor even if reading a row throws.
        val contacts = cursor?.use {
            val contacts = mutableListOf<ContactItem>()
            val idIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID)
            val nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
            val emailIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS)
            // An empty cursor fails moveToFirst and skips the loop, leaving the list empty.
            if (cursor.moveToFirst()) {
                do {
                    val id = cursor.getLong(idIndex)
                    val name = cursor.getString(nameIndex)
                    val email = cursor.getString(emailIndex)
                    val contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id)
                    val photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)
                    // Rows without an address are dropped, and a missing display name becomes an
                    // empty string.
                    if (email != null) {
                        contacts.add(ContactItem(email, id, name ?: "", photoUri))
                    }
                } while (cursor.moveToNext())
            }
            contacts.toList()
        } ?: listOf()

        contacts
    }

}
