/*
 * Assembles the data for a goal's landing page and its tab overviews, and posts the lead,
 * newsletter, feedback and entity events sent from those screens. getPageData and
 * getSyriLinOverviewData run on ioDispatcher. Each awaits the goal, tag and subscription data and
 * starts the optional section fetches as async jobs, only for component ids present in the list.
 * Each then settles coupon versus purchase state through BestCouponPopupManager and
 * PurchaseStateCache and hands everything to buildSyriLinResponse or buildOverviewResponse, which
 * walk the components in order and append one item per section. Those builders write shared fields
 * (subscriptionsResponse, the isRefreshing flags and extraParams) that getSubscriptionProgress,
 * getPageInfoWithTabSequence and getExtraParams read later, so those results depend on which build
 * ran last. The filter methods take an already built response, refetch one section for a tapped
 * tag and patch the matching item in place.
 */
package app.obredex.landing

import android.text.TextUtils
import app.api2.GalveVanApi2
import app.api2.GoalApi
import app.api2.LessonApi
import app.api2.SearchApi
import app.campaign.CgCampaignRepo
import app.goal.state.AppPrefs
import app.goal.state.BestCouponPopupManager
import app.goal.state.ComponentStateCache
import app.goal.state.PurchaseStateCache
import app.mapping.SubscriptionProgress
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.InlineViewData
import com.dornerio.tbapp.models.NewsLetterResponse
import com.dornerio.tbapp.models.PostNewsBody
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.common.LabelTagData
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.misc.ComponentSequenceResponse
import com.dornerio.tbapp.models.misc.GoalLandingVersionWiseUIComponentsList
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.tb_super.MainsAnswerData
import com.dornerio.tbapp.models.tb_super.PageInfo
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.AboutTheGoalItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.IxbeVexCardDataModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.NewsLetterDataModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinLiveCoursesData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MasterClass.SyriLinMasterClassItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MiniGoalOverviewComponent
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MiniGoalTopComponent
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinCardPitchItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPageFAQItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPurchaseButtonItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.GetSelbeBexResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.TargetListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.FeedbackFormData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.FeedbackFormQuestions
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.PostFeedbackFormBody
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response.GetGoalFeedbackQuestionsResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response.Option
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.CRMActivityDetailsComponent
import com.dornerio.tbapp.models.tb_super.goalpage.FacultyPromotionalEntitiesData
import com.dornerio.tbapp.models.tb_super.goalpage.GameCampaign
import com.dornerio.tbapp.models.tb_super.goalpage.GenericPopupResponseData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalFeatureDetailsPopupData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalGenericPitchData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.goalpage.MiniEvreNixWrapper
import com.dornerio.tbapp.models.tb_super.goalpage.PayIn3ComponentUIModel
import com.dornerio.tbapp.models.tb_super.goalpage.PayWithEMIComponentUIModel
import com.dornerio.tbapp.models.tb_super.goalpage.PaymentPartnerInfo
import com.dornerio.tbapp.models.tb_super.goalpage.StudyPlanMeta
import com.dornerio.tbapp.models.tb_super.goalpage.StudyPlannerComponentData
import com.dornerio.tbapp.models.tb_super.goalpage.SyriLinPracticeSubjectsItems
import com.dornerio.tbapp.models.tb_super.goalpage.SyriLinStudySubjectsItem
import com.dornerio.tbapp.models.tb_super.menu.GoalPageDataWithTabSequence
import com.dornerio.tbapp.models.tb_super.menu.PageTabItem
import com.dornerio.tbapp.models.tb_super.postPurchase.SubscriptionExpiredUIModel
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData
import com.dornerio.tbapp.models.tb_super.reviews.GoalReviews
import com.dornerio.tbapp.models.tb_super.reviews.StudentReviews
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.BaseRepo
import com.google.gson.Gson
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import com.dornerio.tbapp.repo.repositories.LessonsRepo
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import events.EntityEventModel
import events.EntityEventResponse
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Builds the super landing page: the page and tab data, the landing and overview section lists,
 * the filters on them, and the leads posted from the page.
 */
@Suppress("LargeClass", "LongMethod", "TooManyFunctions")
class ObreDexLandingRepo : BaseRepo() {

    /** Classes, test series, subjects, reviews and masterclasses of a goal. */
    val landingPageService: GalveVanApi2 by lazy { retrofit.create(GalveVanApi2::class.java) }
    /** Goal page, tag stats, faculty, banners, feedback and leads. */
    val superCommonService: GoalApi by lazy { retrofit.create(GoalApi::class.java) }
    /**
     * Both services are created from the inherited retrofit instance on first access; lessonApi
     * serves getVideoIdFromLessonId and searchApi serves postEntityEvents.
     */
    private val lessonApi: LessonApi by lazy { retrofit.create(LessonApi::class.java) }
    private val searchApi: SearchApi by lazy { retrofit.create(SearchApi::class.java) }
    /** Goal subscriptions go through the goal page repo. */
    val goalRepo = AlnoLiaPageRepo()
    /** Similar goals shown on the landing page. */
    val landingState by lazy { SuperServiceInitializer() }
    /**
     * Its getGoalPurchaseState call supplies the purchase state that decides between a coupon
     * offer and a pending purchase in getPageData, getPageInfoWithTabSequence and
     * getSyriLinOverviewData.
     */
    private val analyticsStore = SuperCommonRepo()
    /**
     * Created on first use. Each getCgCampaignData call here asks for the ZALTETIA section with
     * the campaign id from the goal properties, and the call is skipped when the goal has no
     * campaign id.
     */
    private val campaignService by lazy { CgCampaignRepo() }
    /**
     * Held as a Lazy so the LandingResourcesInitializer is built only when getRepository is first
     * called, which happens on the scholarship test path of fetchGoalItems.
     */
    private val campaignServiceLazy: Lazy<TestBookSelectRepo> = lazy { LandingResourcesInitializer() }
    /**
     * Supplies promotional faculty lessons through getSuperLessons, both for the first overview
     * build and for later faculty tag taps.
     */
    private val goalRepoNetwork = LessonsRepo()
    /**
     * Queried with the fixed category "mainsAnswer" for the overview's subjective answer writing
     * section.
     */
    private val mainsRepo = DoubtsRepo()
    /**
     * Both getters rebuild their projection string on every read. masterSeriesQuery feeds the
     * master class filter call and coursesQuery feeds every courses-by-tag request.
     */
    private val masterSeriesQuery: String get() = ongoingSeriesQuery()
    private val coursesQuery: String get() = classesQuery()
    /**
     * Subscriptions seen by the latest build. buildSyriLinResponse stores it before walking its
     * components, and buildOverviewResponse stores it just before the goal pass card.
     * addCardPitchSection reads it through getSubscriptionProgress rather than taking it as a
     * parameter.
     */
    private var subscriptionsResponse: GoalSubscriptionsResponse? = null
    /**
     * isRefreshing turns true when a coupon offer or a coupon-backed mini top item is added;
     * isRefreshing2 turns true when a pending purchase item is added. buildOverviewResponse clears
     * both before its loop and turns them into shouldShowPurchaseButtonOnTop. buildSyriLinResponse
     * does not clear them, and getPageInfoWithTabSequence reads isRefreshing as the last build
     * left it.
     */
    private var isRefreshing = false
    private var isRefreshing2 = false
    private var isLoading = false
    /**
     * Theme image URLs keyed by section and theme, for example "courses_dark". fillThemeImages
     * resets and fills it during each landing build, and getExtraParams hands out this same map
     * rather than a snapshot.
     */
    private var extraParams: MutableMap<String, String> = LinkedHashMap()

    /**
     * The goal id comes from response.className, which buildSyriLinResponse sets to the goal id,
     * and the series filter comes from the tapped tag's id.
     */
    private suspend fun MasterSeriesFilterCall(
        response: SyriLinResponse,
        classes: TagStats
    ): OngoingSeriesModel {
        val classesRequest = landingPageService.getMasterClassesForGoal(
            response.className, classes.id,
            masterSeriesQuery
        )
        return classesRequest
    }

    /**
     * Returns the class tags of the goal for the given language, or null when the response carries
     * no data or no classes list.
     */
    private suspend fun CourseTagStatsFetch(
        goalId: String,
        subjectId: String
    ): ArrayList<TagStats>? {
        val tagStats =
            superCommonService.getTagStatsForGoal(goalId, subjectId).data?.classes
        return tagStats
    }

    /**
     * Only the first tag is sent, so callers must pass a non-empty list. getPageData passes the
     * output of collectTagIds, whose first entry is always the empty id, so with tags ["", "t1",
     * "t2"] the request goes out for the empty tag.
     */
    private suspend fun PageCoursesFetch(
        classesTags: ArrayList<String>,
        subjectId: String,
        language: DalteViaLanguage
    ): CoursesResponse {
        val coursesByTag = landingPageService.getCoursesByTags(
            classesTags[0], subjectId, "0", coursesQuery, "6",
            language.id
        )
        return coursesByTag
    }

    private suspend fun NewsLetterFetch(
        email: String
    ): NewsLetterResponse {
        val newsLetterEnrolledCall = superCommonService.isNewsLetterEnrolled(email)
        return newsLetterEnrolledCall
    }

    /**
     * Builds the newsletter body from the stored user id, the page type "goal", the page id and
     * the email. It then posts it on ioDispatcher and returns the server's reply unchanged.
     */
    private suspend fun postEmailSuccessData(id: String, email: String):
            PostResponseBody {
        return withContext(ioDispatcher) {
            val postNewsBody = PostNewsBody().apply {
                sid = AppPrefs.getUserId()
                pageType = "goal"
                pageId = id
                this.email = email
            }
            val basicResponse =
                superCommonService.postNewsletter(postNewsBody)
            basicResponse
        }
    }

    private suspend fun PostRequestCallbackEnroll(postLeadBody: PostLeadBody):
            Enroll {
        val enroll = superCommonService.postLeadForGoal(postLeadBody)
        return enroll
    }

    private suspend fun LiveCoursesDataFetch(goalId: String): CoursesResponse {
        // the second parameter keeps its default value
        val liveCoursesCall =
            superCommonService.getLiveCourses(goalId, projection = "", limit = 2)
        return liveCoursesCall
    }

    /**
     * The tag id falls back to the empty string when the list is null or empty, and a response
     * without data or classes yields an empty list rather than null. getCourseSubjectsByLanguage
     * prepends an "All Courses" tag with the empty id, so on that path the first tag is that entry
     * whenever tags are present.
     */
    private suspend fun CourseClassesFetch(
        classesTags: ArrayList<TagStats>?,
        subjectId: String,
        languageId: String
    ): List<Class> {
        val coursesByTag = landingPageService.getCoursesByTags(
            classesTags?.firstOrNull()?.id ?: "", subjectId, "0",
            coursesQuery, "6", languageId
        )

        return coursesByTag.data?.classes.orEmpty()
    }

    /**
     * Both lead posts return the server's Enroll, which postBannerClicked and
     * postDownloadCurriculum discard; only the action on the body differs.
     */
    private suspend fun PostBannerClickedEnroll(requestBody: PostLeadBody):
        Enroll {
        val enroll = superCommonService.postLeadForGoal(requestBody)
        return enroll
    }

    private suspend fun PostDownloadCurriculumEnroll(requestBody: PostLeadBody):
        Enroll {
        val enroll = superCommonService.postLeadForGoal(requestBody)
        return enroll
    }

    /**
     * True only for a non-null option whose active flag is exactly false; a null option or a null
     * flag gives false.
     */
    val ActiveOptionPredicate: (Option?) -> Boolean =  { option -> option?.active == false }

    /**
     * Each call creates a separate CgCampaignRepo, unlike the single lazily created
     * campaignService.
     */
    val CoursesStateFactory: () -> CgCampaignRepo = { CgCampaignRepo() }

    /**
     * Copies the popup's text, the light and dark icons and the call-to-action fields; an absent
     * icon or call to action leaves the matching fields null.
     */
    private fun GenericPopupResponseData.toFeatureDetailsPopupData(): GoalFeatureDetailsPopupData {
        return GoalFeatureDetailsPopupData(
            title = this.title,
            subTitle = this.subTitle,
            description = this.description,
            lightImage = this.icon?.iconLight,
            darkImage = this.icon?.iconDark,
            buttonText = this.cta?.text,
            buttonLink = this.cta?.deeplink,
            buttonHintText = this.cta?.ctaHint
        )
    }

