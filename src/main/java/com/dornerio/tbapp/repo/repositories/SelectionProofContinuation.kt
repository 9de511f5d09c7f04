/*
 * Fetches the selection count wrapped in a base response. It takes no course id and lets any
 * failure propagate.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.velviRa.SelectionProof
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

internal class SelectionProofContinuation(private val repo: VelviRaRepo) {
    suspend operator fun invoke(): BaseResponse<SelectionProof> = repo.service.getSelectionCount()
}
