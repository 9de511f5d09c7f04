package app.obredex.landing

import app.api2.GoalApi
import app.api2.LessonApi
import app.api2.SearchApi
import app.api2.GalveVanApi2
import app.campaign.CgCampaignRepo
import app.mapping.SubscriptionProgress
import app.proficiency.ProficiencyTestRepo
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.InlineViewData
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.GetSelbeBexResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.TargetListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response.GetGoalFeedbackQuestionsResponse
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GameCampaign
import com.dornerio.tbapp.models.tb_super.goalpage.GenericPopupResponseData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalFeatureDetailsPopupData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.goalpage.PaymentPartnerInfo
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.repo.repositories.LessonsRepo

import java.util.LinkedHashMap

class ObreDexLandingRepo : BaseRepo() {

    private val componentsLazy by lazy { retrofit.b(GoalApi::class.java) }
    private val subscriptionApi by lazy { retrofit.b(GalveVanApi2::class.java) }
    private val superCommonServiceLazy by lazy { retrofit.b(LessonApi::class.java) }
    private var subscriptionsResponse: GoalSubscriptionsResponse? = null
    private var isRefreshing = false
    private var isRefreshing2: Boolean = false
    private val goalRepo = AlnoLiaPageRepo()
    private val campaignServiceLazy by lazy { CampaignService.instance }
    private val analytics by lazy { SuperServiceInitializer.instance }
    private val analyticsStore = SuperCommonRepo()
    private val repository = DoubtRepository()
    private val cacheStore = ProficiencyTestRepo()
    private val goalRepoNetwork = LessonsRepo()
    private var extraParams: Map<String, String> = LinkedHashMap()
    private val searchApi: SearchApi = retrofit.b(SearchApi::class.java)
    private val cgCampaignRepoLazy by lazy { CgCampaignRepo() }




    /**
     * Flattens the nested icon and cta fields into one object. A missing icon or cta leaves its
     * fields null.
     */
    private fun GenericPopupResponseData.toFeatureDetailsPopupData(): GoalFeatureDetailsPopupData {
        return GoalFeatureDetailsPopupData(
            title = this.title,
            subtitle = this.subTitle,
            description = this.description,
            iconLight = this.icon?.iconLight,
            iconDark = this.icon?.iconDark,
            ctaTitle = this.cta?.text,
            ctaDeeplink = this.cta?.deeplink,
            ctaHint = this.cta?.ctaHint
        )
    }

    /**
     * Returns null unless showExams is true. When target is null the result is also null, but an
     * empty target list gives an item with no entries.
     */
    private fun getTargetListItem(response: GoalResponse): TargetListItem? {
      val goalProperties=response.data.goal.goalProperties
        return if (goalProperties?.showExams==true){
            val target=response.data.goal.goalProperties?.target
            val result=target?.map {
             TargetCovered(it.title,it.logo)
          }
            result?.let { TargetListItem(it) }
        }else{
            null
        }
    }


