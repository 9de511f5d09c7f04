package app.obredex.landing

import analytics.AppAnalytics
import com.dornerio.tbapp.models.misc.GoalLandingVersionWiseUIComponentsList
import com.dornerio.tbapp.models.tb_super.PageInfo
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.PostFeedbackFormBody
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.menu.GoalPageDataWithTabSequence
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.LessonsRepo
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mapping.SubscriptionProgress
import app.goal.state.AppPrefs
import app.api2.GoalApi

class ObreDexLandingRepo : BaseRepo() {
    private var isRefreshing = false
    private var isRefreshing2 = false
    private var subscriptionsResponse: GoalSubscriptionsResponse? = null
    /**
     * The service is created on first use, so building the repository does not touch Retrofit.
     */
    private val superCommonServiceLazy = lazy { getRetrofit().create(GoalApi::class.java) }
    private val superCommonService: GoalApi get() = superCommonServiceLazy.value
    private val analytics = AppAnalytics()
    private val goalRepo: AlnoLiaPageRepo = AlnoLiaPageRepo()
    private val analyticsStore by lazy { SuperCommonRepo() }
    private val cacheStore = ProficiencyTestRepo()
    private val goalRepoNetwork = LessonsRepo()
        suspend fun postFaqClickedLeadApi(parentId: String, phoneNumber: String?) {
    val leadBody = PostLeadBody()
    leadBody.action = "faq_click"
    // The product id and type are sent empty because this lead is tied to the goal (parentId)
    // rather than to a product.
    leadBody.prodId = ""
    leadBody.parentId = parentId
    leadBody.prodType = ""
    leadBody.type = "goal"
    // A null phone number leaves the mobile field unset on the lead body instead of writing null
    // into it.
    if (phoneNumber != null) {
        leadBody.mobile = phoneNumber
    }
    withContext(ioDispatcher) {
        superCommonService.postLeadForGoal(leadBody)
    }
            }
        suspend fun invalidateCache(goalId: String) {
    // This call runs on the caller's dispatcher, unlike the lead posts that switch to
    // ioDispatcher.
    superCommonService.postFeedbackDialogClosed(goalId)
            }

        suspend fun postFeedbackForm(goalId: String, feedback: String, vote: String) {
    // The API takes a list, so the single feedback entry is wrapped in one, with the vote as a
    // one-element list.
    val feedbackPostDataList: ArrayList<PostFeedbackFormBody> = arrayListOf(
        PostFeedbackFormBody(
            feedback,
            arrayListOf(vote),
            "products",
            "goals"
        )
    )
    superCommonService.postFeedbackForm(goalId, feedbackPostDataList)
    }
    suspend fun postReadMoreClickedLeadApi(parentId: String, phoneNumber: String?) {
    val leadBody = PostLeadBody()
    leadBody.action = "description_read_more"
    leadBody.prodId = ""
    leadBody.parentId = parentId
    leadBody.prodType = ""
    leadBody.type = "goal"
    if (phoneNumber != null) {
        leadBody.mobile = phoneNumber
    }
    withContext(ioDispatcher) {
        superCommonService.postLeadForGoal(leadBody)
    }
            }
        suspend fun getLatestCheapestAlnoLia(subGoalId: String): AlnoLia? =
            withContext(ioDispatcher) {
        val responseBody = goalRepo.getGoalSubscriptions(
            userId = subGoalId,
            cardsOnly = false,
            cheapestSubOnly = true
        )
        // With cheapestSubOnly set, the response is expected to hold only the cheapest
        // subscription, which the helper extracts; it may return null.
        return@withContext getSubscriptionFromResponse(responseBody)
            }
        suspend fun postRequestACallBack(parentId:String,mobile:String?,name:String,source:String,screen:String)  {
    val leadPostData = PostLeadBody()
    leadPostData.action = "request_callback"
    leadPostData.type = "goal"
    leadPostData.parentId = parentId
    if (mobile != null) {
        leadPostData.mobile = mobile
    }
    // The tab is always "goal"; name, screen and source come from the caller to identify where the
    // callback request came from.
    val pageInfo = PageInfo(name = name, screen = screen, tab = "goal", source = source)
    leadPostData.pageInfo = pageInfo
    withContext(ioDispatcher) {
        // The launch is a child of the withContext scope, so this function still suspends until
        // the post finishes; a failure from the post propagates to the caller.
        launch {
            superCommonService.postLeadForGoal(leadPostData)
        }
    }
            }
    /** Post the valid coupon code applied lead action.  */
    suspend fun postValidCouponCodeAppliedLead(goalId: String, prodId: String, subsId: String, action: String) {
        val leadBody = PostLeadBody()
        leadBody.action = action
        // The prodId and subsId parameters are not copied into the body; only the goal id and the
        // given action identify this lead.
        leadBody.prodId = ""
        leadBody.parentId = goalId
        leadBody.prodType = ""
        leadBody.type = "goal"

        withContext(ioDispatcher) {
            superCommonService.postLeadForGoal(leadBody)
        }
            }
    /**
     * Formats the subscription progress from the provided goal subscription data.
     *
     * This function takes a `GoalSubscriptionsResponse` object and extracts the subscription
     * details of the first subscription in the list, if available. It then constructs a string in
     * the format "currentProgress/progressTotal" to represent the progress.
     *
     * If the goal subscription data does not contain any subscriptions, an empty string is returned.
     *
     * @param alnoLiaData The `GoalSubscriptionsResponse` object containing the subscription
     * details.
     * @return A string representing the formatted subscription progress, or an empty string if no
     * subscription details are available.
     */
    fun formatSubscriptionProgress(
        alnoLiaData: GoalSubscriptionsResponse
    ): String {
        val subscriptionData = alnoLiaData.data
        // The isNotEmpty check runs first, so firstOrNull cannot return null here and the non-null
        // assertion holds; an empty or absent list gives an empty string.
        return if (subscriptionData?.subscriptions?.isNotEmpty() == true) {
            val subscriptionForProgress = alnoLiaData.data?.subscriptions?.firstOrNull()
            // The pair is rendered as "current/total", so a progress of 3 out of 10 becomes
            // "3/10".
            val (currentProgress, progressTotal) =
                SubscriptionProgress.progressFor(subscriptionForProgress!!)
            "$currentProgress/$progressTotal"
        } else {
            ""
        }
    }

