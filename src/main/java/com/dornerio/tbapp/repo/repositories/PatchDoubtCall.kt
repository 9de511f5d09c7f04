/*
 * Sends a patch that replaces a doubt's tags, optionally linking it to a goal.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.dnd.tag.DorlaVia
import com.dornerio.tbapp.models.doubts.DoubtResponse
import com.dornerio.tbapp.models.doubts.PostDoubtBody

class PatchDoubtCall(private val repo : DoubtsRepo, private val selectedTags: ArrayList<DorlaVia>, private val quizBundle: DoubtGoalBundle?, private val doubtId : String) {
    suspend fun call(): DoubtResponse {
        val tagTemp = repo.mapTags(selectedTags)

        // Only the tag slot (sixth argument) is filled at first, with tags already converted by
        // repo.mapTags; the other six fields start null.
        val postDoubtBody = PostDoubtBody(null,null,null,null,null, tagTemp,null)

        // Without a goal bundle, goalId and entityType stay null and the patch carries tags only.
        quizBundle?.let {
            postDoubtBody.goalId = it.goalId
            postDoubtBody.entityType = "goal"
        }
        return repo.apiService.updateDoubt(doubtId,postDoubtBody)

    }
}
