/*
 * Fetches one page of the user's answers through the API service, logging first and adding the
 * repo's user id to the caller's paging and sort values.
 */
package com.dornerio.tbapp.repo.repositories

import android.util.Log
import com.dornerio.tbapp.models.myAnswer.MyAnswerResponse

class MyAnswerSuspendLambda (
    private val repo: DoubtsRepo,
    private val subject: String,
    private val tag: String,
    private val page: Int,
    private val limit: Int,
    private val sort: String,
){
    suspend operator fun invoke(): MyAnswerResponse {
        Log.e("Doubts Repo", "My Answer API call")
        // The user id is taken from the repo on each call.
        return repo.apiService.getMyAnswers(subject, tag, page, limit, sort, repo.getUserId())
    }
}
