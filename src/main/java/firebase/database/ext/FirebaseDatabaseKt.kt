/*
 * Adds a Firebase.database(url) extension that returns the FirebaseDatabase instance for that URL.
 */
package firebase.database.ext

import com.google.firebase.Firebase
import com.google.firebase.database.FirebaseDatabase

fun Firebase.database(url: String): FirebaseDatabase =
    FirebaseDatabase.getInstance(url)
