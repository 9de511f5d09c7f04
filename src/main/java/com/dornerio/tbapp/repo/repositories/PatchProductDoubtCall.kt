/*
 * Builds a doubt patch from the comment text and subject and sends it through
 * repo.apiService.updateDoubt for the given doubtId.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.doubts.DoubtResponse
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.PostDoubtDetails

class PatchProductDoubtCall(private val commentText: String, private val goalBundle: DoubtGoalBundle?, private val subject: String, private val repo: DoubtsRepo, private val doubtId: String) {
    suspend fun call(): DoubtResponse {
        val details = PostDoubtDetails(
            commentText
        )
        // Both branches pass subject second and the text-only PostDoubtDetails fourth. A goal
        // bundle adds the entity type "goal" third and its goalId last; otherwise those two fields
        // stay null.
        val body = if (goalBundle == null) {
            PostDoubtBody(
                null,
                subject,
                null,
                details,
                null,
                null,
                null
            )
        } else {
            PostDoubtBody(
                null,
                subject,
                "goal",
                details,
                null,
                null,
                goalBundle.goalId
            )
        }

   return repo.apiService.updateDoubt(doubtId,body)
    }


}
