// Stand-in for the Firebase Realtime Database client, which is not served here: one database per
// URL kept in memory on this device; writes update the tree and call the listeners of every
// reference they touch on the main thread, as the real client does for local writes.
package com.google.firebase.database

class FirebaseDatabase private constructor(internal val store: MemoryStore) {

    val reference: DatabaseReference
        get() = DatabaseReference(store, emptyList())

    fun getReference(path: String): DatabaseReference = reference.child(path)

    companion object {
        private val instances = HashMap<String, FirebaseDatabase>()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = getInstance("")

        @JvmStatic
        @Synchronized
        fun getInstance(url: String): FirebaseDatabase =
            instances.getOrPut(url) { FirebaseDatabase(MemoryStore()) }
    }
}

object ServerValue {
    /** Placeholder that a write replaces with the time of the write, in milliseconds. */
    @JvmField
    val TIMESTAMP: Map<String, String> = mapOf(".sv" to "timestamp")
}

class DatabaseException(message: String) : RuntimeException(message)

class DatabaseError(val code: Int, val message: String, val details: String = "") {
    fun toException(): DatabaseException = DatabaseException(message)

    override fun toString(): String = "DatabaseError: $message"
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}

interface ChildEventListener {
    fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?)
    fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?)
    fun onChildRemoved(snapshot: DataSnapshot)
    fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?)
    fun onCancelled(error: DatabaseError)
}
