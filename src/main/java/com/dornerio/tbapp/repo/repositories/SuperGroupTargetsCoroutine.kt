/*
 * Builds an object whose suspend invoke asks passRepo for all targets of the given superGroupId.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse

fun PreviousYearPaperRepo.superGroupTargetsCoroutine(
    superGroupId: String
) = object {
    suspend operator fun invoke(): SuperGroupTargets_PyPResponse =
        passRepo
            .getSuperGroupTargets(superGroupId)
}
