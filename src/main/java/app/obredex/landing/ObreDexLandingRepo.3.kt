package app.obredex.landing

import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.InlineViewData
import com.dornerio.tbapp.models.common.LabelTagData
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.IxbeVexCardDataModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinLiveCoursesData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.GetSelbeBexResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response.GetGoalFeedbackQuestionsResponse
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GameCampaign
import com.dornerio.tbapp.models.tb_super.goalpage.GoalGenericPitchData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.goalpage.PaymentPartnerInfo
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData
import com.dornerio.tbapp.models.tb_super.reviews.StudentReviews
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.BaseRepo
import app.mapping.SubscriptionProgress
import app.proficiency.ProficiencyTestRepo
import kotlinx.coroutines.withContext
import org.koin.mp.KoinPlatform

// This file is one part of a large repository class that builds the super landing page.
// This part covers the live courses fetch and the assembly of the overview sections
// from the goal page data.
// Members used here but declared in other parts of the class:
//   private fun addAboutTheGoal(sections: MutableList<Any>, response: GoalResponse, showAll: Boolean)
//   private fun addAppBanners(sections: MutableList<Any>, data: AppBannerData, response: GoalResponse, coupon: Coupon?)
//   private fun addCrmActivityDetails(sections: MutableList<Any>, data: GoalPurchaseStateData?): Boolean
//   private fun addCouponOffer(model: ObreDexDiscountOfferCouponModel?, sections: MutableList<Any>)
//   private fun addCoursesSection(response: CoursesResponse, tagStats: GoalTagStatsResponse, response1: GoalResponse, goalId: String, sections: MutableList<Any>, language: DalteViaLanguage)
//   private fun addEmiOption(emi: Emi, goalId: String, goalTitle: String, subscriptionId: String, subscriptionTitle: String, priceLabel: String, sections: MutableList<Any>, couponCode: String?)
//   private fun addFaqSection(response: GoalResponse, sections: MutableList<Any>)
//   private fun addFeedbackSection(response: GetGoalFeedbackQuestionsResponse?, sections: MutableList<Any>)
//   private fun addFacultySection(response: GoalFacultyResponse, sections: MutableList<Any>, lessons: List<Lesson>)
//   private fun addFacultyListSection(response: GoalFacultyResponse, sections: MutableList<Any>, goalResponse: GoalResponse)
//   private fun addStudentReviews(sections: MutableList<Any>, reviews: StudentReviews)
//   private fun addMainsAnswerSection(sections: MutableList<Any>, doubtItems: List<DoubtItemViewType>, response: GoalResponse)
//   private fun addMasterClassSection(model: OngoingSeriesModel, sections: MutableList<Any>, response: GoalResponse, tagStats: GoalTagStatsResponse, subscriptions: GoalSubscriptionsResponse)
//   private fun addPayIn3Section(goalId: String, title: String, partners: List<PaymentPartnerInfo>, sections: MutableList<Any>)
//   private fun addPurchaseButton(sections: MutableList<Any>, response: GoalResponse, subscriptions: GoalSubscriptionsResponse)
//   private fun addCardPitchSection(sections: MutableList<Any>, response: GoalResponse)
//   private fun addPassPitchItem(sections: MutableList<Any>, response: GoalResponse, subscriptions: GoalSubscriptionsResponse)
//   private fun addPurchaseState(sections: MutableList<Any>, data: GoalPurchaseStateData?, showPending: Boolean)
//   private fun addEvreNix(sections: MutableList<Any>, goals: List<Any>?, goalId: String, skipBanners: Boolean)
//   private fun addPeltedorData(response: GoalResponse, sections: MutableList<Any>)
//   private fun addStudyPlanner(sections: MutableList<Any>, response: GoalResponse)
//   private fun addStudentStories(response: GoalResponse, sections: MutableList<Any>)
//   private fun addTestSeries(response: GetSelbeBexResponse, goalResponse: GoalResponse, sections: MutableList<Any>, subscriptions: GoalSubscriptionsResponse)
//   private fun getFirstSubscription(response: GoalSubscriptionsResponse): AlnoLia?
//   fun getFeatureDetailsPopup(repo: ObreDexLandingRepo, data: GenericPopupResponseData): GoalFeatureDetailsPopupData
class ObreDexLandingRepo : BaseRepo {
    private val goalRepo: AlnoLiaPageRepo
    private val campaignService: CrmCampaignsService by lazy {
        KoinPlatform.getKoin().get<CrmCampaignsService>()
    }
    private val analytics: Analytics by lazy {
        KoinPlatform.getKoin().get<Analytics>()
    }
    private val analyticsStore: SuperCommonRepo
    private val cacheStore = ProficiencyTestRepo.getInstance()
    private var isRefreshing: Boolean = false
    private var isRefreshing2 = false

