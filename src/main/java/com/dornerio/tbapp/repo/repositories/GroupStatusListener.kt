/*
 * Emits the Int value of each child of a room's info/status node when that child changes.
 * Additions, removals and moves emit nothing. A changed child without an Int value, or a cancelled
 * read, ends the stream with an error.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import io.reactivex.ObservableEmitter

class GroupStatusListener(private val repo: ChatsRepo, private val emitter: ObservableEmitter<Any>) :
    ChildEventListener {
    override fun onChildChanged(snapshot: DataSnapshot, s: String?) {
        val groupInfo = snapshot.getValue(Int::class.java)
        if (groupInfo != null) {
            emitter.onNext(groupInfo)
        } else {
            emitter.onError(Throwable("group info is null"))
        }
    }

    override fun onChildAdded(snapshot: DataSnapshot, s: String?) {}
    override fun onChildRemoved(snapshot: DataSnapshot) {}
    override fun onChildMoved(snapshot: DataSnapshot, s: String?) {}
    override fun onCancelled(error: DatabaseError) {
        emitter.onError(error.toException())
    }
}
