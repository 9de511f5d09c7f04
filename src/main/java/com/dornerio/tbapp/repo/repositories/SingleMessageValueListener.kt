/*
 * Completes a Single with the Chat from one value event, or errors with "Message not found" when
 * the location holds no data. A cancelled read errors with the database message. The emitted Chat
 * is not given the snapshot key.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import io.reactivex.SingleEmitter

class SingleMessageValueListener(private val emitter: SingleEmitter<Chat>) : ValueEventListener {
    override fun onCancelled(databaseError: DatabaseError) {
        emitter.onError(Throwable(databaseError.message))
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        val messageReceived = dataSnapshot.getValue(Chat::class.java)
        if (messageReceived != null) {
            emitter.onSuccess(messageReceived)
        } else {
            emitter.onError(Throwable("Message not found"))
        }
    }
}
