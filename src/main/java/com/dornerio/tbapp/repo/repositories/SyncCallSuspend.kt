/*
 * Binds a repository and bundle so that a later suspending invoke posts the sync call, passing
 * through the nullable response.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

internal class SyncCallSuspend(
    private val repo: CytaNoRepo,
    private val bundle: CytaNoNewBundle
) {
    suspend operator fun invoke(): BaseResponse<String>? = repo.postSyncCall(bundle)
}