    fun getSubscriptionProgress(): String {
        // Reads the cached response field, which nothing shown here assigns; while it stays null
        // this returns an empty string.
        return if (subscriptionsResponse?.data?.subscriptions?.isNotEmpty() == true) {
            val subscriptionForProgress = subscriptionsResponse?.data?.subscriptions?.firstOrNull()
            val (currentProgress, progressTotal) =
                SubscriptionProgress.progressFor(subscriptionForProgress!!)
            "$currentProgress/$progressTotal"
        } else {
            ""
        }
    }

    /**
     * Retrieves the user's mobile number.
     *
     * @return Mobile number of the current user.
     */
    fun getUserMobile(): String {
        // Reads the stored mobile number from preferences on every call, so it reflects the latest
        // saved value.
        return AppPrefs.getMobile()
    }

    /**
     * Fetches the goal landing page component sequence from the server.
     *
     * The component sequence of the goal landing page is converted into a
     * `GoalLandingVersionWiseUIComponentsList`.
     *
     * @param goalId The ID of the goal for which the landing page is being fetched.
     * @return `GoalLandingVersionWiseUIComponentsList` which contains the sequence and data value
     * of the components to be displayed.
     */
    suspend fun getOverviewLandingPageComponentSequence(
        goalId: String
    ): GoalLandingVersionWiseUIComponentsList {
        return withContext(ioDispatcher) {
            val pageComponentSequenceResponse = superCommonService.getPageComponentSequenceWithGoalId(
                pageId = "goalLandingPage",
                goalID = goalId
            )
            buildComponentsList(pageComponentSequenceResponse)
        }
    }
    /**
     * Builds the goal page data from the goal landing page overview response.
     *
     * @param data The goal landing page overview response.
     * @return The goal page data.
     */
    fun buildGoalPageData(
        data: SyriLinOverviewResponse
    ): GoalPageDataWithTabSequence {
        // The first argument is passed as null; every other field is copied directly from the
        // overview response.
        return GoalPageDataWithTabSequence(
            null,
            goalPage = data.goalPageData,
            cgDetails = data.cgDetails,
            cgRewardState = data.cgRewardState,
            goalPitchBanners = data.goalPitchBanners,
            getShowSticky = data.showSticky,
            heading = data.heading,
            getDescription = data.description,
            cheapestAlnoLia = data.cheapestAlnoLia,
            shouldShowPurchaseButtonOnTop = data.shouldShowPurchaseButtonOnTop,
            isSubscriptionAdded = data.isSubscriptionAdded,
            goalSubscriptionsResponse = data.goalSubscriptionsResponse,
            isClientEmiAvailable = data.isClientEmiAvailable
        )
    }
}
