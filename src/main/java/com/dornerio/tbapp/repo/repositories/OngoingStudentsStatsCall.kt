/*
 * Suspending call that fetches class leaderboard statistics for the given course id from the
 * repo's api.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.selectDashboard.SelectDashboardLeaderboardData

class OngoingStudentsStatsCall(private val repo: SelvoLiaSelectDashboardRepo, private val courseId: String) {
    suspend operator fun invoke(): SelectDashboardLeaderboardData {
        return repo.api.getClassStats(courseId)
    }
}
