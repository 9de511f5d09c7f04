/*
 * Sends a doubt patch whose only filled field is the selected tags, for the given doubtId.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.doubts.DoubtResponse
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.SelectedDorlaVia

class PostDoubtDirectlyPatchCall(
    private val selectedTag: ArrayList<SelectedDorlaVia>,
    private val repo: DoubtsRepo,
    private val doubtId : String
) {

    suspend fun call(): DoubtResponse {
        // The tags go into the sixth slot as they are. PatchDoubtCall, by contrast, first runs its
        // tags through repo.mapTags.
        val postDoubtBody = PostDoubtBody(null,
            null,
            null,
            null,
            null,
            selectedTag,
            null)

        return repo.apiService.updateDoubt(doubtId,postDoubtBody)

    }

}
