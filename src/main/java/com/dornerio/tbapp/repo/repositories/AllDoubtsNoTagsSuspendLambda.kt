/*
 * Queries the user's own doubts through getMyDoubts without a course id, logging each call first.
 */
package com.dornerio.tbapp.repo.repositories

import android.util.Log
import com.dornerio.tbapp.models.misc.DoubtsResponse

class AllDoubtsNoTagsSuspendLambda (
    private val repo: DoubtsRepo,
    private val subject: String,
    private val tag: String,
    private val page: Int,
    private val limit: Int,
    private val sort: String,
    private val search: String,
){
    suspend operator fun invoke(): DoubtsResponse {
        Log.e("Doubts Repo", "Get My Doubts API call with no tagIDs")
        // An empty string fills the slot where AllDoubtsSuspendLambda passes the repo's course id.
        return repo.apiService.getMyDoubts(subject, tag, page, limit, sort, repo.getUserId(), "",search)
    }
}
