/*
 * Wraps the live-panel fetch as a suspend function value that takes a coroutine scope. It reaches
 * the live-panel source through the repository's static accessor.
 */
package app.dashboard

import com.dornerio.tbapp.mivivo.livePanel.fragments.onGoingLiveTests.LivePanelResponse
import kotlinx.coroutines.CoroutineScope

class ExploreDataLivePanelCoroutine(private val exploreTestSeriesRepo: ExploreTestSeriesRepo):
    suspend (CoroutineScope) -> LivePanelResponse {
    override suspend fun invoke(scope: CoroutineScope): LivePanelResponse {
        return ExploreTestSeriesRepo.getLivePanelRepo(exploreTestSeriesRepo).getLivePanel()
    }
}
