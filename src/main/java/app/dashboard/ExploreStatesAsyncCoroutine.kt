/*
 * Wraps the repository's states request in a suspend use case that returns the response unchanged.
 */
package app.dashboard

import com.dornerio.tbapp.models.onboarding.StateSupergroup
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

class ExploreStatesAsyncCoroutine(private val repo: ExploreTestSeriesRepo) {
    suspend operator fun invoke(): BaseResponse<StateSupergroup> {
        return repo.getStates()
    }
}
