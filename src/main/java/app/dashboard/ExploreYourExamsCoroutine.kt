/*
 * Suspend use case that requests popular test series for the currently selected exam id, passing
 * fixed string arguments to the test series API.
 */
package app.dashboard

import com.dornerio.tbapp.models.testSeries.popularTests.TestSeriesListResponse

class ExploreYourExamsCoroutine(private val repo: ExploreTestSeriesRepo) {
    suspend operator fun invoke(): TestSeriesListResponse {
        return repo.getTestSeriesApi().getPopularTestSeries(
            repo.getSelectedExamId(), "", "0", "5", "enrolledCourses"
        )
    }
}
