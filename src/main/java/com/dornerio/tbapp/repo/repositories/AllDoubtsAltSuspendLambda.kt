/*
 * Queries one page of doubts from the API service, using the caller's subject, tag, page, limit
 * and sort values plus the repo's user id.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.DoubtsResponse

class AllDoubtsAltSuspendLambda(
    private val repo: DoubtsRepo,
    private val subject: String,
    private val tag: String,
    private val page: Int,
    private val limit: Int,
    private val sort: String,
) {
    /**
     * The user id is read on each invocation rather than at construction, so repeated calls pick
     * up whatever id the repo then holds.
     */
    suspend operator fun invoke(): DoubtsResponse =
        repo.apiService.getDoubts(subject, tag, page, limit, sort, repo.getUserId())
}
