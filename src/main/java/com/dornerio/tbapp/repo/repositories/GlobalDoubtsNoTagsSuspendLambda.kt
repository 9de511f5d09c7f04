/*
 * Loads global doubts through the repo's fetchDoubts with filter, level and search but without a
 * course id, logging each call first.
 */
package com.dornerio.tbapp.repo.repositories

import android.util.Log
import com.dornerio.tbapp.models.misc.DoubtsResponse

class GlobalDoubtsNoTagsSuspendLambda (
    private val repo: DoubtsRepo,
    private val subject: String,
    private val tag: String,
    private val page: Int,
    private val limit: Int,
    private val sort: String,
    private val filter: String,
    private val level: String,
    private val search: String,
){
    suspend operator fun invoke(): DoubtsResponse {
        Log.e("Doubts Repo", "All global doubts API call with no tagIds")
        // An empty string fills the slot where AllDoubtsFilteredSuspendLambda passes the repo's
        // course id.
        return repo.fetchDoubts(subject, tag, page, limit, sort, repo.getUserId(), "",filter, level, search)
    }
}
