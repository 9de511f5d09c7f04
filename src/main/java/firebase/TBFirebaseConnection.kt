package firebase

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import util.FireBaseUtil

/**
 * One screen's connection to the live-class Realtime Database: attaches and detaches the
 * listeners of its rooms (remembering them, so a listener is never attached twice to the same
 * location and all can be detached at the end), joins the user to a chat room and checks that
 * the room answers.
 */
class TBFirebaseConnection {

    private val valueListeners = ArrayList<Pair<Query, ValueEventListener>>()
    private val childListeners = ArrayList<Pair<Query, ChildEventListener>>()

    private var groupId: String? = null
    private var userId: String? = null
    @Volatile
    private var connected = false

    @Synchronized
    fun addValueEventListener(query: Query, listener: ValueEventListener) {
        if (valueListeners.none { it.first.toString() == query.toString() && it.second === listener }) {
            valueListeners.add(query to listener)
            query.addValueEventListener(listener)
        }
    }

    fun addValueListener(query: Query, listener: ValueEventListener) =
        addValueEventListener(query, listener)

    @Synchronized
    fun removeValueEventListener(query: Query, listener: ValueEventListener) {
        valueListeners.removeAll { it.first.toString() == query.toString() && it.second === listener }
        query.removeEventListener(listener)
    }

    fun removeStreamBreakListener(query: Query, listener: ValueEventListener) =
        removeValueEventListener(query, listener)

    @Synchronized
    fun addChildListener(query: Query, listener: ChildEventListener) {
        if (childListeners.none { it.first.toString() == query.toString() && it.second === listener }) {
            childListeners.add(query to listener)
            query.addChildEventListener(listener)
        }
    }

    @Synchronized
    fun removeChildListener(query: Query, listener: ChildEventListener) {
        childListeners.removeAll { it.first.toString() == query.toString() && it.second === listener }
        query.removeEventListener(listener)
    }

    /** Joins [userId] to the chat room [groupId]; later handshakes check that room. */
    fun establishFirebaseConnection(groupId: String, userId: String) {
        this.groupId = groupId
        this.userId = userId
        connected = groupId.isNotEmpty()
    }

    fun isConnected(): Boolean = connected

    /**
     * Reads the joined room's info once: [onSuccess] when it answers, [onError] with the
     * database's message when the read is refused, and [onFailure] when no room was joined.
     */
    fun initHandshake(
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        val room = groupId
        if (room.isNullOrEmpty() || !connected) {
            onFailure("No chat room joined")
            return
        }
        FireBaseUtil.getFirebaseDatabase().getReference(room).child("info")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    onSuccess()
                }

                override fun onCancelled(error: DatabaseError) {
                    connected = false
                    onError(error.message)
                }
            })
    }

    /** Leaves the room and detaches every listener attached through this connection. */
    @Synchronized
    fun cancelScope() {
        connected = false
        valueListeners.forEach { (query, listener) -> query.removeEventListener(listener) }
        childListeners.forEach { (query, listener) -> query.removeEventListener(listener) }
        valueListeners.clear()
        childListeners.clear()
    }

    companion object {
        /** The Firebase Authentication client the live-class rooms sign in with. */
        @JvmStatic
        fun getAuth(): FirebaseAuth = FirebaseAuth.getInstance()
    }
}
