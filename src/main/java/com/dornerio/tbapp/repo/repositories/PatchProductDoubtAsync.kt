/*
 * Runs PatchProductDoubtCall as a child coroutine of the caller's scope and suspends until its
 * DoubtResponse is ready.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.doubts.DoubtResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class PatchProductDoubtAsync constructor(private val commentText: String, private val goalBundle: DoubtGoalBundle?, private val subject: String, private val repo: DoubtsRepo, private val doubtId: String) {
    suspend fun call(scope: CoroutineScope): DoubtResponse {
        // Awaiting straight away makes this sequential; an exception from the call is rethrown by
        // await.
        return scope.async {
            PatchProductDoubtCall(commentText,goalBundle,subject,repo,doubtId).call()
        }.await()

    }

}
