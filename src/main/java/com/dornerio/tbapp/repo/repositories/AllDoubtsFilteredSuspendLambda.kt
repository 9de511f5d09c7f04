/*
 * Loads a filtered page of doubts through the repo's fetchDoubts rather than the API service
 * directly, adding filter, level and search values.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.DoubtsResponse

class AllDoubtsFilteredSuspendLambda (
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
    /**
     * Both the user id and the course id are read from the repo on every invoke.
     */
    suspend operator fun invoke(): DoubtsResponse =
        repo.fetchDoubts(subject,tag,page,limit,sort,repo.getUserId(),repo.getCourseId(),filter,level,search)
}
