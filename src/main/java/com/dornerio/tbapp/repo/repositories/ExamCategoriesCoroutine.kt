/*
 * Builds an object whose suspend invoke asks passRepo for the target super-group response on each
 * call.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse

fun PreviousYearPaperRepo.examCategoriesCoroutine() = object {
    suspend operator fun invoke(): TargetSuperGroupResponse =
        passRepo
            .getTargetSuperGroup("")
}