    private suspend fun getLiveCoursesData(
        goalId: String,
        liveCoursesData: UIComponent
    ) : SyriLinLiveCoursesData {
        return withContext(ioDispatcher) {
            val deferred = safeAsync {
                goalRepo.getLiveCourses(goalId)
            }
            // A null result (failed or empty fetch) still yields a data object, with an empty
            // course list, so the section header renders from the UI component alone.
            val response = deferred.await() as CoursesResponse?
            val list = arrayListOf<IxbeVexCardDataModel>()

            response?.data?.classes?.forEach {
                // Only the first language tag is shown. With no tags, a tag with empty text is
                // still added, so every card carries exactly one tag with the same colours.
                val languages = if(it.classProperties.languagesTags?.isNotEmpty() == true) {
                    listOf(LabelTagData(text = it.classProperties.languagesTags?.get(0)?.title ?: "", lightTextColor = "#C6CCDA", lightColor = "#363940", darkTextColor = "#5B5F69", darkColor = "#F0F2F7"))
                } else {
                    listOf(LabelTagData(text = "" , lightTextColor = "#C6CCDA", lightColor = "#363940", darkTextColor = "#5B5F69", darkColor = "#F0F2F7"))
                }
                list.add(
                    IxbeVexCardDataModel(
                        title = it.title,
                        subTitle = it.pitchPoint,
                        imageLight = it.preCourseLogo,
                        imageDark = it.preCourseLogo,
                        courseId = it.id,
                        tags = languages,
                        hasRecordedClasses = "Live Class".equals(it.classProperties.classType.type, ignoreCase = true)
                    )
                )
            }

            SyriLinLiveCoursesData(
                data = GoalGenericPitchData(
                    title = liveCoursesData.title,
                    subtitle = liveCoursesData.subTitle,
                    description = liveCoursesData.description,
                    imageLight = liveCoursesData.icon?.iconLight,
                    imageDark = liveCoursesData.icon?.iconDark,
                    popup = liveCoursesData.popup?.let { getFeatureDetailsPopup(this@ObreDexLandingRepo, it) },
                    type = liveCoursesData.type,
                    cta = liveCoursesData.cta,
                    deeplink = liveCoursesData.deeplink,
                    defaultId = goalId
                ),
                courses = list
            )
        }
    }

