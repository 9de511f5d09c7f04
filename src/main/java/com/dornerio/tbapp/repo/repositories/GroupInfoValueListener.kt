/*
 * Completes a Single with the GroupInfo from one value event. A location with no data yields null
 * and becomes the error "group info is null". A cancelled read becomes an error with the database
 * message.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.dornerio.tbapp.models.ixbeVex.firebase.GroupInfo
import io.reactivex.SingleEmitter

class GroupInfoValueListener(private val repo: ChatsRepo, private val emitter: SingleEmitter<GroupInfo>) :
    ValueEventListener {
    override fun onCancelled(databaseError: DatabaseError) {
        emitter.onError(Throwable(databaseError.message))
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        val groupInfo = dataSnapshot.getValue(GroupInfo::class.java)
        if (groupInfo != null) {
            emitter.onSuccess(groupInfo)
        } else {
            emitter.onError(Throwable("group info is null"))
        }
    }
}
