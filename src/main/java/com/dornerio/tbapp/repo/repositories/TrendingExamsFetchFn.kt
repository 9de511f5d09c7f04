/*
 * Suspending callable that returns the trending exams response from the repo's previous-year-paper
 * service without transforming it.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.pyp.PypTrendingExamsResponse

class TrendingExamsFetchFn(private val repo: PreviousYearPaperRepo) {
    suspend operator fun invoke(): PypTrendingExamsResponse {
        return repo.getPreviousYearPaperService().getPypTrendingExams()
    }
}
