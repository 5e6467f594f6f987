// Stand-in for Firebase's core (com.google.firebase:firebase-common), which the registry here
// doesn't serve: only the members the app calls. Data collection is on by default, as in the real
// SDK when the manifest doesn't turn it off; nothing is sent anywhere.
package com.google.firebase

class FirebaseApp private constructor() {

    var isDataCollectionDefaultEnabled: Boolean = true

    companion object {
        private val instance = FirebaseApp()

        @JvmStatic
        fun getInstance(): FirebaseApp = instance
    }
}

/** Entry point of the Kotlin extensions (Firebase.remoteConfig). */
object Firebase
