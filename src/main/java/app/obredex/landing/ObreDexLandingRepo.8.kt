package app.obredex.landing

import app.api2.SearchApi
import app.campaign.CgCampaignRepo
import app.goal.state.BestCouponPopupManager
import app.goal.state.ComponentStateCache
import app.goal.state.PurchaseStateCache
import app.proficiency.ProficiencyTestRepo
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import com.dornerio.tbapp.repo.repositories.LessonsRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ObreDexLandingRepo : BaseRepo() {
    private val superCommonServiceLazy: Lazy<SuperCommonRepo> = lazy { SuperCommonRepo() }
    private val goalRepo: AlnoLiaPageRepo = AlnoLiaPageRepo()
    private val campaignService by lazy { CgCampaignRepo() }
    private val analytics by lazy { getAnalytics() }
    private val mapper: SuperCommonRepo = SuperCommonRepo()
    private val repository = DoubtsRepo()
    private val cacheStore = ProficiencyTestRepo()
    private val goalRepoNetwork = LessonsRepo()
    private val appConfigRepo = SearchApi()
    private val facultyLazy = lazy { SeriesRepository() }
    private var isRefreshing: Boolean = false
    private var isRefreshing2: Boolean = false
    private var subscriptionsResponse: GoalSubscriptionsResponse? = null

    // Loads the data for one goal's super landing page and combines the results.
    suspend fun getPageData(
        goalId: String,
        components: List<UIComponent>, language: DalteViaLanguage, isFromPushItem: Boolean
    ): SyriLinResponse = withContext(getIoDispatcher()) {
        // This await must finish before the course and live-series tags are read, since both tag
        // lists come from its result.
        val coCMap = async { TagDataFetcher(goalId = goalId, language = language) }.await()
        val caltaZaTags = getCaltaZaTags(coCMap)
        val courseTags = getCourseTags(coCMap)
        // The page, promotion and subscription fetches are awaited at once, so they run one after
        // another rather than side by side.
        val goalDataResponse = async { GoalPageFetch(goalId = goalId) }.await()
        val promotion = async { GoalPromotionFetch(goalId = goalId) }.await()
        if (promotion.success) {
            // The promotion state is cached only on success, so a failed fetch leaves any earlier
            // cached state in place.
            ComponentStateCache.cacheState(goalId, promotion.data.promotionState)
        }
        // Faculty, courses, test series, notes and live series start here and run in parallel;
        // their results are awaited only after the coupon and EMI steps below.
        val teacherCaltaZaData = async { GoalFacultyFetch(goalId = goalId) }

        // Courses and live series are fetched only when the component list asks for them and there
        // is at least one tag; with an empty tag list the deferred stays null.
        val coursesData = if (hasCoursesIn(components) && courseTags.isNotEmpty()) {
            async { PageCoursesFetch(courseTags, goalId, language) }
        } else {
            null
        }

        val selbeBexData = if (hasTestSeriesIn(components)) {
            async { SelbeBexFetch(goalId) }
        } else {
            null
        }

        val drariRo = if (hasDrariRoIn(components)) {
            async { SubjectsFetch(goalId = goalId) }
        } else {
            null
        }

        val caltaZaData = if (hasCaltaZaIn(components) && caltaZaTags.isNotEmpty()) {
            async { OngoingSeriesFetch(goalId, caltaZaTags) }
        } else {
            null
        }

        val goalSubs = async { AlnoLiaFetch(goalId = goalId) }.await()
        val testSeriesTitle = fetchGoalItems(goalId)

        var couponData: Coupon? = null
        var purchaseData: GoalPurchaseStateData? = null

        if (hasUiComponents(components)) {
            // Only when the coupon or the purchase state is missing from its cache is the purchase
            // state fetched; otherwise both come from the caches without a network call.
            if (BestCouponPopupManager.getBestCoupon(goalId) == null
                || PurchaseStateCache.getPurchaseState(goalId) == null
            ) {
                val purchaseDataResponse = mapper.getGoalPurchaseState(goalId)
                val goalPurchaseData = purchaseDataResponse.data
                purchaseData = goalPurchaseData
                couponData = purchaseData.coupon
                val subscription = purchaseData.subscription
                // A shown component with a subscription wins over any coupon: the purchase state
                // is cached and the coupon is dropped, so at most one of the two stays set.
                if (purchaseData.showComponent == true && subscription != null) {
                    if (purchaseData.showComponent == true) {
                        PurchaseStateCache.savePurchaseState(purchaseData)
                        couponData = null
                    }
                } else if (couponData != null) {
                    purchaseData = null
                } else {
                    purchaseData = null
                    couponData = null
                }
            } else {
                // A cached purchase state takes the place of the cached coupon
                purchaseData = PurchaseStateCache.getPurchaseState(goalId)
                couponData = if (purchaseData == null) BestCouponPopupManager.getBestCoupon(goalId) else null
            }
        }

        val apiHeaderData = goalDataResponse.data.goal.goalProperties
        val paymentPreferences = getPaymentPartners(apiHeaderData?.allowedPaymentPartners)
        // Only the first subscription is used; an empty list gives null, and then no discount
        // offer is built.
        val convertedGoff: AlnoLia? = goalSubs.data.subscriptions.getOrNull(0)

        var orderCoupon: ObreDexDiscountOfferCouponModel? = null

        // No discount offer when the purchase state already names a subscription
        if (purchaseData?.subscription?.id.isNullOrEmpty()) {
            // A discount offer needs both a coupon and a first subscription; with either missing,
            // orderCoupon stays null.
            if (couponData != null && convertedGoff != null) {
                val couponsWidget =
                    ComponentStateCache.findComponentState("coupons")
                val oldCost = convertedGoff.oldCost
                val newCost = convertedGoff.cost
                val validity = convertedGoff.validity
                val gradientColor = couponsWidget?.bgColors?.get(0)
                val couponTitleUrl = couponsWidget?.image
                val title = couponsWidget?.title
                // An empty or missing uiType falls back to "daily".
                val endTimeText = if (couponsWidget?.uiType.isNullOrEmpty()) "daily" else couponsWidget?.uiType!!

                orderCoupon = ObreDexDiscountOfferCouponModel(
                    couponData,
                    oldCost, newCost, validity, gradientColor, couponTitleUrl, endTimeText, title
                )
            }
        }

        // The sale banner is fetched only when no coupon, offer or purchase state is shown.
        val bannerResponse = if (couponData == null && orderCoupon == null && purchaseData == null) {
            safeAsync { SaleBannerFetch(goalId) }
        } else {
            null
        }
        val otherData = safeAsync { EvreNixFetch(goalId = goalId) }

        val erpConfigID = apiHeaderData?.symeToCampaign?.id
        val customIdChecker = if (erpConfigID != null) {
            campaignService.getGameCampaign(erpConfigID)
        } else null

        val feedbackQuestionsData = if (hasVisibleComponents(components)) {
            async { GoalFeedbackFetch(goalId) }
        } else {
            null
        }

        // With client EMI on, a first subscription without EMIs is swapped for the first result of
        // a separate EMI fetch, which may be null if that fetch gives nothing.
        val firstSubcription: AlnoLia? = if (apiHeaderData?.isClientEMIAvailable == true) {
            if (convertedGoff?.emis.isNullOrEmpty()) {
                val emiSubsData = safeAsync { EmiSubscriptionFetch(goalId = goalId) }.await()
                emiSubsData?.data?.subscriptions?.getOrNull(0)
            } else {
                convertedGoff
            }
        } else {
            convertedGoff
        }

        val selbeBexResponse = selbeBexData?.await()
        // Study notes are null when the component was not requested or when the result carries no
        // data.
        val noteResponse = drariRo?.await()?.data as SubjectsResponse?
        val caltaZaResponse = caltaZaData?.await()
        val faculty = teacherCaltaZaData.await()
        val coursesResponse = coursesData?.await()
        val re = if (bannerResponse != null) bannerResponse.await() else null
        val other = otherData.await()

        val feedbackQuestions = feedbackQuestionsData?.await()

        buildSyriLinFromArgs(
            goalId,
            components,
            selbeBexResponse,
            goalDataResponse,
            noteResponse,
            caltaZaResponse,
            faculty,
            coursesResponse,
            coCMap,
            goalSubs,
            testSeriesTitle,
            couponData,
            re,
            orderCoupon,
            purchaseData,
            language,
            other,
            paymentPreferences,
            isFromPushItem,
            customIdChecker,
            feedbackQuestions, firstSubcription
        )
    }
}
