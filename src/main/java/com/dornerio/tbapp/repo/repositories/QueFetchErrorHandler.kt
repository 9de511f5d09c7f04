/*
 * Function object that passes each question fetch error to the repository's question callback, if
 * one is set.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.errors.APIError

class QueFetchErrorHandler(
    private val repo: LivePollingRepo
)  : (APIError) -> Unit {
    override fun invoke(p1: APIError) {
        reportFetchError(p1)
    }

    private fun reportFetchError(it : APIError){
        repo.getQueCallback()?.onError(it)
    }
}
