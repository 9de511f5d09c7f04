/*
 * Builds an object whose suspend invoke searches targets with the caller's query and page, sending
 * searchTargetsJsonOf and other fixed arguments.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.pypSubmodule.Target.PYPTarget

fun PreviousYearPaperRepo.searchExamTargetsCoroutine(
    query: String,
    page: Int
) = object {
    suspend operator fun invoke(): PYPTarget =
        previousYearPaperService
            .searchPypTargets(query, "targets", searchTargetsJsonOf, "pyp", page, 10)
}
