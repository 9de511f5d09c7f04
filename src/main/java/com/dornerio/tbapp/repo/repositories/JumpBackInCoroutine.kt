/*
 * Builds an object whose suspend invoke fetches the jump-back-in section from
 * previousYearPaperService.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.pyp.JumpBackInResponse

fun PreviousYearPaperRepo.jumpBackInCoroutine() = object {
    suspend operator fun invoke(): JumpBackInResponse=
        previousYearPaperService
            .getJumpBackInSection()

}
