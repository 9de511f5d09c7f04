// Stand-in for Firebase Authentication, which is not served here: there is no Firebase project to
// sign in to on this device, so a custom-token sign-in completes as failed (the callers' failure
// listeners report it, as for a rejected token).
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** The result of a sign-in. */
interface AuthResult

class FirebaseAuthException(message: String) : Exception(message)

class FirebaseAuth private constructor() {

    fun signInWithCustomToken(token: String): Task<AuthResult> =
        Tasks.forException(FirebaseAuthException("Firebase sign-in is not available"))

    companion object {
        private val client by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = client
    }
}
