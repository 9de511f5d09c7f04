/*
 * Maps child events under a room's banned-users node to BannedUser items. Each item is built from
 * the child key and its Boolean value, and its operation is set to the event kind: "added",
 * "changed", "removed" or "moved". Children with a null or empty key are skipped. A cancelled read
 * ends the stream with an error that carries only the database message. The listener never
 * completes the stream itself.
 */
package com.dornerio.tbapp.repo.repositories

import android.text.TextUtils
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.dornerio.tbapp.models.ixbeVex.firebase.BannedUser
import io.reactivex.ObservableEmitter

class BannedUserListener(private val emitter: ObservableEmitter<BannedUser>) : ChildEventListener {
    override fun onCancelled(databaseError: DatabaseError) {
        emitter.onError(Throwable(databaseError.message))
    }

    override fun onChildChanged(dataSnapshot: DataSnapshot, s: String?) {
        val userId = dataSnapshot.key
        if (!TextUtils.isEmpty(userId)) {
            // Each child value must be a Boolean. Any other stored type makes this cast throw
            // ClassCastException inside the database callback.
            val state = dataSnapshot.value as Boolean
            val bannedUser = BannedUser(userId!!, state)
            bannedUser.operation = "changed"
            emitter.onNext(bannedUser)
        }
    }

    override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {
        val userId = dataSnapshot.key
        // Here the cast runs before the key check, so a child whose key would be skipped still has
        // to hold a Boolean.
        val state = dataSnapshot.value as Boolean
        if (!TextUtils.isEmpty(userId)) {
            val bannedUser = BannedUser(userId!!, state)
            bannedUser.operation = "added"
            emitter.onNext(bannedUser)
        }
    }

    override fun onChildRemoved(dataSnapshot: DataSnapshot) {
        val userId = dataSnapshot.key
        if (!TextUtils.isEmpty(userId)) {
            val state = dataSnapshot.value as Boolean
            val bannedUser = BannedUser(userId!!, state)
            bannedUser.operation = "removed"
            emitter.onNext(bannedUser)
        }
    }

    override fun onChildMoved(dataSnapshot: DataSnapshot, s: String?) {
        val userId = dataSnapshot.key
        val state = dataSnapshot.value as Boolean
        if (!TextUtils.isEmpty(userId)) {
            val bannedUser = BannedUser(userId!!, state)
            bannedUser.operation = "moved"
            emitter.onNext(bannedUser)
        }
    }
}
