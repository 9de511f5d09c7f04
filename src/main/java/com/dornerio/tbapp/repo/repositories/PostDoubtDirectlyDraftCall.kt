/*
 * Creates a doubt from a prebuilt body and returns the draft response wrapped in BaseResponse,
 * with no changes on the way.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.similarDoubts.DraftDoubtResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

class PostDoubtDirectlyDraftCall
constructor(private val repo: DoubtsRepo, private val postDoubtBody: PostDoubtBody) {
    suspend fun call(): BaseResponse<DraftDoubtResponse> {
        return repo.apiService.createDoubt(postDoubtBody)
    }

}
