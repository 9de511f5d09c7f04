/*
 * Assembles the dashboard item list for one course. fetchSkillData starts four requests at once on
 * the IO dispatcher and waits for all of them. It then hands the results to combineSkillData,
 * which fills one list through the shared SelvoLiaSelectDashboardRepo. The class dashboard items
 * go in first and the progress items follow.
 */
package app.dashboard.analytics

import android.content.res.Resources
import app.api2.SelvoLiaApi
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAttendance
import com.dornerio.tbapp.models.selvoLia.selectDashboard.SelectDashboardLeaderboardData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.ClassLeaderboard
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.SelvoLiaSelectDashboardRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Builds the class dashboard list by fetching four sources concurrently on the IO dispatcher and
 * appending them through SelvoLiaSelectDashboardRepo.
 */
class AnalyticsLeaderboardRepo(resources: Resources) : BaseRepo() {

    private val service = getRetrofit().create(SelvoLiaApi::class.java)
    /**
     * The lazy repository is created on first use, inside the async block, and the same instance
     * is later reused by combineSkillData.
     */
    private val repository by lazy { SelvoLiaSelectDashboardRepo(resources) }

    suspend fun fetchSkillData(
        courseId: String,
        enabled: Boolean,
        showEntityIllustration: Boolean,
        enabledDoubtsClasses: Boolean
    ): List<Any> = withContext(ioDispatcher) {
        val studentsStats = async { service.getClassStats(courseId) }
        val leaderboard =
            async { service.getLeaderboardData(courseId, "all", 0, 9) }
        val attendance = async { service.getClassAttendance(courseId) }
        val stats = async { repository.fetchScheduleProgress(courseId) }

        // The total wait is set by the slowest request. If any async fails, withContext cancels
        // the others and rethrows, so no partial list is returned.
        combineSkillData(
            studentsStats.await(),
            leaderboard.await(),
            attendance.await(),
            courseId,
            enabled,
            showEntityIllustration,
            enabledDoubtsClasses,
            stats.await()
        )
    }

    private fun combineSkillData(
        data: SelectDashboardLeaderboardData,
        leaderboard: ClassLeaderboard,
        attendance: ClassAttendance,
        courseId: String,
        enabled: Boolean,
        showEntityIllustration: Boolean,
        enabledDoubtsClasses: Boolean,
        stats: SelvoLiaScheduleProgressResponse
    ): List<Any> {
        return ArrayList<Any>().apply {
            repository.buildClassDashboard(
                this,
                data,
                leaderboard,
                attendance,
                courseId,
                enabled,
                showEntityIllustration,
                enabledDoubtsClasses
            )
            // This runs after buildClassDashboard on the same list, which is why the progress
            // items always end up after the class dashboard items.
            repository.addProgressItems(this, stats)
        }
    }
}
