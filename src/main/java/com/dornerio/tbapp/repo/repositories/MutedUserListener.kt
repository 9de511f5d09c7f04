/*
 * Builds MutedUser items from child keys, each with its operation set to the event kind. ChatsRepo
 * attaches it to the top-level muted-users-global node. It sets nothing besides the id and
 * operation, so its items look like those from GroupMutedUserListener. Null or empty keys are
 * skipped. A cancelled read ends the stream with an error carrying the database message.
 */
package com.dornerio.tbapp.repo.repositories

import android.text.TextUtils
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.dornerio.tbapp.models.ixbeVex.firebase.MutedUser
import io.reactivex.ObservableEmitter

class MutedUserListener(private val emitter: ObservableEmitter<MutedUser>) : ChildEventListener {
    override fun onCancelled(databaseError: DatabaseError) {
        emitter.onError(Throwable(databaseError.message))
    }

    override fun onChildChanged(dataSnapshot: DataSnapshot, s: String?) {
        val userId = dataSnapshot.key
        if (!TextUtils.isEmpty(userId)) {
            val bannedUser = MutedUser(userId!!)
            bannedUser.operation = "changed"
            emitter.onNext(bannedUser)
        }
    }

    override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {
        val userId = dataSnapshot.key
        if (!TextUtils.isEmpty(userId)) {
            val mutedUser = MutedUser(userId!!)
            mutedUser.operation = "added"
            emitter.onNext(mutedUser)
        }
    }

    /**
     * A removed key is still emitted as a MutedUser. Only the operation "removed" shows that the
     * mute ended.
     */
    override fun onChildRemoved(dataSnapshot: DataSnapshot) {
        val userId = dataSnapshot.key
        if (!TextUtils.isEmpty(userId)) {
            val mutedUser = MutedUser(userId!!)
            mutedUser.operation = "removed"
            emitter.onNext(mutedUser)
        }
    }

    override fun onChildMoved(dataSnapshot: DataSnapshot, s: String?) {
        val userId = dataSnapshot.key
        if (!TextUtils.isEmpty(userId)) {
            val mutedUser = MutedUser(userId!!)
            mutedUser.operation = "moved"
            emitter.onNext(mutedUser)
        }
    }
}