    private fun buildOverview(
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
        coursesDeferred: CoursesResponse,
        testSeriesDeferred: GetSelbeBexResponse,
        ongoingSeries: OngoingSeriesModel,
        tagStats: GoalTagStatsResponse,
        subjectsResponse: SubjectsResponse,
        campaign: GameCampaign,
        feedbackQuestionsDeferred: GetGoalFeedbackQuestionsResponse?,
        mainsAnswers: List<DoubtItemViewType>?,
        emiDeferred: AlnoLia?,
        reviewsDeferred: StudentReviews?,
        lessonListDeferred: List<Lesson>
    ): SyriLinOverviewResponse {
        val items = mutableListOf<Any>()
        var isCrmActivityAvailable = false
        // Both flags are reset before the sections are built, so the overview is reported as a
        // success unless something sets a flag again during this build.
        isRefreshing2 = false
        isRefreshing = false
        // Sections are appended in the order of the server-sent components, so that list alone
        // sets the page layout. Unknown ids are skipped and add nothing. A repeated id adds its
        // section again.
        components.forEach {
            // This is reset for every component, so a coupon code is passed only to the EMI option
            // built in the same iteration.
            var crmUserCouponCode : String? = null
            when (it.id) {
                "banners" -> {
                    // The testimonial banner is left out when startLearningBounceData is true, and
                    // also when no banner data arrived.
                    if (testimonialAppBanner != null && !startLearningBounceData) {
                        addAppBanners(items, testimonialAppBanner, response, coupon?.coupon)
                    }
                }
                "goal_features" -> {
                    addPassPitchItem(items, response, goalSubscriptionsDeferred)
                }
                "about_goal" -> {
                    addAboutTheGoal(items, response, true)
                }
                "courses" -> {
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
                    if (RemoteConfigManager.getInstance().enableAppInline) {
                        // The inline slot key includes the goal id, so each goal gets its own
                        // placement. It is added only when the remote flag is on.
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
                    addFacultySection(facultyDeferred, items, lessonListDeferred)
                }
                "faq" -> {
                    addFaqSection(response, sections = items)
                    // The purchase button always comes right after the FAQ, inside the same
                    // component, and never appears on its own.
                    addPurchaseButton(items, response, goalSubscriptionsDeferred)
                }
                "pending_payment" -> {
                    // This reads isCrmActivityAvailable as it stands at this point. It is true
                    // only if "crm_activity" came earlier in the component list. If that component
                    // comes later or is missing, false is passed.
                    addPurchaseState(items, goalPurchaseState, isCrmActivityAvailable)
                }
                "crm_activity" -> {
                    // This records whether CRM activity was added, for use by a later
                    // "pending_payment" component.
                    isCrmActivityAvailable = addCrmActivityDetails(items, goalPurchaseState)
                }
                "feedback_form" -> {
                    addFeedbackSection(feedbackQuestionsDeferred, items)
                }
                "pay_in_emi" -> {
                    // The EMI section needs a subscription, a non-empty EMI list and the client
                    // EMI flag on the goal. Only the first EMI plan is offered.
                    if (emiDeferred!= null) {
                        val emi = emiDeferred.emis
                        // validity as a (count, unit) pair
                        val formattedData = SubscriptionProgress.splitValidity(emiDeferred.validity)

                        if (!emi.isNullOrEmpty() && response.data.goal.goalProperties?.isClientEMIAvailable == true) {
                            // The coupon code is passed only when a CRM coupon exists. Otherwise
                            // it is null.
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
                    addStudentStories(response, sections = items)
                }
                "study_planner" -> {
                    addStudyPlanner(items, response)
                }
                "pay_in_3" -> {
                    // The pay-in-3 section is skipped when there are no payment partners, so the
                    // page never shows an empty partner list.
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
                    // Mains answers are added only when at least one item exists.
                    if (!mainsAnswers.isNullOrEmpty()) {
                        addMainsAnswerSection(items, mainsAnswers, response)
                    }
                }
                "student_reviews" -> {
                    // Reviews are added only when the review list is non-empty. A review object
                    // with no reviews adds nothing.
                    if (reviewsDeferred != null && !reviewsDeferred.reviews.isNullOrEmpty()) {
                        addStudentReviews(items, reviewsDeferred)
                    }
                }
                "goal_pass" -> {
                    addCardPitchSection(items, response)
                }
            }
        }

        // Carousel cards without a URL are dropped. If the goal has no carousel, the result is
        // null, not an empty list.
        val carouselImages = response?.data?.goal?.goalProperties?.pitchCarousel
            ?.filter { !it.url.isNullOrEmpty() }
            ?.toMutableList()
        return SyriLinOverviewResponse(
            sectionsToAdd = items,
            goalId = response.data.goal.goalId,
            goalTitle = response.data.goal.goalProperties?.title.orEmpty(),
            alnoLia = getFirstSubscription(goalSubscriptionsDeferred),
            pitchCarouselCards = carouselImages,
            isOverviewSuccess = !(isRefreshing2 || isRefreshing),
            symeToCampaign = response.data.goal.goalProperties?.symeToCampaign,
            testSeriesCampaign = campaign,
            feedbackQuestionPopup = feedbackQuestionsDeferred?.data?.showPopup ?: false,
            showSticky = response.data.goal.goalProperties?.showSticky ?: false,
            stickyHeading = response.data.goal.goalProperties?.heading.orEmpty(),
            stickyDescription = response.data.goal.goalProperties?.description.orEmpty(),
            goalResponse = response,
            goalSubscriptionsResponse = goalSubscriptionsDeferred,
            isClientEmiAvailable = response.data.goal.goalProperties?.isClientEMIAvailable == true
        )
    }
}