    /**
     * Returns null unless showExams is exactly true. With that flag set, each target becomes a
     * TargetCovered of its title and logo. A null target list still yields null, while an empty
     * list yields a TargetListItem with no entries.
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
     * Builds the landing page item list. The subscription expiry notice does not depend on a
     * component id and always comes first when present. Every other section is appended when its
     * id appears, in list order, and a repeated id adds its section again. Unknown ids are
     * ignored.
     */
    private fun buildSyriLinResponse(
        goalId: String,
        components: List<UIComponent>,
        testSeriesResponse: GetSelbeBexResponse?,
        goalResponse: GoalResponse,
        subjectsResponse: SubjectsResponse?,
        ongoingSeries: OngoingSeriesModel?,
        facultyResponse: GoalFacultyResponse,
        coursesResponse: CoursesResponse?,
        tagStatsResponse: GoalTagStatsResponse,
        goalSubscriptionsResponse: GoalSubscriptionsResponse,
        scholarshipTests: List<Any>?,
        coupon: Coupon?,
        appBannerData: AppBannerData?,
        discountCoupon: ObreDexDiscountOfferCouponModel?,
        purchaseState: GoalPurchaseStateData?,
        sgurCourseLanguage: DalteViaLanguage,
        evreNix: List<Any>?,
        paymentPartnerInfo: List<PaymentPartnerInfo>?,
        isSimilarGoalEnabled: Boolean,
        gameCampaign: GameCampaign?,
        feedbackLinkResponse: GetGoalFeedbackQuestionsResponse?,
        emiSubscription: AlnoLia?
    ): SyriLinResponse {
        // Runs first so getExtraParams reflects the theme images of the goal being built, not of
        // an earlier one.
        fillThemeImages(goalResponse)

        val items = mutableListOf<Any>()
        // Stored before the loop because the "goal_pass" branch reads it back through
        // getSubscriptionProgress.
        this.subscriptionsResponse = goalSubscriptionsResponse
        val subscription = goalSubscriptionsResponse.getFirstSubscription()
        addSubscriptionExpiredSection(items,goalId)
        // Set by "crm_activity" and read by "pending_payment", so the purchase state is suppressed
        // only when the CRM component comes earlier in the list. With the order [pending_payment,
        // crm_activity] both items can appear.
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
                    // The top component nests its own small list of sections. The pitch, story,
                    // about and study planner items can therefore appear both inside it and at top
                    // level when their ids are also in the list.
                    addMiniGoalOverview(goalResponse, goalSubscriptionsResponse, items, subscription, purchaseState, discountCoupon)
                }
                "banners"->{
                    // The banner is skipped entirely when no banner data was fetched; getPageData
                    // fetches it only when there is no coupon, offer or purchase state.
                    appBannerData?.let { addAppBannerIfAvailable(items, it, goalResponse,coupon) }
                }
                "crm_activity"->{
                    isCrmActive=addCrmActivityDetails(items,purchaseState)
                }
                "test_series"->{
                    addTestSeries(testSeriesResponse, goalResponse, items,goalSubscriptionsResponse)
                }
                "peltedor"->{
                    addPeltedorData(goalResponse,items)
                }

                "pending_payment" -> {
                    addPurchaseState(items, purchaseState, isCrmActive)
                }

