/*
 * Maps child events under the top-level banned-users-global node to BannedUser items. Each item is
 * built from the key and the Boolean value, and its operation is set to the event kind.
 * isGlobalBanned is true for added, changed and moved children and false for a removed one, so the
 * flag and the operation both show a lifted global ban. Empty keys are skipped. A cancelled read
 * ends the stream with an error that holds the database message.
 */
package com.dornerio.tbapp.repo.repositories

import android.text.TextUtils
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.dornerio.tbapp.models.ixbeVex.firebase.BannedUser
import io.reactivex.ObservableEmitter

class GlobalBannedUserListener(private val emitter: ObservableEmitter<BannedUser>) : ChildEventListener {
    override fun onCancelled(error: DatabaseError) {
        emitter.onError(Throwable(error.message))
    }

    override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
        val userId = snapshot.key
        // In every callback here the cast runs before the key check. A non-Boolean child therefore
        // throws ClassCastException even when its key would be skipped.
        val state = snapshot.value as Boolean
        if (!TextUtils.isEmpty(userId)) {
            val bannedUser = BannedUser(userId!!, state)
            bannedUser.isGlobalBanned = true
            bannedUser.operation = "changed"
            emitter.onNext(bannedUser)
        }
    }

    override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {
        val userId = dataSnapshot.key
        val state = dataSnapshot.value as Boolean
        if (!TextUtils.isEmpty(userId)) {
            val bannedUser = BannedUser(userId!!, state)
            bannedUser.isGlobalBanned = true
            bannedUser.operation = "added"
            emitter.onNext(bannedUser)
        }
    }

    override fun onChildRemoved(dataSnapshot: DataSnapshot) {
        val userId = dataSnapshot.key
        val state = dataSnapshot.value as Boolean
        if (!TextUtils.isEmpty(userId)) {
            val bannedUser = BannedUser(userId!!, state)
            bannedUser.isGlobalBanned = false
            bannedUser.operation = "removed"
            emitter.onNext(bannedUser)
        }
    }

    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
        val userId = snapshot.key
        val state = snapshot.value as Boolean
        if (!TextUtils.isEmpty(userId)) {
            val bannedUser = BannedUser(userId!!, state)
            bannedUser.isGlobalBanned = true
            bannedUser.operation = "moved"
            emitter.onNext(bannedUser)
        }
    }
}
