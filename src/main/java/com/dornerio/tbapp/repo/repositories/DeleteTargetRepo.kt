/*
 * Hands target deletion straight to an internal StudentsRepo and returns its DeleteTargetResponse
 * unchanged.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.network.BaseRepo

class DeleteTargetRepo: BaseRepo() {

    private val targetRepo = StudentsRepo()
    suspend fun deleteTargets(targets: ArrayList<String>): DeleteTargetResponse = targetRepo.deleteTargets(targets)
}
