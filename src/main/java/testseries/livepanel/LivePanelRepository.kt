package testseries.livepanel

import app.api2.LivePanelApi
import com.dornerio.tbapp.mivivo.livePanel.fragments.onGoingLiveTests.LivePanelResponse
import android.content.res.Resources
import app.campaign.CgCampaignRepo
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.tb_super.goalpage.GameCampaign
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single
import kotlinx.coroutines.withContext

/**
 * The live panel's campaign and pop-up count. The app's API interfaces hold no endpoint to
 * register for a live test, fetch a live card or log a test's status, so those calls fail with
 * UnsupportedOperationException and the screens show their error state.
 */
class LivePanelRepository(private val resources: Resources) : BaseRepo() {

    private val campaignRepo by lazy { CgCampaignRepo() }
    private val livePanelService by lazy { getRetrofit().create(LivePanelApi::class.java) }

    /** The live tests and quizzes of the live panel, with all their fields. */
    suspend fun getLivePanel(): LivePanelResponse = withContext(ioDispatcher) {
        livePanelService.getAsyncLivePanel("")
    }

    suspend fun getCgCampaignDetails(): GameCampaign? =
        campaignRepo.getCgCampaignData(section = CgCampaignRepo.Companion.CampaignSection.LIVE_PANEL)

    suspend fun increaseVelvoNexPopupShownCount() {
        withContext(ioDispatcher) { AppPrefs.incrementVelvoNexPopupCountLivePanel() }
    }

    fun registerLiveTest(testId: String, type: String): Single<Any> = unavailable("register for $type $testId")

    fun fetchLiveCard(testId: String, type: String): Single<Any> = unavailable("fetch the $type card $testId")

    fun logTestStatus(testId: String, status: String): Single<Any> = unavailable("log status $status of $testId")

    private fun unavailable(action: String): Single<Any> =
        Single.error(UnsupportedOperationException("No endpoint to $action"))
}
