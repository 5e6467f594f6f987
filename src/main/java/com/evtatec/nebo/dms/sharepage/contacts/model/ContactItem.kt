package com.evtatec.nebo.dms.sharepage.contacts.model

import android.net.Uri

/**
 * It represents the contact information.
 */
data class ContactItem(
        val email: String,
        val contactId: Long = 0L,
        val displayName: String = "",
        val avatar: Uri? = null
)
