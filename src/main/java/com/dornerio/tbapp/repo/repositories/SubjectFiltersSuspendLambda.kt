/*
 * Returns the subject filters for one exam by delegating to the repo's subject filter repository,
 * logging each call first.
 */
package com.dornerio.tbapp.repo.repositories

import android.util.Log
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter

class SubjectFiltersSuspendLambda(
    private val repo: DoubtsRepo,
    private val examId: String
) {
    /**
     * LinkedHashMap keeps the filters' insertion order.
     */
    suspend operator fun invoke(): LinkedHashMap<String, SubjectFilter> {
        Log.e("Doubts Repo","Subject Filters call")
        // The map is handed back as is, so its order comes from getSubjectFilters.
        return repo.subjectFilterRepo.getSubjectFilters(examId)
    }
}