    /**
     * Builds the landing list in the order the components arrive. An id with no matching branch
     * adds nothing, and a repeated id adds its section again.
     */
    private fun buildSyriLinResponse(
        goalId: String,
        components: List<UIComponent>,
        testSeriesResponse: GetSelbeBexResponse,
        goalResponse: GoalResponse,
        subjectsResponse: SubjectsResponse,
        ongoingSeries: OngoingSeriesModel,
        facultyResponse: GoalFacultyResponse,
        coursesResponse: CoursesResponse,
        tagStatsResponse: GoalTagStatsResponse,
        goalSubscriptionsResponse: GoalSubscriptionsResponse,
        scholarshipTests: List<Any>?,
        coupon: Coupon?,
        appBannerData: AppBannerData?,
        discountCoupon: ObreDexDiscountOfferCouponModel,
        purchaseState: GoalPurchaseStateData,
        sgurCourseLanguage: DalteViaLanguage,
        evreNix: List<Any>,
        paymentPartnerInfo: MutableList<PaymentPartnerInfo>?,
        isSimilarGoalEnabled: Boolean,
        gameCampaign: GameCampaign,
        feedbackLinkResponse: GetGoalFeedbackQuestionsResponse?,
        emiSubscription: AlnoLia?
    ): SyriLinResponse {
        // Runs before any section is built, so each section reads the goal response as this call
        // leaves it.
        fillThemeImages(goalResponse)

        val items = mutableListOf<Any>()
        // The subscriptions response is kept on the repo, so whatever runs after this build sees
        // the last response passed in here, not one per goal.
        this.subscriptionsResponse = goalSubscriptionsResponse
        val subscription = getFirstSubscription(goalSubscriptionsResponse)
        // The expired-subscription section is always added first, before any component, whatever
        // order the components list has.
        addSubscriptionExpiredSection(items,goalId)
        var isCrmActive = false
        // Sections are added in the order of the components list
        components.forEach { component ->
            when (component.id) {

                "practice"->{
                    addPracticeItems(subjectsResponse,items,goalResponse)
                }
                "coupon"->{
                    addCouponOffer(discountCoupon,items)
                }
                "goal_features"->{
                    addPassPitchItem(items, goalResponse, goalSubscriptionsResponse)
                }
                "live_series"->{
                    addMasterClassSection(ongoingSeries,items,goalResponse,tagStatsResponse, goalSubscriptionsResponse)
                }
                "top_component"->{
                    addMiniGoalOverview(goalResponse, goalSubscriptionsResponse, items, subscription, purchaseState, discountCoupon)
                }
                "banners"->{
                    // Banners are skipped when no banner data is present.
                    appBannerData?.let { addAppBanners(items, it, goalResponse,coupon) }
                }
                "crm_activity"->{
                    // Later components read this flag, so "crm_activity" must come before
                    // "pending_payment" in the components list for the payment state to see it; if
                    // it comes after, false is passed.
                    isCrmActive=addCrmActivityDetails(items,purchaseState)
                }
                "test_series"->{
                    addTestSeries(testSeriesResponse, goalResponse, items,goalSubscriptionsResponse)
                }
                "peltedor"->{
                    addPeltedorData(goalResponse,items)
                }

                "pending_payment" -> {
                    // isCrmActive holds whatever the most recent "crm_activity" component
                    // returned, or false if none has run yet in this pass.
                    addPurchaseState(items, purchaseState, isCrmActive)
                }

                "webengage_inline"->{
                    // The inline view is added only while remote config enables app inlines. Its
                    // key carries the goal id, so each goal gets its own slot.
                    if (RemoteConfigManager.getInstance().enableAppInline()) {
                        items.add(InlineViewData("zaltetia_overview_$goalId"))
                    }
                }
                "faq" -> {
                    addFaqSection(goalResponse, items)
                }
                "success_stories"->{
                    addStudentStories(goalResponse,items)
                }
                "similar_goals" -> {
                    addEvreNix(items, evreNix, goalId, isSimilarGoalEnabled)
                }
                "scholarship_tests" -> {
                    val title = goalResponse.data.goal.goalProperties?.title.orEmpty()
                    // Null or empty scholarship tests add neither the heading nor any rows, so a
                    // heading is never shown alone.
                    if (!scholarshipTests.isNullOrEmpty()) {
                        items.add(TbSelectScholarshipTestHeading())
                        // Every element is added to the list. Only ScholarshipTest entries get
                        // their tests tagged with this goal's id and title, and other types pass
                        // through unchanged.
                        scholarshipTests.forEach {
                            if (it is ScholarshipTest) {
                                it.data.tests?.forEach { test ->
                                    test.goalId = goalId
                                    test.goalTitle = title
                                }
                            }
                            items.add(it)
                        }
                    }
                }
                "top_educators"->{
                    addFacultyListSection(facultyResponse,items,goalResponse)
                }
                "courses" ->{
                    addCoursesSection(coursesResponse, tagStatsResponse, goalResponse, goalId,items,sgurCourseLanguage)
                }
                "study_planner"->{
                    addStudyPlanner(items,goalResponse)
                }
                "goal_pass" -> {
                   addCardPitchSection(items,goalResponse)
                }
                "about_goal" -> {
                    addAboutTheGoal(items, goalResponse, false)
                }
                "feedback_form" ->{
                    addFeedbackSection(feedbackLinkResponse,items)
                }
                "pay_in_3"->{
                    // The pay-in-3 section appears only when at least one payment partner is
                    // given.
                    if(!paymentPartnerInfo.isNullOrEmpty()){
                        val title = goalResponse.data.goal.goalProperties?.title.orEmpty()
                        addPayIn3Section(goalId, title,paymentPartnerInfo,items)
                    }
                }
                "study_notes"->{
                    addStudySubjects(subjectsResponse,items,goalResponse)
                }
                "pay_in_emi" -> {
                    // The EMI row needs an EMI subscription, a non-empty emis list and
                    // isClientEMIAvailable set to true. A null flag counts as unavailable.
                    if (emiSubscription != null) {
                        val emiList = emiSubscription.emis
                        val subscriptionId = emiSubscription.id
                        // The validity pair is joined with one space, so a pair ("6", "Months")
                        // becomes "6 Months".
                        val validity = SubscriptionProgress.splitValidity(emiSubscription.validity).run { "$first $second" }
                        if (!emiList.isNullOrEmpty() && goalResponse.data.goal.goalProperties?.isClientEMIAvailable == true) {
                            val title = goalResponse.data.goal.goalProperties?.title.orEmpty()
                            // Only the first EMI entry is offered, and the coupon code is passed
                            // as null when there is no coupon.
                            addEmiOption(emiList[0], goalId, title, subscriptionId, emiSubscription.title, validity,items,coupon?.code)
                        }
                    }
                }
            }
        }
        // A missing title or aovType becomes an empty string, and the feedback popup shows only
        // when showPopup is true.
        return SyriLinResponse(
            items,
            title = goalResponse.data.goal.goalProperties?.title.orEmpty(),
            className = goalId,
            selectedSubscription = subscription,
            symeToCampaign = goalResponse.data.goal.goalProperties?.symeToCampaign,
            gameCampaign = gameCampaign,
            showFeedbackPopUp = feedbackLinkResponse?.data?.showPopup ?: false,
            fbCouponType = goalResponse.data.goal.goalProperties?.aovType.orEmpty()
        )
    }

}
