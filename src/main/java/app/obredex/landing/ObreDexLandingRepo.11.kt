package app.obredex.landing

import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData
import com.dornerio.tbapp.models.tb_super.reviews.GoalReviews
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.repo.repositories.LessonsRepo
import app.api2.SearchApi
import app.goal.state.BestCouponPopupManager
import app.goal.state.ComponentStateCache
import app.goal.state.PurchaseStateCache
import app.proficiency.ProficiencyTestRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ObreDexLandingRepo(
    private val goAnalytics: GoAnalytics,
    private val mapper: SuperCommonRepo,
    private val docsRepoBuilder: DoubtRepository,
    private val paymentIntentConfig: ProficiencyTestRepo,
    private val goalRepository: LessonsRepo,
    private val searchApi: SearchApi
) : BaseRepo() {
    private var goalSubscriptionsResponse: GoalSubscriptionsResponse? = null
    private var stateFlag = false
    private var otherStateFlag = false

    suspend fun getSyriLinOverViewData(
        goalId: String,
        uiComponents: List<UIComponent>,
        isObreDex: Boolean
    ): SyriLinOverviewResponse = withContext(ioDispatcher) {
        // Each await returns before the next fetch starts, so these calls run one after another;
        // later steps depend on the goal, tag stats, faculty and subscription results.
        val goalResponse = async { goalPageFetch(goalId = goalId) }.await()
        goalResponse?.data?.goal?.apply {
            goalTitle = goalResponse?.data?.goal?.goalProperties?.title
        }

        val tagStats = async { tagDataFetcher(goalId) }.await()

        val seriesTags = getTagStats(tagStats)
        val courseTags = tagStats.getTagStatsList()

        val facultyOverview = async { goalFacultyOverviewFetch(goalId) }.await()

        val goalSubscriptionsData = async { goalSubscriptionsFetcher(goalId) }.await()

        val response = async { goalPromotionStateFetch(goalId) }.await()
        // The promotion state is cached only on success, so findComponentState("coupons") below
        // can return null and every coupon styling field falls back.
        if (response.success) {
            ComponentStateCache.cacheState(goalId, response.data.promotionState)
        }

        // A popup coupon is used only if purchase data is also cached; otherwise the purchase
        // state is fetched and decides between a stored subscription and the returned coupon.
        val cachedBestCoupon = BestCouponPopupManager.getCoupon(goalId)
        var cachedPurchaseData: GoalPurchaseStateData?
        val bestCouponState: Coupon? = if (cachedBestCoupon != null && PurchaseStateCache.getPurchaseData(goalId) != null) {
            cachedPurchaseData = PurchaseStateCache.getPurchaseData(goalId)
            if (cachedPurchaseData == null) {
                BestCouponPopupManager.getCoupon(goalId)
            } else {
                null
            }
        } else {
            val purchaseState = mapper.getGoalPurchaseState(goalId).data
            cachedPurchaseData = purchaseState
            val couponState = purchaseState.coupon
            // A shown component with a subscription is cached for later calls, and no coupon is
            // offered.
            if (purchaseState.showComponent == true && purchaseState.subscription != null) {
                PurchaseStateCache.store(purchaseState)
                cachedPurchaseData = purchaseState
                null
            } else if (couponState != null) {
                cachedPurchaseData = null
                couponState
            } else {
                cachedPurchaseData = null
                null
            }
        }

        // With no subscriptions, this is null and the discount card is skipped.
        var alnoLia = goalSubscriptionsData.data.subscriptions.getOrNull(0)

        val paymentPartners =
            getPaymentPartners(goalResponse.data.goal.goalProperties?.allowedPaymentPartners)

        // An existing subscription id in the purchase data suppresses the discount card, even when
        // a best coupon was found.
        val discountCoupon = if (cachedPurchaseData?.subscription != null && !cachedPurchaseData.subscription?.id.isNullOrEmpty()) {
            null
        } else if (alnoLia != null && bestCouponState != null) {
            val couponsData = ComponentStateCache.findComponentState("coupons")
            ObreDexDiscountOfferCouponModel(
                coupon = bestCouponState,
                oldCost = alnoLia.oldCost,
                cost = alnoLia.cost,
                validity = alnoLia.validity,
                bgColor = couponsData?.bgColors?.get(0),
                image = couponsData?.image,
                uiType = if (!couponsData?.uiType.isNullOrEmpty()) couponsData?.uiType!! else "daily",
                title = couponsData?.title
            )
        } else {
            null
        }

        // Courses load only when the component is present and course tags exist; a null deferred
        // yields null in the response.
        val goalCoursesData = if (uiComponents.hasCoursesIn() && courseTags.isNotEmpty()) {
            async { coursesFetch(courseTags, goalId) }
        } else {
            null
        }

        val selbeBexData = if (uiComponents.hasTestSeriesIn()) {
            async { selbeBexOverviewFetch(goalId) }
        } else {
            null
        }

        val galriTraData = if (uiComponents.hasDrariRoIn()) {
            async { subjectsFetch(goalId) }
        } else {
            null
        }

        // Live series need both the component and at least one series tag.
        val ongoingSeriesData = if (uiComponents.hasCaltaZaIn() && seriesTags.isNotEmpty()) {
            async { ongoingSeriesFetch(goalId, seriesTags) }
        } else {
            null
        }
        // The sale banner is fetched only when no coupon, discount card or purchase data applies,
        // so it never shows alongside them.
        val saleBannerData =
            if (bestCouponState == null && discountCoupon == null && cachedPurchaseData == null) {
                safeAsync {
                    saleBannerFetcher(goalId)
                }
            } else {
                null
            }
        val evreNixData = safeAsync {
            evreNixFetcher(goalId)
        }
        val bestCampaignData = goalResponse.data.goal.goalProperties?.symeToCampaign?.id?.let{ campaignId ->
            purchaseConfig.getCampaign(campaignId = campaignId)
        }

        val goalFeedbackQuestionData = if(uiComponents.hasUiComponents()) {
            async { goalFeedbackQuestionsFetch(goalId) }
        } else {
            null
        }

        val goalDoubtData = docsRepoBuilder.getDashBoardDoubts(
            tab = "mainsAnswer",
            searchText = "",
            sortBy = "",
            goalId = goalId
        )

        // Without EMI details on the first subscription, refetch the subscriptions and use the first one
        if (goalResponse.data.goal.goalProperties?.isClientEMIAvailable == true && alnoLia?.emis.isNullOrEmpty())
            // The refetched first subscription replaces the earlier one only for EMI-enabled goals
            // whose first plan has no EMIs; a failed fetch leaves it null.
            alnoLia = safeAsync {
                alnoLiaFetch(goalId)
            }.await()?.data?.subscriptions?.getOrNull(0)

        val ratingResponse = routeConfig.getGoalReviews(goal = goalId, skip = 0, limit = 3)
            .data as GoalReviews?

        val studentReviews = ratingResponse?.studentReviews

        // Only the first faculty with non-empty promotional lesson ids contributes; with none, an
        // empty string is sent as lessonIds.
        val allPromotionalIds = mutableListOf<String>()
        val faculties = facultyOverview.data.faculties
        if (!faculties.isNullOrEmpty()) {
            val firstFaculty = faculties.find { faculty ->
                !faculty.promotionalLessonIds.isNullOrEmpty()
            }
            if (firstFaculty != null) {
                allPromotionalIds.addAll(firstFaculty.promotionalLessonIds!!)
            }
        }
        val sectionLessonData = goalRepository.getSuperLessons(
            lessonIds = allPromotionalIds.joinToString(separator = ","),
            goalName = goalTitle
        )

        buildOverviewResponse(
            goalResponse = goalResponse,
            facultyResponse = facultyOverview,
            goalSubscriptionsData = goalSubscriptionsData,
            availableUiComponentList = uiComponents,
            saleBannerData = saleBannerData?.await(),
            discountOfferCouponModel = discountCoupon,
            goalPurchaseStateData = cachedPurchaseData,
            evreNixData = evreNixData.await(),
            paymentPartners = paymentPartners,
            isObreDex = isObreDex,
            goalCoursesData = goalCoursesData?.await(),
            selbeBexData = selbeBexData?.await(),
            ongoingSeriesData = ongoingSeriesData?.await(),
            tagStatsData = tagStats,
            galriTraData = galriTraData?.await()?.data as SubjectsResponse?,
            campaignData = bestCampaignData,
            feedbackQuestion = goalFeedbackQuestionData?.await(),
            doubtData = goalDoubtData,
            selectedSubscription = alnoLia,
            students = studentReviews,
            response = sectionLessonData
        )
    }
}
