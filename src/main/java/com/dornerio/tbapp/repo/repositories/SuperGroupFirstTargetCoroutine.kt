/*
 * Builds an object whose suspend invoke returns the full super-group targets response from
 * passRepo for superGroupId.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse

fun PreviousYearPaperRepo.superGroupFirstTargetCoroutine(
        superGroupId: String
) = object {
    suspend operator fun invoke(): SuperGroupTargets_PyPResponse =
        passRepo
            .getSuperGroupTargets(superGroupId)
}
