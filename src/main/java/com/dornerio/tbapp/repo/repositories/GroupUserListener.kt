package com.dornerio.tbapp.repo.repositories

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.dornerio.tbapp.models.ixbeVex.firebase.UserId
import io.reactivex.ObservableEmitter

/**
 * This emits one UserId per member key and never completes. Removal is ignored, so the collected
 * ids only grow; a cancelled read ends the stream with its error.
 */
class GroupUserListener(private val repo: ChatsRepo, private val emitter: ObservableEmitter<Any>) : ChildEventListener {
    override fun onCancelled(databaseError: DatabaseError) {
        if (!emitter.isDisposed) emitter.onError(databaseError.toException())
    }

    override fun onChildChanged(dataSnapShot: DataSnapshot, s: String?) {
    }

    override fun onChildAdded(dataSnapShot: DataSnapshot, s: String?) {
        // A snapshot with no key is skipped.
        val key = dataSnapShot.key
        if (key != null) {
            emitter.onNext(UserId(key))
        }
    }

    override fun onChildRemoved(dataSnapShot: DataSnapshot) {
    }

    override fun onChildMoved(dataSnapShot: DataSnapshot, s: String?) {
    }
}
