package com.dornerio.tbapp.repo.repositories

import com.google.firebase.database.a_2
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.LB
import app.util.CallbackHandler
import vj.b_2
import vj.j

class LeaderboardListener(private val callback: CallbackHandler<LB>) : j {
    override fun a(p0: b_2) {
        // Errors are ignored here.
    }

    override fun b(p0: a_2) {
        val response = p0.h(LB::class.java)
        // Snapshots that do not map to LB are dropped, so the callback only ever receives a
        // non-null value.
        if (response != null) {
            callback.onSuccess(response)

        }
    }
}
