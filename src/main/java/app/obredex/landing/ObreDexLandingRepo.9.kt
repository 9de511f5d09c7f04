package app.obredex.landing

import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.menu.GoalPageDataWithTabSequence
import com.dornerio.tbapp.models.tb_super.menu.PageTabItem
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.network.BaseRepo
import app.api2.GoalApi
import app.campaign.CgCampaignRepo
import app.goal.state.BestCouponPopupManager
import app.goal.state.ComponentStateCache
import app.goal.state.PurchaseStateCache
import app.proficiency.ProficiencyTestRepo
import kotlinx.coroutines.withContext

class ObreDexLandingRepo : BaseRepo() {
    private val superCommonServiceLazy: Lazy<GoalApi>
    private val campaignServiceLazy: Lazy<CgCampaignRepo>
    private val analytics: Lazy<Analytics>
    private var subscriptionsResponse: GoalSubscriptionsResponse? = null
    private var isRefreshing = false
    private var isLoading = false
    private val goalRepo: AlnoLiaPageRepo
    private val superCommonRepo: SuperCommonRepo
    private val repository: DoubtRepository
    private val cacheStore: ProficiencyTestRepo
    private var extraParams: Map<String, String> = emptyMap()

    /**
     * Hidden tabs are dropped before sorting; a null response, data block or tab list all yield an
     * empty list rather than an error.
     */
    suspend fun getPageInfo(goalId: String): List<PageTabItem> =
        withContext(ioDispatcher) {
            val response = superCommonService.getPageInfo(goalId)
            response?.data?.pageInfo?.tabs
                ?.filterNot { it.isHidden == true }
                ?.sortedWith(PageTabOrderComparator()) ?: emptyList()
        }

    /**
     * Tabs, goal page data, subscriptions and feedback questions are fetched one after another, so
     * the total time is the sum of all the calls.
     */
    suspend fun getPageInfoWithTabSequence(goalId: String): GoalPageDataWithTabSequence = withContext(ioDispatcher) {
        // -------- gather deps --------
        val tabs = getPageInfo(goalId)
        val goalPageResponse = getGoalPageData(goalId)
        val goalResponseData = goalPageResponse?.data
        // The goal title is overwritten in place from the goal properties, so the returned page
        // data carries that title.
        goalResponseData?.goal?.goalTitle = goalResponseData?.goal?.goalProperties?.title

        val gameCampaignResponse =
            goalResponseData?.goal?.goalProperties?.symeToCampaign?.id?.let { camapign_id ->
                purchaseConfig.getGameCampaign(camapign_id)
            }
        // Carousel items without a URL are removed; a missing carousel stays null instead of
        // becoming an empty list.
        val filteredPitchCarousel =
            goalResponseData?.goal?.goalProperties?.pitchCarousel?.filter { !it.url.isNullOrEmpty() }
        val subResp = goalRepo.getGoalSubscriptions(
            goalId = goalId, oldSubs = false, parent = true
        )
        val sub = getSubscriptionFromResponse(subResp)
        // The first subscription in the response is taken as the active one; an empty list gives
        // null.
        val activeSub = subResp.data.subscriptions.getOrNull(0)

        // cache the promotion state when the request succeeds
        val continueChapters = superCommonService.getContinueChapters(goalId)
        if (continueChapters.success) {
            // Only a successful continue-chapters call updates the cached promotion state, so a
            // failed call leaves any earlier cached value in place.
            ComponentStateCache.cacheState(goalId,continueChapters.data.promotionState)
        }

        // feedback questions
        val feedbackFormQuestions = superCommonService.getGoalFeedbackQuestions(goalId)

        // purchase state: fetched only when the coupon or the purchase data is not cached
        if (BestCouponPopupManager.getCoupon(goalId) == null || PurchaseStateCache.getPurchaseData(goalId) == null) {
            // Reached when either the coupon or the purchase data is missing from its cache, so
            // one missing entry triggers a fresh purchase-state request.
            val ps = superCommonRepo.getGoalPurchaseState(goalId).data
            ps.coupon
            val postPurchase = ps.subscription

            // The purchase state is stored only when the component is shown and a subscription is
            // present; otherwise nothing is cached and the next call fetches again.
            if (ps.showComponent == true && postPurchase != null ) {
               if(ps.showComponent == true) PurchaseStateCache.store(ps)
            }
        } else if (PurchaseStateCache.getPurchaseData(goalId) == null ) {
           BestCouponPopupManager.getCoupon(goalId)
        }

        // upsc ids config
        val upscGoalIds = RemoteConfigManager.getInstance().getUpscGoalIds()

        // -------- build object --------
        GoalPageDataWithTabSequence(
            tabs = tabs,
            goalPageData = goalPageResponse,
            symeToCampaign = goalResponseData?.goal?.goalProperties?.symeToCampaign,
            gameCampaign = gameCampaignResponse,
            pitchCarousel = filteredPitchCarousel?.let { ArrayList(it) },
            showSticky = goalResponseData?.goal?.goalProperties?.showSticky ?: false,
            heading = goalResponseData?.goal?.goalProperties?.heading ?: "",
            goalRefParent = goalResponseData?.goal?.goalProperties?.description ?: "",
            alnoLiaStatus = sub,
            bottomBarVisibility = !isRefreshing && !isLoading,
            alnoLiaResponse = subResp,
            expertControl = goalResponseData?.goal?.goalProperties?.showTalkToExpert ?: false,
            activeSubscription = activeSub,
            feedbackFormQuestions = feedbackFormQuestions,
            upscGoalIds = upscGoalIds,
            showEmiForClient = goalResponseData?.goal?.goalProperties?.isClientEMIAvailable == true
        )
    }

    fun getExtraParams(): Map<String, String> = extraParams

    /**
     * The fetcher may answer from cache first and refreshes the subscription list on a cache miss
     * or an empty cache.
     */
    suspend fun getGoalIds(): List<String> = withContext(ioDispatcher) {
        PurchasedGoalIdsFetcher(
            PurchasedGoalFetcherDeps(
                refreshSubscriptionsListOnCacheMiss = true,
                forceRefreshSubscriptionsIfCacheEmpty = true,
                allowCacheFirst = true
            )
        ).getGoalIds()
    }

}
