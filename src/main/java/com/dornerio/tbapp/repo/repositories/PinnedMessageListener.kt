/*
 * Turns child events under a room's pinned-message node into PinnedMessage items made from each
 * child's value, each with its operation set to the event kind. Children with a null value are
 * skipped, and any other value must be a String or the cast throws ClassCastException. The child
 * key is not kept, so consumers see only the value and the operation. A cancelled read ends the
 * stream with an error holding the database message.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.dornerio.tbapp.models.ixbeVex.firebase.PinnedMessage
import io.reactivex.ObservableEmitter

class PinnedMessageListener(private val emitter: ObservableEmitter<PinnedMessage>) : ChildEventListener {
    override fun onCancelled(databaseError: DatabaseError) {
        emitter.onError(Throwable(databaseError.message))
    }

    override fun onChildChanged(dataSnapshot: DataSnapshot, s: String?) {
        val message = dataSnapshot.value
        if (message != null) {
            val bannedUser = PinnedMessage(message as String)
            bannedUser.operation = "changed"
            emitter.onNext(bannedUser)
        }
    }

    override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {
        val message = dataSnapshot.value
        if (message != null) {
            val bannedUser = PinnedMessage(message as String)
            bannedUser.operation = "added"
            emitter.onNext(bannedUser)
        }
    }

    /**
     * The removed child's snapshot still holds its last value, which lets consumers match the
     * message that was unpinned.
     */
    override fun onChildRemoved(dataSnapshot: DataSnapshot) {
        val message = dataSnapshot.value
        if (message != null) {
            val bannedUser = PinnedMessage(message as String)
            bannedUser.operation = "removed"
            emitter.onNext(bannedUser)
        }
    }

    override fun onChildMoved(dataSnapshot: DataSnapshot, s: String?) {
        val message = dataSnapshot.value
        if (message != null) {
            val bannedUser = PinnedMessage(message as String)
            bannedUser.operation = "moved"
            emitter.onNext(bannedUser)
        }
    }
}
