/*
 * Loads the user's own doubts through getMyDoubts, with the repo's user and course ids, and forces
 * the tag when invoked from the exam screen.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.DoubtsResponse

class AllDoubtsSuspendLambda (
    private val repo: DoubtsRepo,
    private val screen: String,
    private val tag: String,
    private val subject: String,
    private val page: Int,
    private val limit: Int,
    private val sort: String,
    private val search: String,
){
    suspend operator fun invoke(): DoubtsResponse {
        // The local copy shadows the constructor value, so the override applies only within this
        // call and leaves the field untouched.
        var tag = tag
        // The exam screen always queries by target
        if (screen == "Exam Screen") {
            // For example, screen "Exam Screen" with tag "physics" sends "target", while any other
            // screen sends "physics".
            tag = "target"
        }
        val userId: String = repo.getUserId()
        val courseId: String = repo.getCourseId()
        // Both ids are read here at invoke time, not at construction.
        return repo.apiService.getMyDoubts(tag, subject, page, limit, sort, userId, courseId, search)
    }
}