                "webengage_inline"->{
                    // Added only while remote config enables inline views; the view key joins a
                    // fixed prefix with the goal id.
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
                    // The heading is added once, then every entry follows as is. ScholarshipTest
                    // entries first get the goal id and title stamped onto each test, which
                    // changes the test objects the caller passed in.
                    val title = goalResponse.data.goal.goalProperties?.title.orEmpty()
                    if (!scholarshipTests.isNullOrEmpty()) {
                        items.add(TbSelectScholarshipTestHeading())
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
                    // The goal title is passed as the offer id argument of addPayIn3Section.
                    if(!paymentPartnerInfo.isNullOrEmpty()){
                        val title = goalResponse.data.goal.goalProperties?.title.orEmpty()
                        addPayIn3Section(goalId, title,paymentPartnerInfo,items)
                    }
                }
                "study_notes"->{
                    addStudySubjects(subjectsResponse,items,goalResponse)
                }
                "pay_in_emi" -> {
                    // Offered only for the first EMI of the chosen subscription, and only when the
                    // goal flags client EMI as available. The validity pair from splitValidity is
                    // joined with one space, and the coupon code, if any, travels with the item.
                    if (emiSubscription != null) {
                        val emiList = emiSubscription.emis
                        val subscriptionId = emiSubscription.id
                        val validity = SubscriptionProgress.splitValidity(emiSubscription.validity).run { "$first $second" }
                        if (!emiList.isNullOrEmpty() && goalResponse.data.goal.goalProperties?.isClientEMIAvailable == true) {
                            val title = goalResponse.data.goal.goalProperties?.title.orEmpty()
                            addEmiOption(emiList[0], goalId, title, subscriptionId, emiSubscription.title, validity,items,coupon?.code)
                        }
                    }
                }
            }
        }
        // The goal id doubles as className, which MasterSeriesFilterCall later reads back. The
        // feedback popup flag defaults to false when no feedback response was fetched.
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

    private suspend fun getLiveCoursesData(
        goalId: String,
        liveCoursesData: UIComponent
    ) : SyriLinLiveCoursesData {
        return withContext(ioDispatcher) {
            val deferred = safeAsync {
                LiveCoursesDataFetch(goalId)
            }
            val response = deferred.await()
            val list = arrayListOf<IxbeVexCardDataModel>()

            response?.data?.classes?.forEach {
                val languages = if(it.classProperties?.languagesTags?.isNotEmpty() == true) {
                    listOf(LabelTagData(title = it.classProperties?.languagesTags?.get(0)?.toString() ?: "", lightTextColor = "#C6CCDA", lightBgColor = "#363940", darkTextColor = "#5B5F69", darkBgColor = "#F0F2F7"))
                } else {
                    listOf(LabelTagData(title = "" , lightTextColor = "#C6CCDA", lightBgColor = "#363940", darkTextColor = "#5B5F69", darkBgColor = "#F0F2F7"))
                }
                list.add(
                    IxbeVexCardDataModel(
                        title = it.title.orEmpty(),
                        description = it.titles,
                        lightImage = it.courseLogo,
                        darkImage = it.courseLogo,
                        id = it.id.orEmpty(),
                        labelTagDataList = languages,
                        isLive = "Live Class".equals(it.type, ignoreCase = true)
                    )
                )
            }

            SyriLinLiveCoursesData(
                featureDetails = GoalGenericPitchData(
                    title = liveCoursesData.title,
                    subTitle = liveCoursesData.subTitle,
                    description = liveCoursesData.description,
                    lightImage = liveCoursesData.icon?.iconLight,
                    darkImage = liveCoursesData.icon?.iconDark,
                    popupData = liveCoursesData.popup?.toFeatureDetailsPopupData(),
                    triggerType = liveCoursesData.type,
                    cta = liveCoursesData.cta,
                    deeplink = liveCoursesData.deeplink,
                    goalId = goalId
                ),
                listOfClasses = list
            )
        }
    }

    /**
     * Builds the overview item list for one tab, appending sections in component order like the
     * landing builder. It also handles "promotional_entity", "subjective_answer_writing" and
     * "student_reviews", and adds a purchase button after the FAQ. It has no top component, expiry
     * notice, scholarship tests, or practice and study sections. The flag passed as
     * startLearningBounceData hides the banner.
     */
    private fun buildOverviewResponse(
        response: GoalResponse,
        facultyDeferred: GoalFacultyResponse,
        goalSubscriptionsDeferred: GoalSubscriptionsResponse,
        components: List<UIComponent>,
        testimonialAppBanner: AppBannerData?,
        coupon: ObreDexDiscountOfferCouponModel?,
        goalPurchaseState: GoalPurchaseStateData?,
        evreNix: List<Any>?,
        payIn3PaymentPartners: List<PaymentPartnerInfo>?,
        startLearningBounceData: Boolean,
        coursesDeferred: CoursesResponse?,
        testSeriesDeferred: GetSelbeBexResponse?,
        ongoingSeries: OngoingSeriesModel?,
        tagStats: GoalTagStatsResponse,
        subjectsResponse: SubjectsResponse?,
        campaign: GameCampaign?,
        feedbackQuestionsDeferred: GetGoalFeedbackQuestionsResponse?,
        mainsAnswers: List<DoubtItemViewType>?,
        emiDeferred: AlnoLia?,
        reviewsDeferred: StudentReviews?,
        lessonListDeferred: List<Lesson>?
    ): SyriLinOverviewResponse {
        val items = mutableListOf<Any>()
        var isCrmActivityAvailable = false
        // Both flags are cleared here so shouldShowPurchaseButtonOnTop reflects only the items
        // added by this build.
        isRefreshing2 = false
        isRefreshing = false
        components.forEach {
            // Reset for each component; only the "pay_in_emi" branch fills it, from the discount
            // offer's coupon.
            var crmUserCouponCode : String? = null
            when (it.id) {
                "banners" -> {
                    if (testimonialAppBanner != null && !startLearningBounceData) {
                        addAppBannerIfAvailable(items, testimonialAppBanner, response, coupon?.coupon)
                    }
                }
                "goal_features" -> {
                    addPassPitchItem(items, response, goalSubscriptionsDeferred)
                }
                "about_goal" -> {
                    addAboutTheGoal(items, response, true)
                }
                "courses" -> {
                    // The overview always labels the language with the fixed title "Course
                    // Language" instead of a caller's language.
                    addCoursesSection(
                        coursesDeferred,
                        tagStats,
                        response,
                        response.data.goal.goalId,
                        items,
                        DalteViaLanguage(title = "Course Language")
                    )
                }
                "live_series" -> {
                    addMasterClassSection(
                        ongoingSeries, items,
                        response,
                        tagStats,
                        goalSubscriptionsDeferred
                    )
                }
                "test_series" -> {
                    addTestSeries(testSeriesDeferred, response, items, goalSubscriptionsDeferred)
                }
                "similar_goals" -> {
                    addEvreNix(items, evreNix, response.data.goal.goalId, startLearningBounceData)
                }
                "webengage_inline" -> {
                    if (RemoteConfigManager.getInstance().enableAppInline()) {
                        items.add(InlineViewData("zaltetia_overview_${response.data.goal.goalId}"))
                    }
                }
                "coupon" -> {
                    addCouponOffer(coupon, items)
                }
                "top_educators" -> {
                    addFacultyListSection(facultyDeferred, items, response)
                }
                "promotional_entity" -> {
                    // Uses the lessons that getSyriLinOverviewData loaded for the first faculty
                    // with promotional lesson ids.
                    addFacultySection(facultyDeferred, items, lessonListDeferred)
                }
                "faq" -> {
                    // The purchase button always follows the FAQ block, even when the FAQ list is
                    // empty and no FAQ item was added.
                    addFaqSection(response, items)
                    addPurchaseButton(items, response, goalSubscriptionsDeferred)
                }
                "pending_payment" -> {
                    // As in the landing builder, a CRM item suppresses the pending purchase only
                    // when "crm_activity" comes earlier in the components.
                    addPurchaseState(items, goalPurchaseState, isCrmActivityAvailable)
                }
                "crm_activity" -> {
                    isCrmActivityAvailable = addCrmActivityDetails(items, goalPurchaseState)
                }
                "feedback_form" -> {
                    addFeedbackSection(feedbackQuestionsDeferred, items)
                }
                "pay_in_emi" -> {
                    if (emiDeferred!= null) {
                        val emi = emiDeferred.emis
                        // validity as a (count, unit) pair
                        val formattedData = SubscriptionProgress.splitValidity(emiDeferred.validity)

                        if (!emi.isNullOrEmpty() && response.data.goal.goalProperties?.isClientEMIAvailable == true) {
                            crmUserCouponCode = coupon?.coupon?.code
                            addEmiOption(
                                emi[0],
                                response.data.goal.goalId,
                                response.data.goal.goalProperties?.title ?: "",
                                emiDeferred.id,
                                emiDeferred.title,
                                "${formattedData.first} ${formattedData.second}",
                                items,
                                crmUserCouponCode
                            )
                        }
                    }
                }
                "success_stories" -> {
                    addStudentStories(response, items)
                }
                "study_planner" -> {
                    addStudyPlanner(items, response)
                }
                "pay_in_3" -> {
                    if (!payIn3PaymentPartners.isNullOrEmpty()) {
                        addPayIn3Section(
                            response.data.goal.goalId,
                            response.data.goal.goalProperties?.title ?: "",
                            payIn3PaymentPartners,
                            items
                        )
                    }
                }
                "peltedor" -> {
                    addPeltedorData(response, items)
                }
                "subjective_answer_writing" -> {
                    if (!mainsAnswers.isNullOrEmpty()) {
                        addMainsAnswerSection(items, mainsAnswers, response)
                    }
                }
                "student_reviews" -> {
                    if (reviewsDeferred != null && !reviewsDeferred.reviews.isNullOrEmpty()) {
                        addStudentReviews(items, reviewsDeferred)
                    }
                }
                "goal_pass" -> {
                    // Stored right before the card pitch so its subtitle, read through
                    // getSubscriptionProgress, shows this goal's progress.
                    subscriptionsResponse = goalSubscriptionsDeferred
                    addCardPitchSection(items, response)
                }
            }
        }

        // Carousel entries without a URL are dropped; a goal without a carousel gives null rather
        // than an empty list.
        val carouselImages = response.data.goal.goalProperties?.pitchCarousel
            ?.filter { !it.url.isNullOrEmpty() }
            ?.let { ArrayList(it) }
        return SyriLinOverviewResponse(
            itemsList = items,
            goalId = response.data.goal.goalId,
            goalTitle = response.data.goal.goalProperties?.title.orEmpty(),
            cheapestAlnoLia = goalSubscriptionsDeferred.getFirstSubscription(),
            goalPitchBanners = carouselImages,
            shouldShowPurchaseButtonOnTop = !(isRefreshing2 || isRefreshing),
            cgDetails = response.data.goal.goalProperties?.symeToCampaign,
            cgRewardState = campaign,
            showFeedbackPopup = feedbackQuestionsDeferred?.data?.showPopup ?: false,
            showSticky = response.data.goal.goalProperties?.showSticky ?: false,
            heading = response.data.goal.goalProperties?.heading.orEmpty(),
            description = response.data.goal.goalProperties?.description.orEmpty(),
            goalPageData = response,
            goalSubscriptionsResponse = goalSubscriptionsDeferred,
            isClientEmiAvailable = response.data.goal.goalProperties?.isClientEMIAvailable == true
        )
    }

    /**
     * Reads only the first parent component, and only when its type is "goalLandingPage";
     * otherwise all three sequences are empty. Hidden entries are dropped and the rest sorted by
     * ascending weight, so entries with weights 3, 1 and 2 come out in the order 1, 2, 3. A null
     * sequencesV2 or sequencesV3 gives an empty list.
     */
    private fun constructLandingComponents(
        response: ComponentSequenceResponse
    ): GoalLandingVersionWiseUIComponentsList {
        val parentComponent = response.data.parentComponents?.getOrNull(0)
        val v1List = parentComponent?.let {
            if (it.type == "goalLandingPage") it.componentSequences.filter { !it.isHidden }
                .sortedBy { it.weight } else emptyList()
        } ?: emptyList()
        val v2List = parentComponent?.let {
            if (it.sequencesV2 != null && it.type == "goalLandingPage") it.sequencesV2!!
                .filter { !it.isHidden }.sortedBy { it.weight } else emptyList()
        } ?: emptyList()
        val v3List = parentComponent?.let {
            if (it.sequencesV3 != null && it.type == "goalLandingPage") it.sequencesV3!!
                .filter { !it.isHidden }.sortedBy { it.weight } else emptyList()
        } ?: emptyList()
        // An empty string is used when the response has no parent component.
        val goalId = response.data.parentComponents?.firstOrNull()?.goalId ?: ""
        val v2MenuList = response.data.v2Menu
        val componentOrderList =
            GoalLandingVersionWiseUIComponentsList(v1List, v2List, v3List, goalId, v2MenuList)

        // All three sequences, the goal id and the menu are written to AppPrefs as JSON before
        // returning, so each fetch replaces what an earlier goal stored.
        val gson = Gson()
        AppPrefs.setGoalLandingComponentsOrderV1(gson.toJson(componentOrderList.v1Sequence))
        AppPrefs.setGoalLandingComponentsOrderV2(gson.toJson(componentOrderList.v2Sequence))
        AppPrefs.setGoalLandingComponentsOrderV3(gson.toJson(componentOrderList.v3Sequence))
        AppPrefs.setGoalLandingComponentsOrderGoalId(componentOrderList.goalId)
        AppPrefs.setSharedPrefGoalLandingV2Menu(gson.toJson(componentOrderList.v2MenuList))
        return componentOrderList
    }

    /**
     * Presence checks like this one decide which optional fetches getPageData and
     * getSyriLinOverviewData start; when a component id is absent from the list, that request is
     * never sent.
     */
    private fun isFeedbackFeatureAvailable(components: List<UIComponent>): Boolean {
        components.forEach {
            if (it.id == "feedback_form") {
                return true
            }
        }
        return false
    }

    /**
     * True for either id because both sections can show a coupon: "coupon" directly and
     * "top_component" through its mini top item.
     */
    private fun checkIfCouponAvailable(components: List<UIComponent>): Boolean {
        components.forEach {
            if (it.id == "coupon") {
                return true
            }
            if (it.id == "top_component") {
                return true
            }
        }
        return false
    }

    /**
     * Collects the master class series ids in response order; an empty result keeps both page
     * loaders from fetching ongoing series.
     */
    private fun getTagSelected(tagStatsReponse: GoalTagStatsResponse): ArrayList<String> {
        val tags = ArrayList<String>()
        tagStatsReponse.data?.masterClassSeries?.forEach {
            tags.add(it.id)
        }
        return tags
    }

    /**
     * The id "courses" gates the courses fetch in both page loaders.
     */
    private fun isCoursesFeatureAvailable(components: List<UIComponent>): Boolean {
        components.forEach {
            if (it.id == "courses") {
                return true
            }
        }
        return false
    }

    /**
     * The id "live_series" gates the ongoing series fetch, which also needs at least one series
     * tag.
     */
    private fun isCaltaZaFeatureAvailable(components: List<UIComponent>): Boolean {
        components.forEach {
            if (it.id == "live_series") {
                return true
            }
        }
        return false
    }

    /**
     * Added only when the description is non-empty and a WebView is available. isVerticalPitch is
     * true from the overview and false on the landing page and inside the mini goal overview. The
     * curriculum PDFs are copied into a new mutable list.
     */
    private fun addAboutTheGoal(
        viewModelList: MutableList<Any>,
        response: GoalResponse,
        isVerticalPitch: Boolean
    ) {
        val title: String = response.data.goal.goalProperties?.title ?: ""
        val descriptionText: String = response.data.goal.goalProperties?.description ?: ""
        if ((!TextUtils.isEmpty(descriptionText) || descriptionText.isNotEmpty()) && AppUtils.isWebViewAvailable()) {
            val descriptionTitle: String = response.data.goal.goalProperties?.descriptionTitle
                ?: ""
            val aboutTheGoalItem = AboutTheGoalItem(
                title,
                descriptionText,
                descriptionTitle,
                isVerticalPitch,
                response.data.goal.currPdf?.toMutableList()
            )
            viewModelList.add(aboutTheGoalItem)
        }
    }

    private suspend fun fetchNewsLetterDataModel(
        goalId: String,
        jsonString: String,
        component: UIComponent
    ): NewsLetterDataModel {
        return withContext(ioDispatcher) {
            val response = safeAsync { NewsLetterFetch(goalId) }.await()

            val shouldHide = response?.data?.newsletters.isNullOrEmpty()

            NewsLetterDataModel(
                goalId,
                component.title,
                component.description,
                component.popup?.title,
                component.popup?.description,
                !shouldHide,
                jsonString
            )
        }
    }

    /**
     * The id "study_notes" gates the subjects fetch. The landing page's practice section uses the
     * same subjects, so it only has data when "study_notes" is present too.
     */
    private fun isDrariRoFeatureAvailable(components: List<UIComponent>): Boolean {
        components.forEach {
            if (it.id == "study_notes") {
                return true
            }
        }
        return false
    }

    /**
     * Nothing is added when there are no banners or when the coupon carries a non-empty goal id.
     * Otherwise each banner object is stamped with the goal id and title, which changes the data
     * passed in, and the whole AppBannerData is added as one item.
     */
    private fun addAppBannerIfAvailable(
        viewModelList: MutableList<Any>,
        appBannerData: AppBannerData,
        response: GoalResponse,
        coupon: Coupon?
    ) {
        val appBanners = appBannerData.data
        if (appBanners.isNullOrEmpty() || (coupon?.goalId != null && !TextUtils.isEmpty(coupon.goalId))) {
            // if the coupon has a goal id then hide the appBanner shelf
        } else {
            for (banner in appBanners) {
                banner.goalID = response.data.goal.goalId
                banner.goalTitle = response.data.goal.goalProperties?.title ?: ""
            }
            viewModelList.add(appBannerData)
        }
    }

    /**
     * The id "test_series" gates the test series fetch in both page loaders.
     */
    private fun isTestSeriesFeatureAvailable(components: List<UIComponent>): Boolean {
        components.forEach {
            if (it.id == "test_series") {
                return true
            }
        }
        return false
    }

    /**
     * Adds the CRM item only when a purchase state exists with a non-empty pitch type, and returns
     * whether it did. First it writes the subscription's alnoLiaType from DependencyRepository (an
     * empty string when none is known) and copies the deal's EMIs onto the subscription.
     * isPrimitiveEmiCrmSelected turns true when any of those EMIs has the deal's plan id.
     */
    private fun addCrmActivityDetails(
        viewModelList: MutableList<Any>,
        purchaseStateData: GoalPurchaseStateData?
    ): Boolean {
        val crmPitchType: String? = purchaseStateData?.crmPitchType
        if (purchaseStateData != null && (crmPitchType != null && crmPitchType.length > 0)) {
            var isPrimitiveEmiCrmSelected = false
            purchaseStateData.subscription?.let { subscription ->
                subscription.alnoLiaType = DependencyRepository.getAlnoLiaType(
                    subscription.goalId
                ) ?: ""
                if (!purchaseStateData.crmBdDealModel.emis.isNullOrEmpty()) {
                    subscription.emis = purchaseStateData.crmBdDealModel.emis
                    purchaseStateData.crmBdDealModel.let { crmBdDealModel ->
                        crmBdDealModel.emis?.forEach { emiDetailsModel ->
                            if (emiDetailsModel.emiId == crmBdDealModel.emiDetailsModel.planId) {
                                isPrimitiveEmiCrmSelected = true
                            }
                        }
                    }
                }
            }
            val crmActivityDetailsComponent = CRMActivityDetailsComponent(
                purchaseStateData.crmBdDealModel,
                purchaseStateData.crmBdDetailsModel,
                purchaseStateData.crmPitchType,
                purchaseStateData.subscription,
                purchaseStateData.coupon,
                isPrimitiveEmiCrmSelected
            )
            viewModelList.add(crmActivityDetailsComponent)
            return true
        }
        // The result is true only when the component was added.
        return false
    }

    private fun addCouponOffer(
        discountOffer: ObreDexDiscountOfferCouponModel?,
        viewModelList: MutableList<Any>
    ) {

        // if coupon is available then add the coupon and its data
        if (discountOffer == null || discountOffer.coupon?.goalId == null || TextUtils.isEmpty(
                discountOffer.coupon!!.goalId
            )
        ) {
            // if coupon is not available then do not need the call the refresh
            return
        }

        // add coupon data
        viewModelList.add(discountOffer)

        // Marks that a coupon item is on the page, which hides the purchase button on top in the
        // overview.
        isRefreshing = true
    }

    private fun addMiniGoalTop(
        subscriptionDetails: AlnoLia?,
        purchaseStateData: GoalPurchaseStateData?,
        discountOffer: ObreDexDiscountOfferCouponModel?,
        viewModelList: MutableList<Any>,
        goalTitle: String?
    ) {
        // Chooses the payload of the mini top item. A purchase state with a subscription wins,
        // then a discount offer whose coupon has a non-empty goal id, then the subscription
        // itself. The item is added only when a subscription is known, so with subscriptionDetails
        // null even a purchase state produces nothing.
        val item: Any? =
            if (purchaseStateData?.subscription != null) purchaseStateData
            else {
                if (discountOffer != null && discountOffer.coupon?.goalId != null && !TextUtils.isEmpty(
                        discountOffer.coupon!!.goalId
                    )
                ) {
                    // Choosing the coupon here counts as a coupon shown, the same as in
                    // addCouponOffer.
                    isRefreshing = true
                    // use the coupon data as the top item
                    discountOffer
                } else subscriptionDetails
            }
        subscriptionDetails?.let {
            val miniGoalTop = MiniGoalTopComponent(goalTitle.orEmpty(), item)
            viewModelList.add(miniGoalTop)
        }
    }

    private fun addCoursesSection(
        coursesResponse: CoursesResponse?,
        goalTagStatsResponse: GoalTagStatsResponse,
        goalResponse: GoalResponse,
        parentGoalId: String?,
        viewModelList: MutableList<Any>,
        language: DalteViaLanguage
    ) {
        // Heading, subheading and icon come from the last pitch of type "courses"; a pitch with
        // count 12 and heading "Courses" gives "12 Courses". The section needs both classes and
        // tags. The final flag says whether the stored landing menu lists "courses", and is true
        // when no menu is stored.
        var coursePitchHeading = "Courses"
        var coursePitchSubHeading: String? = "Multiple Courses"
        var coursePitchIcon: String? = ""
        goalResponse.data.goal.goalProperties?.pitches?.forEach { pitch ->
            if (pitch.type == "courses") {
                coursePitchHeading = "${pitch.count} ${pitch.heading}"
                coursePitchSubHeading = pitch.subHeading
                coursePitchIcon = pitch.icon
            }
        }
        val tags = goalTagStatsResponse.data?.classes
        if (!tags.isNullOrEmpty()) {
            // The "All Courses" tag with the empty id goes into the response's own list and is
            // selected. Its empty id matches the first id that collectTagIds puts in the initial
            // courses request.
            tags.add(0, TagStats(null, "", "All Courses", false))
            tags[0].isSelected = true
        }

        coursesResponse?.let { lastResponse ->
            val classes = lastResponse.data?.classes
            if (!classes.isNullOrEmpty() && !tags.isNullOrEmpty()) {
                val coursesViewModel = SyriLinCoursesItem(
                    coursePitchHeading,
                    coursePitchSubHeading.orEmpty(),
                    classes,
                    tags,
                    coursePitchIcon.orEmpty(),
                    language.language,
                    AppPrefs.getGoalLandingV2Menu()?.contains("courses") ?: true
                )
                viewModelList.add(coursesViewModel)
            }
        }
    }

    private fun getSuperCoursesDetailsViewModel(
        originalCourses: List<Class>?,
        goalTagStatsResponse: GoalTagStatsResponse,
        parentGoalId: String?,
        feedbackIsAvailable: Boolean
    ): SyriLinCoursesItem? {
        // Copies the tags, selecting the one whose id equals parentGoalId, and prepends "All
        // Courses", selected only when parentGoalId is empty. getRelatedCoursesForCoursePage
        // passes its tag id here, so a retry with the empty tag ends with "All Courses" selected.
        // Returns null when either list is empty; the last argument comes from viewMoreClick.
        val categoryTags = goalTagStatsResponse.data?.classes?.map {
            val telugu = it.copy(isSelected = it.id == parentGoalId)
            telugu
        }?.toMutableList()
        categoryTags?.let {
            if (categoryTags.isNotEmpty()) {
                categoryTags.add(0, TagStats(null, "", "All Courses", parentGoalId == ""))
            }
        }
        return if (!originalCourses.isNullOrEmpty() && !categoryTags.isNullOrEmpty()) {
            return SyriLinCoursesItem(
                "",
                "",
                originalCourses,
                categoryTags,
                "",
                "",
                feedbackIsAvailable
            )
        } else null
    }

    /**
     * The FAQ list is copied into a new ArrayList, and an empty or absent list adds nothing.
     */
    private fun addFaqSection(response: GoalResponse, items: MutableList<Any>) {
        response.data.goal.goalProperties?.let { props ->
            props.faqs?.let { faqList ->
                if (faqList.isNotEmpty()) {
                    items.add(SyriLinPageFAQItem(ArrayList(faqList)))
                }
            }
        }
    }

    /**
     * Each form keeps only its non-null options, and forms without an options list are dropped.
     * The null options are also removed from the response's own lists. When no form survives, no
     * item is added.
     */
    private fun addFeedbackSection(response: GetGoalFeedbackQuestionsResponse?, items: MutableList<Any>) {
        response?.let { feedbackResponse ->
            val feedbackFormData = feedbackResponse.data.feedbackForms?.mapNotNull { feedbackForm ->
                feedbackForm?.options?.let { options ->
                    options.removeAll { it == null }
                    FeedbackFormQuestions(
                        feedbackForm.id ?: "",
                        feedbackForm.title ?: "",
                        options.filterNotNull()
                    )
                }
            } ?: mutableListOf()
            if (feedbackFormData.isNotEmpty()) {
                items.add(FeedbackFormData(feedbackFormData))
            }
        }
    }

    private fun addFacultySection(
        response: GoalFacultyResponse,
        items: MutableList<Any>,
        lessons:List<Lesson>?
    ) {
        // Only faculties with at least one promotional lesson id become tags, and the first of
        // them is selected. Each lesson becomes a LessonModel holding the lesson name in its image
        // field, the first instructor's image and name, and the id of its first "Live Class" or
        // "Video" module. The section is skipped when no faculty qualifies, and a null lesson list
        // keeps the section with null lessons.
        val tagStatsList = ArrayList<TagStats>()
        response.data.faculties.forEach { faculty ->
            faculty.promotionalLessonIds?.let { promotionalLessonIds ->
                if (promotionalLessonIds.isNotEmpty()) {
                    tagStatsList.add(
                        TagStats(
                            title = faculty.properties?.name.orEmpty(),
                            id = faculty.id,
                            titles = faculty.properties?.name.orEmpty(),
                            promotionalLessonIds = promotionalLessonIds.toList()
                        )
                    )
                }
            }
        }

        if (tagStatsList.isNotEmpty()) {
            tagStatsList[0].isSelected = true
            val tagId = tagStatsList[0].id
            val liveClasses: ArrayList<LessonModel>? = if (lessons != null) {
                val list = ArrayList<LessonModel>()
                lessons.forEach { lesson ->

                    val instructor = if (!lesson.instructors.isNullOrEmpty()) {
                        lesson.instructors?.first()
                    } else {
                        null
                    }

                    val videoUid = lesson.modules
                        ?.firstOrNull { it.type == "Live Class" || it.type == "Video" }
                        ?.id
                    val lessonModel = LessonModel(
                        image = lesson.properties?.name,
                        category = "Lessons",
                        courseImage = instructor?.image ?: "",
                        courseName = instructor?.name ?: "",
                        videoUid = videoUid,
                        vlId = lesson._id
                    )
                    list.add(lessonModel)

                }
                list
            } else {
                null
            }

            items.add(FacultyPromotionalEntitiesData(tagStatsList, liveClasses, tagId))
        }
    }

    private fun addFacultyListSection(
        response: GoalFacultyResponse?,
        items: MutableList<Any>,
        goalResponse: GoalResponse
    ) {
        response?.let { faberResponse ->
            val faculties = faberResponse.data.faculties
            // A null response or a null or empty faculty list adds no section. The goal title and
            // subheading fall back to empty strings.
            if (!faculties.isNullOrEmpty()) {
                items.add(
                    SyriLinFacultyListItem(
                        facultyList = faculties,
                        goalTitle = goalResponse.data.goal.goalProperties?.title ?: "",
                        subHeading = goalResponse.data.goal.goalProperties?.heading ?: "",
                        goalId = goalResponse.data.goal.goalId,
                    )
                )
            }
        }
    }

    private fun addStudentReviews(items: MutableList<Any>, reviews: StudentReviews) {
        items.add(reviews)
    }

    private fun addSubscriptionExpiredSection(
        items: MutableList<Any>,
        goalId: String
    ) {
        // DependencyRepository decides both whether the goal's subscription has expired and the
        // data shown for it.
        val repository = DependencyRepository
        if (repository.hasExpiry(goalId)){
            items.add(
                SubscriptionExpiredUIModel(
                    goalSubExpiryDataModel = repository.expiryData(goalId)
                )
            )
        }
    }

    private fun addMainsAnswerSection(items: MutableList<Any>, mainAnswer: List<DoubtItemViewType>?, goalResponse: GoalResponse) {
        val mainsAnswer = mainAnswer?.let {
            MainsAnswerData(
                doubtList = it,
                goalId = goalResponse.data.goal.goalId,
                goalTitle = goalResponse.data.goal.goalProperties?.title ?: ""
            )
        }


        // The goal id taken from the response is replaced here by the selected goal id from
        // AppPrefs, so the item carries the app's current goal. A null list adds nothing.
        mainsAnswer?.goalId = AppPrefs.getSelectedGoalId()

        mainsAnswer?.let {
            items.add(it)
        }
    }

    private fun addMasterClassSection(
        masterClass: OngoingSeriesModel?,
        items: MutableList<Any>,
        goalResponse: GoalResponse,
        goalTagsResponse: GoalTagStatsResponse,
        alnoLia: GoalSubscriptionsResponse?
    ) {
        // The last "live_series" pitch sets heading, subheading and icon, and the first master
        // class tag is selected in the response's own list. isShowMaxDiscount is true only when
        // the subscription meta says not to show the entire price, and false when that meta is
        // absent. Nothing is added without ongoing series.
        var heading = "Test Series"
        var subheading: String? = "Test Series"
        var 	icon = ""
        goalResponse.data.goal.goalProperties?.let { properties->
            properties.pitches?.forEach { productPitch ->
                if (productPitch.type == "live_series") {
                    heading = "${productPitch.count} ${productPitch.heading}"
                    subheading = productPitch.subHeading
                    icon= productPitch.icon.orEmpty()
                }
            }
        }
        val masterClassSeriesTags = goalTagsResponse.data?.masterClassSeries
        if(!masterClassSeriesTags.isNullOrEmpty()) masterClassSeriesTags[0].isSelected = true

        val isShowMaxDiscount = alnoLia?.data?.goalMetaProperties?.let { !it.showEntirePrice } ?: false
        val masterClassSection =
        masterClass?.let {
            if (!it.details.ongoingSeries.isNullOrEmpty()) {
                SyriLinMasterClassItem(
                    heading,
                    subheading,
                    masterClass.details.ongoingSeries,
                    masterClassSeriesTags,
                    icon,
                    isShowMaxDiscount
                )
            } else {
                null
            }
        }


        masterClassSection?.let {
            items.add(it)
        }
    }

    private fun addMiniGoalOverview(
        goalResponse: GoalResponse,
        goalSubscriptionsResponse: GoalSubscriptionsResponse,
        items: MutableList<Any>,
        alnoLia: AlnoLia?,
        goalPurchaseStateData: GoalPurchaseStateData?,
        subCouponId: ObreDexDiscountOfferCouponModel?
    ) {

        // Collects the top item, pitches, stories, about section and study planner, in that order,
        // into a nested list and adds it as one component. The wrapper is added even when the
        // nested list stays empty.
        val nestedItems = mutableListOf<Any>()

        // The URL of the first carousel entry, or an empty string; it goes to addMiniGoalTop in
        // its goalTitle position.
        val pitch =
            if (goalResponse.data.goal.goalProperties?.pitchCarousel.isNullOrEmpty()) {
                ""
            } else {
                goalResponse.data.goal.goalProperties!!.pitchCarousel!![0].url
            }

        addMiniGoalTop(alnoLia, goalPurchaseStateData, subCouponId, nestedItems, pitch)

        addPassPitchItem(nestedItems, goalResponse, goalSubscriptionsResponse)

        addPeltedorData(goalResponse, nestedItems)

        addAboutTheGoal(nestedItems, goalResponse, false)

        addStudyPlanner(nestedItems, goalResponse)

        items.add(
            MiniGoalOverviewComponent(nestedItems)
        )

    }

    /**
     * Keeps partners whose plan is "payIn3"; a null list stays null, and an empty result later
     * skips the section.
     */
    private fun filterPayIn3Partners(partners: List<PaymentPartnerInfo>?): List<PaymentPartnerInfo>? {
        return partners?.filter { it.plan == "payIn3" }
    }

    private fun addPayIn3Section(
        goalId: String,
        offerId: String,
        details: List<PaymentPartnerInfo>,
        items: MutableList<Any>
    ) {
        val config =
            RemoteConfigManager.getInstance().payInEmiComponentDetails()

        // Besides a non-empty partner list, the item needs remote config to return component
        // details marked visible.
        if (details.isNotEmpty() && config != null && config.isVisible) {
            items.add(
                PayIn3ComponentUIModel(
                    goalId = goalId,
                    paymentPartnerDetails = details,
                    offerId = offerId
                )
            )
        }
    }

    private fun addEmiOption(
        emiOption: Emi,
        goalId: String,
        goalTitle: String,
        subscriptionId: String,
        subscriptionTitle: String,
        validityText: String,
        items: MutableList<Any>,
        couponCode: String?
    ) {

        // The heading text comes from remote config, with an empty string when unset. Only the
        // "enach" mode produces an item. A raise percentage of zero labels it "No Cost EMI"; any
        // other value leaves the label null.
        val emiHeading = RemoteConfigManager.getInstance().payInEmiMandateComponentDescriptionText() ?: ""

        if (emiOption.mode=="enach") items.add(
            PayWithEMIComponentUIModel(
                labelText = if (emiOption.raisePercentage == 0) "No Cost EMI" else null,
                title = emiHeading,
                goalId = goalId,
                goalTitle = goalTitle,
                emiDetail = emiOption,
                productId = subscriptionId,
                productName = subscriptionTitle,
                validityText = validityText,
                couponCode = couponCode
            )
        )
    }

    private fun addPurchaseButton(items: MutableList<Any>, goalResponse: GoalResponse, goalSubscriptionsResponse: GoalSubscriptionsResponse) {
        // The last argument is true only when showEntirePrice is exactly false; an absent meta
        // gives false.
        val progress = formatSubscriptionProgress(goalSubscriptionsResponse)
        items.add(
            SyriLinPurchaseButtonItem(
               goalResponse.data.goal.goalProperties?.title?:"",
                progress,
                goalResponse.data.goal.goalId,
                goalSubscriptionsResponse.data?.goalMetaProperties?.showEntirePrice == false
            )
        )
    }

    private fun addCardPitchSection(items: MutableList<Any>, it: GoalResponse) {
        // goalSubtitle comes from the shared subscriptionsResponse, so the current goal's
        // subscriptions must be stored first; both builders do so.
        items.add(
            SyriLinCardPitchItem(
                goalId = it.data.goal.goalId,
                goalName = it.data.goal.goalProperties?.title ?: "",
                goalTitle = it.data.goal.goalProperties?.primaryTitle ?: "",
                goalSubtitle = getSubscriptionProgress(),
                curriculum = it.data.goal.currPdf?.toList(),
                pitch = it.data.goal.goalProperties?.currPdf?.title ?:"",
                icon = it.data.goal.goalProperties?.icon ?: "",
                goalPitchId= it.data.goal.goalProperties?.currPdf?.url?:""
            )
        )
    }

    private fun addPassPitchItem(components: MutableList<Any>, obreDexGoalResponse: GoalResponse, subscriptionsResponse: GoalSubscriptionsResponse) {
        // The cost text is the first subscription's progress as consumed/total, with the consumed
        // part cut to a whole number: a progress of 2.7 out of 12 shows "2/12". No subscriptions
        // give an empty string. The whole item is added only when the goal has pitch numbers.
        val progressText = if (subscriptionsResponse.data?.subscriptions.isNullOrEmpty()) "" else {
            val subscriptionProgress = SubscriptionProgress.getSubscriptionProgress(subscriptionsResponse.data?.subscriptions?.first()!!)
            val consumed = "${subscriptionProgress.first.toInt()}"
            val total = "${subscriptionProgress.second}"

            "$consumed/$total"
        }

        // The free pass badge needs showPassPitch true and freeProductDisabled exactly false, so
        // absent free product info gives no badge. The mock test count is sent only with the
        // badge.
        val hasFreeBadge = obreDexGoalResponse.data.goal.goalProperties?.showPassPitch == true &&
                obreDexGoalResponse.data.goal.goalProperties?.freeProductInfo?.freeProductDisabled == false


        if (!obreDexGoalResponse.data.goal.goalProperties?.pitchNumbers.isNullOrEmpty()) {
            components.add(
                SyriLinPitchesItem(
                    goalName = obreDexGoalResponse.data.goal.goalProperties?.title ?: "",
                    goalPerMonthCost = progressText,
                    pitchesList = obreDexGoalResponse.data.goal.goalProperties?.pitchNumbers ?: listOf(),
                    goalId = obreDexGoalResponse.data.goal.goalId,
                    pitchTitle = obreDexGoalResponse.data.goal.goalProperties?.pitchTitle ?: "",
                    goalTargets = getTargetListItem(obreDexGoalResponse),
                    showPassPitch = hasFreeBadge,
                    isTalneVik = obreDexGoalResponse.data.goal.goalProperties?.freeProductInfo?.talneVikIncluded ?: false,
                    globalPassCost = obreDexGoalResponse.data.goal.goalProperties?.freeProductInfo?.globalPassDisplayCost,
                    talneVikCost = obreDexGoalResponse.data.goal.goalProperties?.freeProductInfo?.talneVikDisplayCost,
                    descriptionText = RemoteConfigManager.getInstance().passFreeWithGoalComponentDescription().ifEmpty {
                        // The remote config description wins unless it is empty, in which case the
                        // goal's free product description, or an empty string, is used.
                        obreDexGoalResponse.data.goal.goalProperties?.freeProductInfo?.description ?: ""
                    },
                    mockTestCount = if (hasFreeBadge) { RemoteConfigManager.getInstance().mockTestsCount() } else null,
                    shouldShowPerMonthInCTA = subscriptionsResponse.data?.goalMetaProperties?.showEntirePrice == false
                )
            )
        }
    }

    /**
     * The first call builds the LandingResourcesInitializer; later calls reuse it.
     */
    private fun getRepository(): TestBookSelectRepo = campaignServiceLazy.value

    private fun addPracticeItems(subjectsResponse: SubjectsResponse?, components: MutableList<Any>, obreDexGoalResponse: GoalResponse) {

        // Runs once for each pitch of type "practice", so two such pitches add the section twice.
        // The section appears only when at least one subject has a positive question count, yet it
        // carries the full subject list. A curriculum item with the value 1 follows when the goal
        // has curriculum PDFs.
        obreDexGoalResponse.data.goal.goalProperties?.pitches?.forEach {
            if(it.type == "practice") {
                val mainHeading = "${it.count} ${it.heading}"
                val subHeading = it.subHeading.orEmpty()
                val icon = it.icon.orEmpty()

                subjectsResponse?.let {subjectResponse ->
                    val practiceSubjectsList = subjectResponse.subjects?.filter { it.meta != null && it.meta?.questionCount != null && it.meta?.questionCount!! > 0 }
                    if (practiceSubjectsList?.isNotEmpty() == true) {
                        components.add(SyriLinPracticeSubjectsItems(subjectResponse.subjects.orEmpty(), subHeading, mainHeading, icon))

                        if (obreDexGoalResponse.data.goal.currPdf?.isNotEmpty() == true)
                            components.add(SuperCurriculumItem(obreDexGoalResponse.data.goal.currPdf?.toList(), 1))

                    }
                }

            }
        }

    }



    private fun addPurchaseState(components: MutableList<Any>, goalPurchaseStateData: GoalPurchaseStateData?, isNonPurchaseAllowed: Boolean) {
        // Adds the purchase state only when its subscription has a non-empty id and the flag is
        // false; callers pass whether a CRM item was already added. Adding it sets isRefreshing2.
        if (goalPurchaseStateData != null && goalPurchaseStateData.subscription != null) {

            val subscriptionId =  goalPurchaseStateData.subscription?.id

            if (subscriptionId?.isNotEmpty() == true &&  !isNonPurchaseAllowed) {
                components.add(goalPurchaseStateData)
                isRefreshing2 = true
            }
        }
    }

    private fun addEvreNix(components: MutableList<Any>, recommendedGoalsList: List<Any>?, currentGoalId: String, hasActiveSubscriptions: Boolean) {

        // Removes the current goal and any goal the user is subscribed to, and adds the wrapper
        // only when something remains.
        val miniEvreNixList = recommendedGoalsList?.filterNot{it as GoalCard
                        it.id == currentGoalId || it.subscribed}

        if (miniEvreNixList?.isEmpty() == false)
             components.add(MiniEvreNixWrapper(miniEvreNixList as ArrayList<Any>))
    }

    private fun addPeltedorData(obreDexGoalResponse: GoalResponse, components: MutableList<Any>) {
        // Sample users never see the pre-purchase stories.
        if(AppPrefs.isSampleUser().not()) {
            val storyList = obreDexGoalResponse.data.goal.goalProperties?.goalStory?.prePurchaseResource
            if (!storyList.isNullOrEmpty()) components.add(PeltedorData(storyList))

        }
    }

    private fun fillThemeImages(obreDexGoalResponse: GoalResponse) {
        // All eight keys are first set to empty strings so no image from the previous goal
        // survives. Pitch types map to key prefixes, with "study" mapping to "study_notes". Only
        // "dark" and "light" themes are stored, and a later image of the same theme overwrites an
        // earlier one. Only the study branch skips images with a null URL.
        extraParams.put("test_series_dark", "")
        extraParams.put("test_series_light", "")
        extraParams.put("live_series_dark", "")
        extraParams.put("live_series_light", "")
        extraParams.put("study_notes_dark", "")
        extraParams.put("study_notes_light", "")
        extraParams.put("courses_dark", "")
        extraParams.put("courses_light", "")

        obreDexGoalResponse.data.goal.goalProperties?.pitches?.forEach {

            when (it.type) {
                "test_series" -> {
                    it.images?.forEach { image ->
                        when (image.theme) {
                            "dark" -> {
                                extraParams.put("test_series_dark", image.url)
                            }
                            "light" -> {
                                extraParams.put("test_series_light", image.url)
                            }
                        }
                    }
                }

                "live_series" -> {
                    it.images?.forEach { image ->
                        when (image.theme) {
                            "dark" -> {
                                extraParams.put("live_series_dark", image.url)
                            }
                            "light" -> {
                                extraParams.put("live_series_light", image.url)
                            }
                        }
                    }
                }

                "study" -> {
                    it.images?.forEach { image ->
                        if (image.url != null) {
                            when (image.theme) {
                                "dark" -> {
                                    extraParams.put("study_notes_dark", image.url)
                                }
                                "light" -> {
                                    extraParams.put("study_notes_light", image.url)
                                }
                            }
                        }
                    }
                }

                "courses" -> {
                    it.images?.forEach { image ->
                        when (image.theme) {
                            "dark" -> {
                                extraParams.put("courses_dark", image.url)
                            }
                            "light" -> {
                                extraParams.put("courses_light", image.url)
                            }
                        }
                    }
                }
            }
        }
    }


    private fun addStudyPlanner(components: MutableList<Any>, obreDexGoalResponse: GoalResponse) {
        val studyPlannersList = obreDexGoalResponse.data.goal.studyPlanPdf
        val studyPlanMetaData = obreDexGoalResponse.data.goal.goalProperties?.studyPlan?.meta

        // Needs both study plan PDFs and study plan meta; the PDFs are wrapped with the value 3,
        // where the curriculum items elsewhere use 1.
        if (studyPlannersList?.isNotEmpty() == true && studyPlanMetaData != null)
            components.add(StudyPlannerComponentData(SuperCurriculumItem(studyPlannersList, 3),
                StudyPlanMeta(studyPlanMetaData.title, studyPlanMetaData.description),
                obreDexGoalResponse.data.goal.goalId,
                obreDexGoalResponse.data.goal.goalProperties?.title ?: "",
            ))
    }

    private fun addStudySubjects(subjectsResponse: SubjectsResponse?, components: MutableList<Any>, obreDexGoalResponse: GoalResponse) {

        // Heading, subheading and icon default to "Study Notes" and are replaced by the last pitch
        // of type "study". The curriculum item follows only when the subjects section itself was
        // added.
        var mainHeading = "Study Notes"
        var subHeading = "Study Notes"
        var icon = ""
        obreDexGoalResponse.data.goal.goalProperties?.pitches?.forEach {
            if(it.type == "study") {
                mainHeading = "${it.count} ${it.heading}"
                subHeading = it.subHeading.orEmpty()
                icon = it.icon.orEmpty()
            }
        }

        subjectsResponse?.let {
            if (it.subjects.isNullOrEmpty().not()){
                components.add(SyriLinStudySubjectsItem(it.subjects.orEmpty(), subHeading, mainHeading, icon))
                if (obreDexGoalResponse.data.goal.currPdf.isNullOrEmpty()
                        .not()
                ) components.add(SuperCurriculumItem(obreDexGoalResponse.data.goal.currPdf?.toList(), 1))
            }
        }
    }


    private fun addStudentStories(obreDexGoalResponse: GoalResponse, components: MutableList<Any>) {
        // The student stories list is added as a single item.
        if (obreDexGoalResponse.data.goal.studentStories.isNullOrEmpty().not()){
            components.add(obreDexGoalResponse.data.goal.studentStories!!)
        }
    }

    private fun addTestSeries(testSeriesResponse: GetSelbeBexResponse?, obreDexGoalResponse: GoalResponse, components: MutableList<Any>,
                      goalSubscriptionsResponse: GoalSubscriptionsResponse?) {

        // The defaults apply unless a "test_series" pitch exists. The free badge needs
        // showPassPitch true and no active pass in AppPrefs. The discounted price shows only when
        // showEntirePrice is false, and stays off when the meta is absent.
        var mainHeading = "Test Series"
        var subHeading: String? = "Test Series"
        var icon: String? = ""
        obreDexGoalResponse.data.goal.goalProperties?.pitches?.forEach {
            if(it.type == "test_series") {
                mainHeading = "${it.count} ${it.heading}"
                subHeading = it.subHeading
                icon = it.icon
            }
        }

        val shouldShowPassFreeBadge = (obreDexGoalResponse.data.goal.goalProperties?.showPassPitch == true && AppPrefs.hasActivePass().not())
        val pitchesCount = RemoteConfigManager.getInstance().mockTestsCount()

        if (testSeriesResponse?.data?.testSeries.isNullOrEmpty().not()){
            components.add(TestSeriesList(
                mainHeading, subHeading.orEmpty(),
                testSeriesResponse?.data?.testSeries.orEmpty(), icon, shouldShowPassFreeBadge, pitchesCount = pitchesCount,
                shouldShowDiscountedPrice = goalSubscriptionsResponse?.data?.goalMetaProperties?.showEntirePrice?.not() ?: false))
        }
    }

    /**
     * Null when the data, the list or its first entry is absent.
     */
    private fun GoalSubscriptionsResponse.getFirstSubscription() = data?.subscriptions?.let { if (it.isNotEmpty()) it.first() else null }

    private fun attachCoursesToSyriLin(
        response: CoursesResponse,
        response1: SyriLinResponse?,
        response2: TagStats
    ): SyriLinResponse? {
        // Patches every SyriLinCoursesItem in place: its classes are replaced by the new response
        // and its tags are rebuilt so only the tapped tag is selected. With tags [All Courses, A,
        // B] and B tapped, the flags become false, false, true. The items list is iterated as a
        // snapshot, and a copy of the response is returned as a new object.
        val subjectTags: ArrayList<TagStats> = ArrayList()
        response1?.itemsList?.toList()?.let {
            for (obj in it) {
                when (obj) {
                    is SyriLinCoursesItem -> {
                        obj.coursesList = response.data?.classes.orEmpty()
                        obj.tagsList?.forEach {
                            subjectTags.add(
                                TagStats(
                                    it.count,
                                    it.id,
                                    it.titles,
                                    it.id == response2.id
                                )
                            )
                        }
                        obj.tagsList = subjectTags.toList()
                    }
                }
            }
        }
        return response1?.copy()
    }

    private fun attachCoursesToOverview(
        response: CoursesResponse,
        response1: SyriLinOverviewResponse?,
        response2: TagStats
    ): SyriLinOverviewResponse? {
        // Same patching as attachCoursesToSyriLin, applied to the overview's course items.
        val subjectTags: ArrayList<TagStats> = ArrayList()
        response1?.itemsList?.toList()?.let {
            for (obj in it) {
                when (obj) {
                    is SyriLinCoursesItem -> {
                        obj.coursesList = response.data?.classes.orEmpty()
                        obj.tagsList?.forEach {
                            subjectTags.add(
                                TagStats(
                                    it.count,
                                    it.id,
                                    it.titles,
                                    it.id == response2.id
                                )
                            )
                        }
                        obj.tagsList = subjectTags.toList()
                    }
                }
            }
        }
        return response1?.copy()
    }

    /**
     * Starts with the empty id, which stands for all courses, followed by each class tag id, so
     * the list always has at least one entry.
     */
    private fun collectTagIds(response: GoalTagStatsResponse) = ArrayList<String>().apply {
        add("")
        response.data?.classes?.forEach { tagStats ->
            add(tagStats.id)
        }
    }

    private fun attachFacultyLessons(
        response: List<Lesson>?,
        response1: SyriLinOverviewResponse?,
        response2: TagStats
    ): SyriLinOverviewResponse? {
        // Marks the tapped faculty as the only selected tag and replaces the promotional lessons
        // with the new ones, mapped the same way addFacultySection maps them. It then records the
        // faculty id. A null lesson list leaves the item with null lessons.
        response1?.itemsList?.toList()?.let {
            for (obj in it) {
                when (obj) {
                    is FacultyPromotionalEntitiesData -> {
                        obj.listOfTags.forEach {
                            it.isSelected = it.id == response2.id
                        }
                        obj.promotionalEntities = response?.map {lesson ->
                            val tutor=lesson.instructors?.firstOrNull()
                            LessonModel(lesson.properties?.name.orEmpty(),
                                "Lessons",tutor?.image?:"",tutor?.name?:"",
                                // first module that is a live class or a video
                                lesson.modules?.find {
                                    it.type == "Live Class" || it.type == "Video"
                                }?.id
                            ,lesson._id)
                        }

                        obj.selectedFacultyId = response2.id
                    }
                }
            }
        }
        return response1?.copy()
    }

    private fun attachMasterClass(
        response: OngoingSeriesModel,
        response1: SyriLinResponse?,
        response2: TagStats
    ): SyriLinResponse? {
        val subjectTags: ArrayList<TagStats> = ArrayList()
        // Patches the master class item in place like the course variants, but returns the same
        // response object instead of a copy.
        response1?.itemsList?.let {
            for (obj in it) {
                when (obj) {
                    is SyriLinMasterClassItem -> {
                        obj.masterClassList = response.details.ongoingSeries
                        obj.tagsList?.forEach {
                            subjectTags.add(
                                TagStats(
                                    it.count,
                                    it.id,
                                    it.titles,
                                    it.id == response2.id
                                )
                            )
                        }
                        obj.tagsList = subjectTags.toList()
                    }
                }
            }
        }
        return response1
    }

    suspend fun postBannerClicked(slug: String, courseIds: String, goalId: String) {
        // The slug becomes the parent id, the course ids the product id and the goal id the
        // product type. Because launch runs inside withContext, this call waits until the child
        // post finishes, and a failing post propagates to the caller.
        val payload = PostLeadBody()
        payload.action = "goal_pitch_banner_clicked"
        payload.parentId = slug
        payload.type = "goal"
        payload.prodId = courseIds
        payload.prodType = goalId
        withContext(ioDispatcher) {
            launch {PostBannerClickedEnroll(payload)}
        }
    }

    suspend fun postDownloadCurriculum(slug: String, courseIds: String, goalId: String) {
       // Same body shape as postBannerClicked with the action "download_brochure".
       val payload = PostLeadBody()
       payload.action = "download_brochure"
       payload.parentId = slug
       payload.type = "goal"
       payload.prodId = courseIds
       payload.prodType = goalId
        withContext(ioDispatcher) {
            launch { PostDownloadCurriculumEnroll(payload)}
        }
    }

    /**
     * Posts the newsletter enrolment for the page slug and returns the server's reply.
     */
    suspend fun postLead(slug: String, email: String): PostResponseBody = withContext(ioDispatcher) {postEmailSuccessData(slug,email)}

    suspend fun getGoalAovType(goalId: String): String = withContext(ioDispatcher) {
        // Requests only the aovType property through goalAovQuery and returns an empty string when
        // it is absent.
        val goalResponse = superCommonService.getGoalPageData(
            goalId,
            goalAovQuery()
        )
        goalResponse.data.goal.goalProperties?.aovType ?: ""
    }

    suspend fun postEntityEvents(entityId: String,entityType: String) : EntityEventResponse {
        val body = EntityEventModel(
            entityId = entityId,
            entityType = entityType
        )
        return withContext(ioDispatcher){
            // The Rx result is taken with blockingGet, so the call occupies an IO thread until the
            // event request completes.
            searchApi.sendSearchActivity("https://tracker.example/events/entity-click", body).blockingGet()
        }
    }

    suspend fun getGoalPageData(slug: String): GoalResponse = withContext(ioDispatcher) {
        // Fetches the goal with the projection built by goalDetailsQuery.
        val goalResponse = superCommonService.getGoalPageData(slug, goalDetailsQuery())
        goalResponse
    }

    // Loads the data for one goal's super landing page and combines the results.
    suspend fun getPageData(
        goalId: String,
        components: List<UIComponent>, language: DalteViaLanguage, isFromPushItem: Boolean
    ): SyriLinResponse = withContext(ioDispatcher) {
        // Tag stats are awaited first because the series ids and course tag ids derived from them
        // feed the later fetches.
        val coCMap = async { TagDataFetcher(this@ObreDexLandingRepo, goalId, language)() }.await()
        val caltaZaTags = getTagSelected(coCMap)
        val courseTags = collectTagIds(coCMap)
        // Each of these async blocks is awaited at once, so the goal page and promotion requests
        // run one after the other.
        val goalDataResponse = async { goalPageFetch(goalId) }.await()
        val promotion = async { goalPromotionFetch(goalId) }.await()
        // A successful promotion response updates the cached promotion state for the goal before
        // the coupons component state is looked up below; a failed one leaves the cache as it was.
        if (promotion.success) {
            ComponentStateCache.cacheState(goalId, promotion.data.promotionState)
        }
        // The faculty request and the optional section requests below start here and overlap with
        // the remaining sequential steps; they are awaited just before the build.
        val teacherCaltaZaData = async { goalFacultyFetch(goalId) }

        val coursesData = if (isCoursesFeatureAvailable(components) && courseTags.isNotEmpty()) {
            async { PageCoursesFetch(courseTags, goalId, language) }
        } else {
            null
        }

        val selbeBexData = if (isTestSeriesFeatureAvailable(components)) {
            async { selbeBexFetch(goalId) }
        } else {
            null
        }

        val drariRo = if (isDrariRoFeatureAvailable(components)) {
            async { subjectsFetch(goalId) }
        } else {
            null
        }

        val caltaZaData = if (isCaltaZaFeatureAvailable(components) && caltaZaTags.isNotEmpty()) {
            async { ongoingSeriesFetch(goalId, caltaZaTags) }
        } else {
            null
        }

        // Subscriptions are awaited right away because the first one prices the discount offer and
        // drives the EMI choice.
        val goalSubs = async { alnoLiaFetch(goalId) }.await()
        // Scholarship tests are fetched inline; the result reaches buildSyriLinResponse as its
        // scholarshipTests argument.
        val testSeriesTitle = fetchGoalItems(goalId)

        var couponData: Coupon? = null
        var purchaseData: GoalPurchaseStateData? = null

        // Coupon and purchase state are settled only when the components can show them. When
        // either cache is empty, the purchase state is fetched. A visible purchase state with a
        // subscription is cached and wins over the coupon; otherwise the coupon is kept if
        // present, and otherwise both end up null.
        if (checkIfCouponAvailable(components)) {
            if (BestCouponPopupManager.getCoupon(goalId) == null
                || PurchaseStateCache.getPurchaseData(goalId) == null
            ) {
                val purchaseDataResponse = analyticsStore.getGoalPurchaseState(goalId)
                val goalPurchaseData = purchaseDataResponse.data
                purchaseData = goalPurchaseData
                couponData = goalPurchaseData.coupon
                val subscription = goalPurchaseData.subscription
                if (goalPurchaseData.showComponent == true && subscription != null) {
                    if (goalPurchaseData.showComponent == true) {
                        PurchaseStateCache.store(goalPurchaseData)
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
                purchaseData = PurchaseStateCache.getPurchaseData(goalId)
                couponData = if (purchaseData == null) BestCouponPopupManager.getCoupon(goalId) else null
            }
        }

        val apiHeaderData = goalDataResponse.data.goal.goalProperties
        val paymentPreferences = filterPayIn3Partners(apiHeaderData?.allowedPaymentPartners)
        // The first subscription, or null; it prices the discount offer and is the default EMI
        // subscription.
        val convertedGoff: AlnoLia? = goalSubs.data?.subscriptions?.getOrNull(0)

        var orderCoupon: ObreDexDiscountOfferCouponModel? = null

        // No discount offer when the purchase state already names a subscription
        if (purchaseData?.subscription?.id.isNullOrEmpty()) {
            // The offer needs both a coupon and a subscription to price it. Colour, image, title
            // and timer type come from the cached coupons component state, with "daily" as the
            // timer type when none is set.
            if (couponData != null && convertedGoff != null) {
                val couponsWidget =
                    ComponentStateCache.findComponentState("coupons")
                val oldCost = convertedGoff.oldCost
                val newCost = convertedGoff.cost
                val validity = convertedGoff.validity
                val gradientColor = couponsWidget?.bgColors?.get(0)
                val couponTitleUrl = couponsWidget?.image
                val title = couponsWidget?.title
                val endTimeText = if (couponsWidget?.uiType.isNullOrEmpty()) "daily" else couponsWidget?.uiType!!

                orderCoupon = ObreDexDiscountOfferCouponModel(
                    couponData,
                    oldCost, newCost, validity, gradientColor, couponTitleUrl, endTimeText, title
                )
            }
        }

        // The sale banner is requested only when there is no coupon, offer or purchase state, so
        // the banner request is never sent alongside coupon data.
        val bannerResponse = if (couponData == null && orderCoupon == null && purchaseData == null) {
            safeAsync { saleBannerFetch(goalId) }
        } else {
            null
        }
        // A null similar-goals result becomes an empty list.
        val otherData = safeAsync { evreNixFetch(goalId) ?: emptyList() }

        val erpConfigID = apiHeaderData?.symeToCampaign?.id
        // The campaign is fetched only when the goal properties name a campaign id.
        val customIdChecker = if (erpConfigID != null) {
            campaignService.getCgCampaignData(goalId = erpConfigID, section = CgCampaignRepo.Companion.CampaignSection.ZALTETIA)
        } else null

        val feedbackQuestionsData = if (isFeedbackFeatureAvailable(components)) {
            async { goalFeedbackFetch(goalId) }
        } else {
            null
        }

        // When client EMI is on and the first subscription carries no EMIs, a separate EMI
        // subscription request supplies the subscription, and its first entry may be null.
        // Otherwise the first subscription is used, with or without EMIs.
        val firstSubcription: AlnoLia? = if (apiHeaderData?.isClientEMIAvailable == true) {
            if (convertedGoff?.emis.isNullOrEmpty()) {
                val emiSubsData = safeAsync { emiSubscriptionFetch(goalId) }.await()
                emiSubsData?.data?.subscriptions?.getOrNull(0)
            } else {
                convertedGoff
            }
        } else {
            convertedGoff
        }

        // The deferred jobs are awaited only here, so they overlap with the sequential steps
        // above; a job that was never started gives null.
        val selbeBexResponse = selbeBexData?.await()
        // The subjects job's data is cast to SubjectsResponse, and a skipped job gives null.
        val noteResponse = drariRo?.await()?.data as SubjectsResponse?
        val caltaZaResponse = caltaZaData?.await()
        val faculty = teacherCaltaZaData.await()
        val coursesResponse = coursesData?.await()
        val re = if (bannerResponse != null) bannerResponse.await() else null
        val other = otherData.await()

        val feedbackQuestions = feedbackQuestionsData?.await()

        // Arguments are positional: coCMap fills tagStatsResponse, testSeriesTitle fills
        // scholarshipTests, re fills appBannerData and isFromPushItem fills isSimilarGoalEnabled.
        buildSyriLinResponse(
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

    suspend fun getPageInfo(goalId: String): List<PageTabItem> =
        withContext(ioDispatcher) {
            // Tabs flagged hidden are dropped, tabs with a null flag are kept, and the rest are
            // ordered by PageTabOrderComparator; no page info gives an empty list.
            val response = superCommonService.getPageInfo(goalId)
            response.data?.pageInfo?.tabs
                ?.filterNot { it.isHidden == true }
                ?.sortedWith(PageTabOrderComparator()) ?: emptyList()
        }

    suspend fun getPageInfoWithTabSequence(goalId: String): GoalPageDataWithTabSequence = withContext(ioDispatcher) {
        // -------- gather deps --------
        val tabs = getPageInfo(goalId)
        // Tabs, goal page, campaign, subscriptions, promotion state, feedback questions and
        // purchase state are requested one after another, then packed with the goal ids from
        // remote config. The top purchase button flag reads isRefreshing and isLoading as they
        // stand, so it reflects the last item build on this instance.
        val goalPageResponse = getGoalPageData(goalId)
        val goalResponseData = goalPageResponse.data
        // Copies the title from the properties into goalTitle on the response, which is passed on
        // as goalPageData.
        goalResponseData.goal.goalTitle = goalResponseData.goal.goalProperties?.title

        val gameCampaignResponse =
            goalResponseData.goal.goalProperties?.symeToCampaign?.id?.let { camapign_id ->
                campaignService.getCgCampaignData(goalId = camapign_id, section = CgCampaignRepo.Companion.CampaignSection.ZALTETIA)
            }
        val filteredPitchCarousel =
            goalResponseData.goal.goalProperties?.pitchCarousel?.filter { !it.url.isNullOrEmpty() }
        val subResp = goalRepo.getGoalSubscriptions(goalId = goalId)
        // Both sub and activeSub end up as the first subscription or null.
        val sub = subResp.getFirstSubscription()
        val activeSub = subResp.data?.subscriptions?.getOrNull(0)

        // cache the promotion state when the request succeeds
        val promotionState = superCommonService.getGoalSaleBanner(goalId)
        if (promotionState.success) {
            // Only a successful promotion-state call updates the cached promotion state, so a
            // failed call leaves any earlier cached value in place.
            ComponentStateCache.cacheState(goalId,promotionState.data.promotionState)
        }

        // feedback questions
        val feedbackFormQuestions = superCommonService.getGoalFeedbackQuestions(goalId)

        // purchase state: fetched only when the coupon or the purchase data is not cached
        if (BestCouponPopupManager.getCoupon(goalId) == null || PurchaseStateCache.getPurchaseData(goalId) == null) {
            // A visible purchase state with a subscription is cached for later builds; the fetched
            // value is not otherwise used here.
            val ps = analyticsStore.getGoalPurchaseState(goalId).data
            val postPurchase = ps.subscription

            if (ps.showComponent == true && postPurchase != null ) {
               if(ps.showComponent == true) PurchaseStateCache.store(ps)
            }
        }

        // upsc ids config
        val upscGoalIds = RemoteConfigManager.getInstance().upscGoalIds()

        // -------- build object --------
        GoalPageDataWithTabSequence(
            sequence = tabs,
            goalPageData = goalPageResponse,
            cgDetails = goalResponseData.goal.goalProperties?.symeToCampaign,
            cgRewardState = gameCampaignResponse,
            goalPitchBanners = filteredPitchCarousel?.let { ArrayList(it) },
            showSticky = goalResponseData.goal.goalProperties?.showSticky ?: false,
            heading = goalResponseData.goal.goalProperties?.heading ?: "",
            description = goalResponseData.goal.goalProperties?.description ?: "",
            cheapestAlnoLia = sub,
            shouldShowPurchaseButtonOnTop = !isRefreshing && !isLoading,
            goalSubscriptionsResponse = subResp,
            showTalkToExpert = goalResponseData.goal.goalProperties?.showTalkToExpert ?: false,
            recommendedSub = activeSub,
            feedBackForm = feedbackFormQuestions,
            upscGoalIds = upscGoalIds.orEmpty(),
            isClientEmiAvailable = goalResponseData.goal.goalProperties?.isClientEMIAvailable == true
        )
    }

    /**
     * Empty until a landing build runs fillThemeImages; the overview build does not touch it.
     */
    fun getExtraParams(): Map<String, String> = extraParams

    /**
     * The goals of the user's subscriptions that have not expired yet.
     */
    suspend fun getGoalIds(): List<String> = withContext(ioDispatcher) {
        // Null entries from the fetcher are dropped.
        PurchasedGoalIdsFetcher()().filterNotNull()
    }

    suspend fun getRelatedCoursesForCoursePage(
        courseCategoryId: String,
        tagId: String,
        courseId: String,
        viewMoreClick: Boolean
    ): SyriLinCoursesItem? = withContext(ioDispatcher) {
        // Fetches tag stats and the related courses for the tag, then removes the current course.
        // If nothing remains and a tag was given, the method calls itself once with the empty tag
        // and viewMoreClick forced to true. With the empty tag it returns null instead of
        // recursing, so at most two rounds run.
        val tagStats = superCommonService.getTagStatsForGoal(courseCategoryId, "")
        val relatedCourses = safeAsync {
            RelatedCoursesFetcher(this@ObreDexLandingRepo, tagId, courseCategoryId)()
        }.await()?.data?.classes?.filter { it.id != courseId }

        if (relatedCourses?.isNotEmpty() == true) {
            getSuperCoursesDetailsViewModel(relatedCourses, tagStats, tagId, viewMoreClick)
        } else if (tagId.isNotEmpty()) {
            // Nothing left for this tag: retry once without it
            getRelatedCoursesForCoursePage(courseCategoryId, "", courseId, true)
        } else {
            null
        }
    }

    /** The goal's scholarship tests, as one entry that the landing list expands. */
    suspend fun fetchGoalItems(courseId: String): List<Any>? {
        // Returns null when the repository has no course API or no test comes back; otherwise the
        // single response is wrapped in a one-entry list.
        val scholarshipTest = getRepository().getCourseApi()?.getScholarshipTest(
            projection = registeredTestsQuery(),
            goalId = courseId
        )
        return scholarshipTest?.let { listOf(it) }
    }

    suspend fun fetchCourseName(): String? = withContext(ioDispatcher) { SelectedGoalIdFetcher()() }

    fun getDisplayName(): String {
        return AppPrefs.getName()
    }

    /**
     * The overview of one page tab: its components decide the sections. Nothing is fetched
     * without goal page data.
     */
    suspend fun getSyriLinOverview(
        goalId: String,
        tabItem: PageTabItem?,
        tabId: String,
        isRefreshEnabled: Boolean,
        goalPageData: GoalPageDataWithTabSequence
    ): SyriLinOverviewResponse? {
        goalPageData.goalPageData ?: return null
        // The tab item wins; otherwise the tab is looked up by id, and an unknown id yields an
        // empty component list, for which the overview data is still fetched.
        val components = (tabItem ?: goalPageData.sequence?.find { it.id == tabId })?.components.orEmpty()
        // isRefreshEnabled arrives as isObreDex, which buildOverviewResponse uses to hide the
        // banner.
        return getSyriLinOverviewData(goalId, components, isRefreshEnabled)
    }

    suspend fun getSyriLinOverviewData(
        goalId: String,
        uiComponents: List<UIComponent>,
        isObreDex: Boolean
    ): SyriLinOverviewResponse = withContext(ioDispatcher) {
        // Goal page and tag stats are each awaited at once; goalTitle is copied from the
        // properties as in getPageInfoWithTabSequence.
        val goalResponse = async { goalPageFetch(goalId) }.await()
        goalResponse.data.goal.apply {
            goalTitle = goalProperties?.title
        }

        val tagStats = async { fetchTagData(goalId) }.await()

        val seriesTags = getTagSelected(tagStats)
        val courseTags = collectTagIds(tagStats)

        // A null faculty result becomes an empty GoalFacultyResponse, so the faculty code below
        // reads its data without a null check.
        val facultyOverview = async { GoalFacultyOverviewFetch(this@ObreDexLandingRepo, goalId).fetch() }.await()
            ?: GoalFacultyResponse()

        val goalSubscriptionsData = async { GoalSubscriptionsFetcher(this@ObreDexLandingRepo, goalId)() }.await()

        val response = async { GoalPromotionStateFetch(this@ObreDexLandingRepo, goalId).fetch() }.await()
        // Only a successful promotion state updates the cache.
        if (response?.success == true) {
            ComponentStateCache.cacheState(goalId, response.data.promotionState)
        }

        // The caches are used only when both the coupon and the purchase data are cached. Then the
        // cached purchase data wins, and the coupon is used only if the purchase data read back is
        // null. Otherwise the purchase state is fetched: a visible one with a subscription is
        // cached and kept, else a coupon is kept, else both are null.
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
            val purchaseState = analyticsStore.getGoalPurchaseState(goalId).data
            cachedPurchaseData = purchaseState
            val couponState = purchaseState.coupon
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

        // Declared var because the EMI step below may replace it.
        var alnoLia = goalSubscriptionsData.data?.subscriptions?.getOrNull(0)

        val paymentPartners =
            filterPayIn3Partners(goalResponse.data.goal.goalProperties?.allowedPaymentPartners)

        // No discount offer when the purchase state names a subscription id. Otherwise the offer
        // needs both the first subscription and a coupon, styled from the cached coupons component
        // with "daily" as the default timer type.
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

        // Optional fetches start here, each only when its component is present, and are awaited
        // inside the final build call.
        val goalCoursesData = if (isCoursesFeatureAvailable(uiComponents) && courseTags.isNotEmpty()) {
            async { CoursesFetch(this@ObreDexLandingRepo, courseTags, goalId).fetch() }
        } else {
            null
        }

        val selbeBexData = if (isTestSeriesFeatureAvailable(uiComponents)) {
            async { SelbeBexOverviewFetch(this@ObreDexLandingRepo, goalId).fetch() }
        } else {
            null
        }

        val galriTraData = if (isDrariRoFeatureAvailable(uiComponents)) {
            async { subjectsFetch(goalId) }
        } else {
            null
        }

        val ongoingSeriesData = if (isCaltaZaFeatureAvailable(uiComponents) && seriesTags.isNotEmpty()) {
            async { ongoingSeriesFetch(goalId, seriesTags) }
        } else {
            null
        }
        // As on the landing page, the sale banner is requested only when no coupon, offer or
        // purchase state exists.
        val saleBannerData =
            if (bestCouponState == null && discountCoupon == null && cachedPurchaseData == null) {
                safeAsync {
                    SaleBannerFetcher(this@ObreDexLandingRepo, goalId)()
                }
            } else {
                null
            }
        val evreNixData = safeAsync {
            EvreNixFetcher(this@ObreDexLandingRepo, goalId)()?.filterNotNull() ?: emptyList()
        }
        val bestCampaignData = goalResponse.data.goal.goalProperties?.symeToCampaign?.id?.let{ campaignId ->
            campaignService.getCgCampaignData(goalId = campaignId, section = CgCampaignRepo.Companion.CampaignSection.ZALTETIA)
        }

        val goalFeedbackQuestionData = if(isFeedbackFeatureAvailable(uiComponents)) {
            async { GoalFeedbackQuestionsFetch(this@ObreDexLandingRepo, goalId).fetch() }
        } else {
            null
        }

        // Subjective answers are fetched for every overview, whether or not their component is
        // present, and before the build waits on the jobs.
        val goalDoubtData = mainsRepo.getDoubts("mainsAnswer", "", "", goalId)

        // Without EMI details on the first subscription, refetch the subscriptions and use the first one
        if (goalResponse.data.goal.goalProperties?.isClientEMIAvailable == true && alnoLia?.emis.isNullOrEmpty())
            // The refetched first subscription may be null, in which case the EMI section is left
            // out.
            alnoLia = safeAsync {
                alnoLiaFetch(goalId)
            }.await()?.data?.subscriptions?.getOrNull(0)

        // The rating data is cast to GoalReviews, and a null body leaves the student item out.
        val ratingResponse = landingPageService.getGoalReviews(goalId, 0, 3)
            .data as GoalReviews?

        val studentReviews = ratingResponse?.studentReviews

        // Promotional lesson ids come only from the first faculty that has any, which is the tag
        // addFacultySection selects first. Ids ["l1", "l2"] are sent as "l1,l2"; with no such
        // faculty an empty string is sent.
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
        val sectionLessonData = goalRepoNetwork.getSuperLessons(
            allPromotionalIds.joinToString(separator = ","),
            lessonsQuery()
        )

        // Jobs that were never started are null and pass null; the isObreDex flag fills
        // startLearningBounceData.
        buildOverviewResponse(
            goalResponse,
            facultyOverview,
            goalSubscriptionsData,
            uiComponents,
            saleBannerData?.await(),
            discountCoupon,
            cachedPurchaseData,
            evreNixData.await(),
            paymentPartners,
            isObreDex,
            goalCoursesData?.await(),
            selbeBexData?.await(),
            ongoingSeriesData?.await(),
            tagStats,
            galriTraData?.await()?.data as SubjectsResponse?,
            bestCampaignData,
            goalFeedbackQuestionData?.await(),
            goalDoubtData,
            alnoLia,
            studentReviews,
            sectionLessonData
        )
    }

    suspend fun getVideoIdFromLessonId(lessonId: String, goalId: String): String? {
        return withContext(ioDispatcher) {
            // Sends the lesson id in both id positions with a projection of module ids and types.
            // Each JSON level is type checked, so an absent lesson, a non-array modules field or a
            // non-string id gives null. The first module whose type equals "Video", ignoring case,
            // supplies the id.
            val response = lessonApi.getCheckForNonCourseEntities(
                lessonId,
                lessonId,
                "promotionalEntity",
                goalId,
                "{\"lesson\":{\"modules\":{\"id\": 1, \"type\":1}}}"
            )
            // The first module of type "Video" holds the video id
            val lesson = response.body()?.data?.takeIf { it.isJsonObject }?.asJsonObject
                ?.get("lesson")?.takeIf { it.isJsonObject }?.asJsonObject
            val videoModule = lesson?.get("modules")?.takeIf { it.isJsonArray }?.asJsonArray
                ?.mapNotNull { module -> module.takeIf { it.isJsonObject }?.asJsonObject }
                ?.filter { "Video".equals(it.get("type")?.takeIf { type -> type.isJsonPrimitive }?.asString, true) }
                ?.getOrNull(0)
            videoModule?.get("id")?.takeIf { it.isJsonPrimitive }?.asString
        }
    }

    suspend fun preloadSyriLin() {
        withContext(ioDispatcher) {
            // Only bumps the session count, on ioDispatcher.
            increaseSessionCount()
        }
    }

    suspend fun isNewsLetterEnrolled(mobile: String): NewsLetterResponse {
        return withContext(ioDispatcher) {
            // The mobile number is sent as the lookup key.
            superCommonService.isNewsLetterEnrolled(mobile)
        }
    }

    suspend fun onClassesFilterClicked(
        responseCur: SyriLinResponse,
        tagStats: TagStats,
        languageCode: String,
        goalId: String,
    ): SyriLinResponse {
        // Fetches classes for the tapped tag and language, then patches the course items of the
        // current response, falling back to the given response when patching returns null.
        return withContext(ioDispatcher) {
            val res = async {
                fetchClassesFilter(tagStats, goalId, languageCode)
            }
            val classesCourseResponse = res.await()
            attachCoursesToSyriLin(classesCourseResponse, responseCur, tagStats) ?: responseCur
        }
    }

    suspend fun onClassesFilterClickedForOverview(
        responseCur: SyriLinOverviewResponse,
        tagStats: TagStats,
        languageCode: String,
        goalId: String,
    ): SyriLinOverviewResponse {
        // Overview counterpart of onClassesFilterClicked, patching through
        // attachCoursesToOverview.
        return withContext(ioDispatcher) {
            val res = async {
                fetchOverviewClassesFilter(tagStats, goalId, languageCode)
            }
            val classesCourseResponse = res.await()
            attachCoursesToOverview(classesCourseResponse, responseCur, tagStats) ?: responseCur
        }
    }

    suspend fun onClassesFilterClickedForRelatedCourses(
        languageCode: String,
        goalId: String,
        relatedCoursesClasses: SyriLinCoursesItem,
    ): SyriLinCoursesItem {
        // Marks the tag whose id equals languageCode as selected and swaps in the fetched classes,
        // returning a copy of the item.
        return withContext(ioDispatcher) {
            val res = safeAsync {
                RelatedCoursesFetcher(this@ObreDexLandingRepo, languageCode, goalId)()
            }
            val classesCourseResponse = res.await()
            val updatedTags = relatedCoursesClasses.tagsList?.map { tag ->
                tag.copy(isSelected = tag.id == languageCode)
            }
            val updatedClasses = classesCourseResponse?.data?.classes
            // When the fetch yields no classes, the input item is returned unchanged, so its tag
            // selection stays as it was.
            updatedClasses?.let {
                relatedCoursesClasses.copy(
                    coursesList = it,
                    tagsList = updatedTags
                )
            } ?: relatedCoursesClasses
        }
    }

    suspend fun getCourseSubjectsByLanguage(
        languageCode: String,
        goalId: String,
    ): Pair<List<TagStats>?, List<Class>> {
        // Tags and classes are fetched one after the other because the classes request uses the
        // first tag. After the prepend that tag is "All Courses" with the empty id, and when no
        // tags come back the empty id is used as well.
        return withContext(ioDispatcher) {
            val tagsDeferredRes =
                async { CourseTagStatsFetch(goalId, languageCode) }
            val tags = tagsDeferredRes.await()
            // "All Courses" is prepended and selected by default
            tags?.add(0, TagStats(null, "", "All Courses", true))
            val classDeferredRes =
                async {
                    CourseClassesFetch(
                        tags,
                        goalId,
                        languageCode
                    )
                }
            val classes = classDeferredRes.await()

            Pair(tags, classes)
        }
    }

    suspend fun onMasterSeriesFilterClicked(
        responseCur: SyriLinResponse,
        tagStats: TagStats
    ): SyriLinResponse {
        // The tapped tag's id and the goal id stored in className select the series; the current
        // response is then patched and returned.
        return withContext(ioDispatcher) {
            val res = async {
                MasterSeriesFilterCall(responseCur, tagStats)
            }
            val masterSeriesResponse = res.await()
            attachMasterClass(masterSeriesResponse, responseCur, tagStats) ?: responseCur
        }
    }

    suspend fun getFacultyDemoLessonsByTag(
        responseCur: SyriLinOverviewResponse,
        tagStats: TagStats,
    ): SyriLinOverviewResponse {
        return withContext(ioDispatcher) {
            // tagStats must carry promotional lesson ids, which every tag built by
            // addFacultySection has; the ids are joined with commas.
            val res = goalRepoNetwork.getSuperLessons(tagStats.promotionalLessonIds!!.joinToString(","), lessonsQuery())
            attachFacultyLessons(res, responseCur, tagStats) ?: responseCur
        }
    }

    fun isCounterMultipleOfThree(): Boolean {
        // True when the stored counter is 0, 3, 6 and so on.
        return AppPrefs.getCounter() % 3 == 0
    }

    /**
     * Projections list the requested fields as JSON with the value 1; nested objects select nested
     * fields.
     */
    private fun goalAovQuery(): String {
        return "{\"goal\":{\"properties\":{\"aovType\":1}}}"
    }

    /**
     * Requests the goal id, stats, student stories, the listed properties and the curriculum,
     * brochure and study plan PDFs for getGoalPageData.
     */
    internal fun goalDetailsQuery(): String {
        return "{\"goal\":{\"_id\":1,\"stats\":1,\"studentStories\":1,\"properties\":{\"customerGluCampaign\":1,\"aovType\":1,\"pitchCarousel\":1,\"showExams\":1,\"showSticky\":1,\"target\":1,\"title\":1,\"subtitle\":1,\"description\":1,\"icon\":1,\"features\":1,\"bgImage\":1,\"faqs\":1,\"sectionPitch\":1,\"pitches\":1,\"facultyTitle\":1,\"pitch\":1,\"currPdf\":1,\"studyPlan\":1,\"brochurePdf\":1,\"heading\":1,\"primaryTitle\":1,\"descriptionTitle\":1,\"pitchTitle\":1,\"showPassPitch\":1,\"allowedPaymentPartners\":1,\"isClientEMIAvailable\":1,\"goalStory\":{\"prePurchaseResource\":1}},\"currPdf\":1,\"brochurePdf\":1,\"studyPlanPdf\":1}}"
    }

    /**
     * Requests lesson names, instructors and module types and ids, the fields that the LessonModel
     * mapping reads.
     */
    private fun lessonsQuery(): String {
        return "{\"lessons\":{\"properties\":{\"name\":1},\"instructors\":1,\"modules\":{\"type\":1,\"id\":1},\"_id\":1}}"
    }

    /**
     * Read through masterSeriesQuery for the master class filter call.
     */
    internal fun ongoingSeriesQuery(): String {
        return "{\"ongoingSeries\":{\"_id\":1,\"marketingDetails\":{\"seriesImage\":1},\"properties\":{\"title\":1,\"features\":1}}}"
    }

    /**
     * Used by fetchGoalItems for the scholarship test request.
     */
    private fun registeredTestsQuery(): String {
        return "{\"registeredTests\":1,\"tests\":{\"hasAccess\":1,\"purchaseInfo\":1,\"id\":1,\"title\":1,\"onClickPopup\":1,\"onClickPopupForReattempt\":1,\"course\":1,\"isFree\":1,\"specificExams\":1,\"questionCount\":1,\"duration\":1,\"availTill\":1,\"availFrom\":1,\"totalMark\":1,\"isLive\":1,\"isQuiz\":1,\"startTime\":1,\"endTime\":1,\"totalAttempts\":1,\"status\":1,\"servesOn\":1,\"category\":1,\"categoryName\":1,\"languages\":1,\"pdfLanguages\":1,\"isScholarship\":1,\"analysisAfter\":1,\"isAnalysisGenerated\":1,\"pdfId\":1,\"isPdfAvailable\":1,\"isTestAvailable\":1,\"examDate\":1,\"registeredCount\":1,\"scholarshipId\":1,\"image\":1,\"servesFrom\":1,\"purchaseInfo\":1}}"
    }

    internal fun subjectsQuery(): String {
        return "{\"subjects\":{\"_id\":1,\"meta\":1,\"properties\":{\"title\":1,\"\":1}}}"
    }

    internal fun testSeriesQuery(): String {
        return "{\"testSeries\": {\"details\":{\"id\":1,\"name\":1,\"paidTestCount\":1,\"freeTestCount\":1,\"icon\":1,\"sections\":{\"freeTestCount\":1,\"paidTestCount\":1, \"name\":1}}}}"
    }

    /**
     * Read through coursesQuery for every courses-by-tag request in this class.
     */
    internal fun classesQuery(): String {
        return "{\"classes\":{\"coachingName\":1,\"_id\":1,\"titles\":1,\"courseLogo\":1,\"preCourseLogo\":1,\"classInfo\":{\"classFeature\":1},\"classProperties\":{\"instructors\":1,\"languageInfo\":1,\"languagesTags\":1,\"courseBadge\":1,\"courseCardBadgeDetails\":1}}}"
    }

    internal fun facultiesQuery(): String {
        return "{\"faculties\":{\"_id\":1,\"properties\":{\"name\":1,\"photo\":1,\"name\":1,\"shortBio\":1,\"achievement\":1},\"marketingProperties\":{\"pitch\":1}}}"
    }

    suspend fun postFaqClickedLeadApi(parentId: String, phoneNumber: String?) {
        // The mobile is set only when a phone number is given; product id and type stay empty.
        val leadBody = PostLeadBody()
        leadBody.action = "faq_click"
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

    suspend fun invalidateCache(goalId: String) {
        // Posts the feedback-dialog-closed call for the goal on the caller's dispatcher, since
        // there is no context switch here.
        superCommonService.postFeedbackDialogClosed(goalId)
    }

    suspend fun postFeedbackForm(goalId: String, feedback: String, vote: String) {
        // Sends one feedback entry whose vote list holds the single given vote.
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
        // Same body as postFaqClickedLeadApi with the action "description_read_more".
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
            val responseBody = goalRepo.getGoalSubscriptions(subGoalId)
            // The first subscription of the response, or null when it has none.
            return@withContext responseBody.getFirstSubscription()
        }

    suspend fun postRequestACallBack(parentId:String,mobile:String?,name:String,source:String,screen:String)  {
        // Page info records the name, screen and source with the tab fixed to "goal". As with the
        // banner post, withContext waits for the launched post to finish.
        val leadPostData = PostLeadBody()
        leadPostData.action = "request_callback"
        leadPostData.type = "goal"
        leadPostData.parentId = parentId
        if (mobile != null) {
            leadPostData.mobile = mobile
        }
        val pageInfo = PageInfo(name = name, screen = screen, tab = "goal", source = source)
        leadPostData.pageInfo = pageInfo
        withContext(ioDispatcher) {
            launch {
                superCommonService.postLeadForGoal(leadPostData)
            }
        }
    }

    /** Post the valid coupon code applied lead action.  */
    suspend fun postValidCouponCodeAppliedLead(goalId: String, prodId: String, subsId: String, action: String) {
        // The action comes from the caller; the goal id becomes the parent id, and product id and
        // type are empty.
        val leadBody = PostLeadBody()
        leadBody.action = action
        leadBody.prodId = ""
        leadBody.parentId = goalId
        leadBody.prodType = ""
        leadBody.type = "goal"

        withContext(ioDispatcher) {
            superCommonService.postLeadForGoal(leadBody)
        }
    }

    /**
     * The progress of the first subscription as "current/total", or an empty string when there
     * is none.
     */
    fun formatSubscriptionProgress(
        alnoLiaData: GoalSubscriptionsResponse
    ): String {
        val subscriptionData = alnoLiaData.data
        return if (subscriptionData?.subscriptions?.isNotEmpty() == true) {
            val subscriptionForProgress = alnoLiaData.data?.subscriptions?.firstOrNull()
            // The two parts from SubscriptionProgress.progressFor are joined with a slash, so 3
            // and 12 give "3/12".
            val (currentProgress, progressTotal) =
                SubscriptionProgress.progressFor(subscriptionForProgress!!)
            "$currentProgress/$progressTotal"
        } else {
            ""
        }
    }

    fun getSubscriptionProgress(): String {
        // Reads the response kept by the last landing or overview build; while it is null this
        // returns an empty string.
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
        return AppPrefs.getMobile()
    }

    /**
     * Fetches the goal landing page component sequence from the server and converts it into a
     * `GoalLandingVersionWiseUIComponentsList`.
     */
    suspend fun getOverviewLandingPageComponentSequence(
        goalId: String
    ): GoalLandingVersionWiseUIComponentsList {
        return withContext(ioDispatcher) {
            // Asks for the "goalLandingPage" sequence of the goal; constructLandingComponents also
            // stores the result in AppPrefs.
            val pageComponentSequenceResponse = superCommonService.getPageComponentSequenceWithGoalId(
                type = "goalLandingPage",
                goalId = goalId
            )
            constructLandingComponents(pageComponentSequenceResponse)
        }
    }

    /**
     * Builds the goal page data from the goal landing page overview response.
     */
    fun buildGoalPageData(
        data: SyriLinOverviewResponse
    ): GoalPageDataWithTabSequence {
        // The sequence is null, so the result carries no tabs; every other field is copied from
        // the overview response.
        return GoalPageDataWithTabSequence(
            null,
            goalPageData = data.goalPageData,
            cgDetails = data.cgDetails,
            cgRewardState = data.cgRewardState,
            goalPitchBanners = data.goalPitchBanners,
            showSticky = data.showSticky,
            heading = data.heading,
            description = data.description,
            cheapestAlnoLia = data.cheapestAlnoLia,
            shouldShowPurchaseButtonOnTop = data.shouldShowPurchaseButtonOnTop,
            isSubscriptionAdded = data.isSubscriptionAdded,
            goalSubscriptionsResponse = data.goalSubscriptionsResponse,
            isClientEmiAvailable = data.isClientEmiAvailable
        )
    }
}
