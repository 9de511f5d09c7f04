/*
 * Fetches one class's leaderboard when invoked, requesting all fields with skip 0 and limit 9,
 * which gives only the first page.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.ClassLeaderboard

class LeaderboardFetchContinuation(
    private val repo: SelvoLiaSelectDashboardRepo,
    private val classId: String,
) {
    suspend operator fun invoke(): ClassLeaderboard {
        return repo.api.getLeaderboardData(
            classId = classId,
            fields = "all",
            skip = 0,
            limit = 9
        )
    }
}
