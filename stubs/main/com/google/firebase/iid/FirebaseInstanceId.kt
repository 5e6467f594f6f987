// Stand-in for Firebase's old instance id (com.google.firebase:firebase-iid), which the registry
// here doesn't serve: the id lives in memory, deleteInstanceId() forgets it.
package com.google.firebase.iid

import java.util.UUID

class FirebaseInstanceId private constructor() {

    private var id: String? = null

    fun getId(): String = id ?: UUID.randomUUID().toString().also { id = it }

    @Throws(java.io.IOException::class)
    fun deleteInstanceId() {
        id = null
    }

    companion object {
        private val instance = FirebaseInstanceId()

        @JvmStatic
        fun getInstance(): FirebaseInstanceId = instance
    }
}
