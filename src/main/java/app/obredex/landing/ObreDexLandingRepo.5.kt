package app.obredex.landing

import app.api2.GoalApi
import app.api2.SearchApi
import app.goal.state.AppPrefs
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.tb_super.MainsAnswerData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MasterClass.SyriLinMasterClassItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MiniGoalOverviewComponent
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinCardPitchItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPageFAQItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPurchaseButtonItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.FeedbackFormData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.FeedbackFormQuestions
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response.GetGoalFeedbackQuestionsResponse
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.models.tb_super.goalpage.FacultyPromotionalEntitiesData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.goalpage.PayIn3ComponentUIModel
import com.dornerio.tbapp.models.tb_super.goalpage.PayWithEMIComponentUIModel
import com.dornerio.tbapp.models.tb_super.goalpage.PaymentPartnerInfo
import com.dornerio.tbapp.models.tb_super.postPurchase.SubscriptionExpiredUIModel
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData
import com.dornerio.tbapp.models.tb_super.reviews.StudentReviews
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository

class ObreDexLandingRepo(
    private val analytics: TellaNiaRepo,
    goalRepoLazy: Lazy<AlnoLiaPageRepo>,
    private val repository: DoubtRepository,
    private val appConfigRepo: SearchApi,
    goalApiLazy: Lazy<GoalApi>,
    ) : BaseRepo() {

    /**
     * Resolved on first use, so building this repo does not create the goal repo.
     */
    private val goalRepo: AlnoLiaPageRepo by goalRepoLazy

    /**
     * Resolved on first use, like goalRepo.
     */
    private val goalApi: GoalApi by goalApiLazy

    private fun addFaqSection(response: GoalResponse, items: MutableList<Any>) {
        response.data.goal.goalProperties?.let { props ->
            props.faqs?.let { faqList ->
                if (faqList.isNotEmpty()) {
                    // Copies the FAQs into a new ArrayList, so the item does not hold the
                    // response's own list. Null or empty FAQs add no section.
                    items.add(SyriLinPageFAQItem(ArrayList(faqList)))
                }
            }
        }
    }

    private fun addFeedbackSection(response: GetGoalFeedbackQuestionsResponse?, items: MutableList<Any>) {
        response?.let { feedbackResponse ->
            val feedbackFormData = feedbackResponse.data?.feedbackForms?.mapNotNull { feedbackForm ->
                feedbackForm?.options?.let { options ->
                    options.removeAll { it == null }
                    FeedbackFormQuestions(
                        feedbackForm.id ?: "",
                        feedbackForm.title ?: "",
                        options
                    )
                }
            } ?: mutableListOf()
            // The feedback section is added only if at least one form survived filtering. A null
            // response adds nothing.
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
        val tagStatsList = ArrayList<TagStats>()
        response.data.faculties?.forEach { faculty ->
            faculty.promotionalLessonIds?.let { promotionalLessonIds ->
                if (promotionalLessonIds.isNotEmpty()) {
                    tagStatsList.add(
                        TagStats(
                            title = faculty.properties.name,
                            id = faculty.facultyId,
                            name = faculty.properties.name,
                            promotionalLessonIds = promotionalLessonIds.toList()
                        )
                    )
                }
            }
        }

        if (tagStatsList.isNotEmpty()) {
            // The first faculty that has promotional lessons starts out selected, and its id
            // becomes the initial tag for the section.
            tagStatsList[0].selected = true
            val tagId = tagStatsList[0].id
            // liveClasses stays null, not empty, when no lesson list is given, which keeps "no
            // data" apart from "no lessons".
            val liveClasses: ArrayList<LessonModel>? = if (lessons != null) {
                val list = ArrayList<LessonModel>()
                lessons.forEach { lesson ->

                    val instructor = if (!lesson.instructors.isNullOrEmpty()) {
                        lesson.instructors?.first()
                    } else {
                        null
                    }

                    // Uses the first module whose type is "Live Class" or "Video". videoUid is
                    // null when no module matches or modules is null.
                    val videoUid = lesson.modules
                        ?.firstOrNull { it.type == "Live Class" || it.type == "Video" }
                        ?.id
                    val lessonModel = LessonModel(
                        image = lesson.properties.name,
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
            // A null response or a null or empty faculty list adds no section. Heading and
            // subheading fall back to empty strings.
            if (!faculties.isNullOrEmpty()) {
                items.add(
                    SyriLinFacultyListItem(
                        facultyList = faculties,
                        heading = goalResponse.data.goal.goalProperties?.title ?: "",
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
        val repository = DependencyRepository
        // The expired-subscription card is added only when DependencyRepository reports an expiry
        // for this goal.
        if (repository.hasExpiry(goalId)){
            items.add(
                SubscriptionExpiredUIModel(
                    goalSubExpiryModel = repository.expiryData(goalId)
                )
            )
        }
    }

    private fun addMainsAnswerSection(items: MutableList<Any>, mainAnswer: List<DoubtItemViewType>?, goalResponse: GoalResponse) {
        val mainsAnswer = mainAnswer?.let {
            MainsAnswerData(
                mainAnswers = it,
                goalId = goalResponse.data.goal.goalId,
                goalTitle = goalResponse.data.goal.goalProperties?.title ?: ""
            )
        }


        // Overwrites the goalId taken from goalResponse with the goal selected in AppPrefs, so the
        // item carries the selected goal and not the response's goal. Only runs when mainAnswer is
        // non-null; a null list adds nothing.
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
        var heading = "Test Series"
        var subheading: String? = "Test Series"
        var 	icon = ""
        goalResponse.data.goal.goalProperties?.let { properties->
            properties.pitches?.forEach { productPitch ->
                if (productPitch.type == "live_series") {
                    heading = "${productPitch.count} ${productPitch.heading}"
                    subheading = productPitch.subHeading
                    icon= productPitch.icon
                }
            }
        }
        val masterClassSeriesTags = goalTagsResponse.data?.masterClassSeries
        // Preselects the first master-class tag by changing the shared response object. An empty
        // or null tag list is left alone and passed on as it is.
        if(!masterClassSeriesTags.isNullOrEmpty()) masterClassSeriesTags[0].selected = true

        // True only when goalMetaProperties exists and showEntirePrice is false. A missing
        // subscription or missing meta properties counts as false.
        val isShowMaxDiscount = alnoLia?.data?.goalMetaProperties?.let { !it.showEntirePrice } ?: false
        val masterClassSection =
        masterClass?.let {
            // The section is added only when a master class exists and has at least one ongoing
            // series. Otherwise nothing is added.
            if (!it.details.ongoingSeries.isNullOrEmpty()) {
                SyriLinMasterClassItem(
                    title = heading,
                    subtitle = subheading,
                    masterClassSeries = masterClass.details.ongoingSeries,
                    tags = masterClassSeriesTags,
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
        alnoLia: AlnoLia,
        goalPurchaseStateData: GoalPurchaseStateData,
        subCouponId: ObreDexDiscountOfferCouponModel?
    ) {

        val nestedItems = mutableListOf<Any>()

        // Only the first carousel entry's url is used. The !! calls cannot fail because the
        // isNullOrEmpty check before them covers a null goalProperties and a null or empty
        // carousel.
        val pitch =
            if (goalResponse.data.goal.goalProperties?.pitchCarousel.isNullOrEmpty()) {
                ""
            } else {
                goalResponse.data.goal.goalProperties!!.pitchCarousel!![0].url
            }

        // The nested items are appended in call order, which sets the order they show inside the
        // overview component.
        addMiniGoalTop(alnoLia, goalPurchaseStateData, subCouponId, nestedItems, pitch)

        addPassPitchItem(nestedItems, goalResponse, goalSubscriptionsResponse)

        addPeltedorData(goalResponse, nestedItems)

        addAboutTheGoal(nestedItems, goalResponse, false)

        addStudyPlanner(nestedItems, goalResponse)

        items.add(
            MiniGoalOverviewComponent(nestedItems)
        )

    }

    private fun filterPayIn3Partners(partners: List<PaymentPartnerInfo>?): List<PaymentPartnerInfo>? {
        // Keeps only partners whose plan is "payIn3". A null input stays null instead of becoming
        // an empty list.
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

        // The pay-in-3 item is added only when partners exist and the remote config is present and
        // visible. A missing config hides the section.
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
        offerId: String,
        goalName: String,
        icon: String,
        offerType: String,
        items: MutableList<Any>,
        paymentPartner: String
    ) {

        val emiHeading = RemoteConfigManager.getInstance().payInEmiMandateComponentDescriptionText() ?: ""

        // Only the "enach" mode adds an EMI item. Every other mode adds nothing.
        if (emiOption.mode=="enach") items.add(
            PayWithEMIComponentUIModel(
                emiBadge = if (emiOption.raisePercentage == 0) "No Cost EMI" else null,
                emiDescriptionText = emiHeading,
                goalId = goalId,
                offerId = offerId,
                emiOption = emiOption,
                goalName = goalName,
                icon = icon,
                offerType = offerType,
                paymentPartner = paymentPartner
            )
        )
    }

    private fun addPurchaseButton(items: MutableList<Any>, goalResponse: GoalResponse, goalSubscriptionsResponse: GoalSubscriptionsResponse) {
        val progress = formatSubscriptionProgress(goalSubscriptionsResponse)
        items.add(
            SyriLinPurchaseButtonItem(
               goalResponse.data.goal.goalProperties?.title?:"",
                progress,
                goalResponse.data.goal.goalId,
                !goalSubscriptionsResponse.data.goalMetaProperties.showEntirePrice
            )
        )
    }

    private fun addCardPitchSection(items: MutableList<Any>, it: GoalResponse) {
        // The PDF url is read but not used
        it.data.goal.goalProperties?.currPdf?.url
        items.add(
            SyriLinCardPitchItem(
                goalId = it.data.goal.goalId,
                goalName = it.data.goal.goalProperties?.title ?: "",
                goalTitle = it.data.goal.goalProperties?.primaryTitle ?: "",
                goalSubtitle = getSubscriptionProgress(),
                validity = it.data.goal.currPdf?.toList(),
                pitch = it.data.goal.goalProperties?.currPdf?.title ?:"",
                icon = it.data.goal.goalProperties?.icon ?: "",
                goalPitchId= it.data.goal.goalProperties?.currPdf?.id?:""
            )
        )
    }



}
