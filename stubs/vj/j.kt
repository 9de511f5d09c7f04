// Adapter: the app's shortened names for the Realtime Database's ValueEventListener (callbacks named a and b) and DatabaseError; they belong to the stand-in in com.google.firebase.database.
package vj

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

typealias b_2 = DatabaseError

interface j : ValueEventListener {
    /** onCancelled */
    fun a(error: DatabaseError)

    /** onDataChange */
    fun b(snapshot: DataSnapshot)

    override fun onDataChange(snapshot: DataSnapshot) = b(snapshot)

    override fun onCancelled(error: DatabaseError) = a(error)
}
