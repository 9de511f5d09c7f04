/*
 * Function object that forwards each API error to the repository's question callback, and does
 * nothing when no callback is set.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.errors.APIError

class EntityQueErrorHandler(private val repo: LivePollingRepo) : (APIError) -> Unit {
    override fun invoke(p1: APIError) {
        reportError(p1)
    }

    private fun reportError(it: APIError) {
        repo.getQueCallback()?.onError(it)
    }
}
