/*
 * Fetches test-tab banner data for the student built from saved preferences, as a suspend function
 * with no arguments.
 */
package app.dashboard

import com.dornerio.tbapp.models.misc.AppBannerData
import app.goal.state.AppPrefs

class ExploreDataAppBannerCoroutine(private val exploreTestSeriesRepo: ExploreTestSeriesRepo):
    suspend () -> AppBannerData {
    override suspend fun invoke(): AppBannerData {
        // A student without an _id is sent as an empty string.
        return ExploreTestSeriesRepo.getSuggestionRepo(exploreTestSeriesRepo)
            .getTestTabBannersData(AppPrefs.buildStudentFromPrefs()._id ?: "")
    }
}
