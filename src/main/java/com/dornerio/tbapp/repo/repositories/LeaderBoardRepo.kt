package com.dornerio.tbapp.repo.repositories

import app.api2.MasterclassApi3
import app.util.CallbackHandler
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.ClassLeaderBoardData
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.UT
import com.dornerio.tbapp.network.BaseRepo
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.FireBaseUtil

/**
 * The leaderboard of a live class entity (a class video with polls). The leaderboard itself comes
 * from api/v2/entities/{entityId}/summary; the entity's node in the live class Realtime Database
 * ({entityId}/info, where CourseVideoRepo reads rscInfo) carries its update stamp, ut.
 */
class LeaderBoardRepo : BaseRepo() {

    private val api = getRetrofit().create(MasterclassApi3::class.java)

    private fun entityInfoRef(entityId: String) =
        FireBaseUtil.getFirebaseDatabase().reference.child(entityId).child("info")

    /** Reads the entity's node once; an entity without a stamp yet is reported as UT(). */
    fun fetchEntity(entityId: String, callback: CallbackHandler<UT>) {
        entityInfoRef(entityId).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                callback.onSuccess(snapshot.getValue(UT::class.java) ?: UT())
            }

            override fun onCancelled(error: DatabaseError) {
                callback.onError(error)
            }
        })
    }

    /** The leaderboard as it stands now; null when the response has no data. */
    suspend fun fetchClassLeaderBoard(
        entityId: String,
        classId: String,
        classType: String,
        lessonId: String
    ): ClassLeaderBoardData? = withContext(getIoDispatcher()) {
        api.getLeaderboardSummary(entityId, classId, classType, lessonId).data
    }

    /**
     * The leaderboard, fetched again each time the entity's update stamp changes (the first time
     * when the listener attaches). A failed fetch ends the flow with its error.
     */
    fun fetchRankLeaderBoard(
        entityId: String,
        classId: String,
        classType: String,
        lessonId: String
    ): Flow<ClassLeaderBoardData> = callbackFlow {
        val ref = entityInfoRef(entityId).child("ut")
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                launch {
                    try {
                        fetchClassLeaderBoard(entityId, classId, classType, lessonId)?.let { send(it) }
                    } catch (e: Exception) {
                        close(e)
                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {
                close(error.toException())
            }
        }
        ref.addValueEventListener(listener)
        awaitClose { ref.removeEventListener(listener) }
    }
}
