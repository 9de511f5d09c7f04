/*
 * Turns each admin key under a room's members/admins node into an AdminId on an Rx emitter. The
 * first key to arrive also completes the stream, so a subscriber gets at most one id. A cancelled
 * read errors the stream unless it is already disposed.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ChildEventListener
import com.dornerio.tbapp.models.ixbeVex.firebase.AdminId
import io.reactivex.ObservableEmitter

class AdminListener(private val repo: ChatsRepo, private val emitter: ObservableEmitter<Any>) :
    ChildEventListener {
    override fun onChildAdded(dataSnapShot: DataSnapshot, s: String?) {
        val key = dataSnapShot.key
        if (key != null) {
            emitter.onNext(
                AdminId(
                    key
                )
            )
            // Completing disposes the emitter, which runs the cancellable set in
            // ChatsRepo.observeGroupAdmins and removes this listener. Any keys after that are
            // dropped.
            emitter.onComplete()
        }
    }

    override fun onChildChanged(dataSnapShot: DataSnapshot, s: String?) {}
    override fun onChildRemoved(dataSnapShot: DataSnapshot) {}
    override fun onChildMoved(dataSnapShot: DataSnapshot, s: String?) {}
    override fun onCancelled(databaseError: DatabaseError) {
        if (!emitter.isDisposed) emitter.onError(databaseError.toException())
    }
}
