/*
 * Suspending callable that delegates to the repo's getYourExams and returns its student targets
 * response unchanged.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.students.StudentTargetsResponse

class YourExamsFetchFn(private val repo: PreviousYearPaperRepo) {
    suspend operator fun invoke(): StudentTargetsResponse {
        return repo.getYourExams()
    }
}
