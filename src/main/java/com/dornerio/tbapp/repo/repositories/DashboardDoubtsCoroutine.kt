/*
 * Requests a fixed-size batch of global doubts for the dashboard, combining the exam, subject, tag
 * and sort choices it is given with the exam and status filters held on the shared repo.
 */
package com.dornerio.tbapp.repo.repositories

import android.util.Log
import com.dornerio.tbapp.models.misc.DoubtsResponse

internal class DashboardDoubtsCoroutine(
    private val repo: DoubtsRepo,
    private val examId: String,
    private val subjectId: String,
    private val tagId: String,
    private val sortOrder: String
) {
    suspend fun invoke(): DoubtsResponse {
        Log.e("Doubts Repo", "Global doubts API call for dashboard")
        // The repo's filters are read at call time. The empty strings and fixed numbers fill the
        // same positional slots on every dashboard request.
        return repo.apiService.getAllGlobalDoubts(
            examId,
            "",
            0,
            6,
            "",
            repo.examFilter,
            repo.statusFilter,
            subjectId,
            tagId,
            sortOrder
        )
    }
}
