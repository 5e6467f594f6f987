// Stand-in for Firebase Installations (com.google.firebase:firebase-installations), which the
// registry here doesn't serve: the installation id lives in memory, delete() forgets it.
package com.google.firebase.installations

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstallations private constructor() {

    private var id: String? = null

    fun getId(): Task<String> = Tasks.forResult(id ?: UUID.randomUUID().toString().also { id = it })

    fun delete(): Task<Void?> {
        id = null
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseInstallations()

        @JvmStatic
        fun getInstance(): FirebaseInstallations = instance
    }
}
