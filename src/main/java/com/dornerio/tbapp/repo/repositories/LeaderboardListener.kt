/*
 * Realtime database listener that reads each snapshot as LB and hands it to the success callback.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.firebase.database.DataSnapshot
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.LB
import app.util.CallbackHandler
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class LeaderboardListener(private val callback: CallbackHandler<LB>) : ValueEventListener {
    override fun onCancelled(p0: DatabaseError) {
        // Errors are ignored here.
    }

    override fun onDataChange(p0: DataSnapshot) {
        val response = p0.getValue(LB::class.java)
        // A snapshot that maps to null is dropped, and neither onSuccess nor onError is called.
        if (response != null) {
            callback.onSuccess(response)

        }
    }
}
