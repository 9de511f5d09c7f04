/*
 * Feeds a room's message child events into a Flowable. Added children go through
 * ChatsRepo.processChatSnapshot, which filters blocked senders and fills the emoji and selfUser
 * fields. Changed, removed and moved children are emitted directly as Chat copies, with the child
 * key as messageId and the event kind as operation. Children that do not deserialize, or that have
 * no key, are skipped.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import io.reactivex.FlowableEmitter

class MessagesChildListener(private val repo: ChatsRepo, private val emitter: FlowableEmitter<Any>) :
    ChildEventListener {
    override fun onCancelled(databaseError: DatabaseError) {
        emitter.onError(Throwable(databaseError.message))
    }

    override fun onChildAdded(child: DataSnapshot, prevChildKey: String?) {
        repo.processChatSnapshot(child, emitter)
    }

    /**
     * No blocked-sender filter, emoji lookup or selfUser flag is applied to these events.
     */
    override fun onChildChanged(child: DataSnapshot, prevChildKey: String?) {
        val m = child.getValue(Chat::class.java) ?: return
        val k = child.key ?: return
        emitter.onNext(
            m.copy(
                messageId = k,
                operation = "changed",
            ),
        )
    }

    override fun onChildRemoved(child: DataSnapshot) {
        val m = child.getValue(Chat::class.java) ?: return
        m.operation = "removed"
        val k = child.key ?: return
        emitter.onNext(
            m.copy(
                messageId = k,
                operation = "removed"
            )
        )
    }

    override fun onChildMoved(child: DataSnapshot, prevChildKey: String?) {
        val m = child.getValue(Chat::class.java) ?: return
        val k = child.key ?: return
        emitter.onNext(
            m.copy(
                messageId = k,
                operation = "moved"
            ),
        )
    }
}
