package util

import com.google.firebase.database.FirebaseDatabase

/** The Realtime Database that holds the live classes' chat rooms and stream state. */
object FireBaseUtil {

    @JvmStatic
    fun getFirebaseDatabase(): FirebaseDatabase = FirebaseDatabase.getInstance()
}
