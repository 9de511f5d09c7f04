package app.obredex.landing

import app.goal.state.AppPrefs
import app.mapping.SubscriptionProgress
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.GetSelbeBexResponse
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.goalpage.MiniEvreNixWrapper
import com.dornerio.tbapp.models.tb_super.goalpage.StudyPlanMeta
import com.dornerio.tbapp.models.tb_super.goalpage.StudyPlannerComponentData
import com.dornerio.tbapp.models.tb_super.goalpage.SyriLinPracticeSubjectsItems
import com.dornerio.tbapp.models.tb_super.goalpage.SyriLinStudySubjectsItem
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.LessonsRepo
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo

// This file holds part of the class ObreDexLandingRepo. This part builds the sections of the
// super landing page (pass pitch, practice, study, test series, peltedor and study planner items)
// from goal, pitch, subscription and purchase data.
// Members used here but declared in other parts of the class:
// private fun GoalResponse.getTargetListItem(): TargetListItem
// private fun getTestSeriesApi(): LessonApi
// private fun getLiveCourses(title: String, component: UIComponent, continuation: Continuation<Any?>): Any?
// private fun getSeriesIds(response: GoalTagStatsResponse): ArrayList<String>
// private fun fetchNewsLetterDataModel(title: String, subtitle: String, component: UIComponent, continuation: Continuation<Any?>): Any?
// private fun filterPayIn3Plans(list: List<PaymentPartnerInfo>): List<PaymentPartnerInfo>
// private fun resolveDependencyProvider(): TellaNiaRepo
// private fun lessonsQuery(): String
// private fun ongoingSeriesQuery(): String
class ObreDexLandingRepo(private val campaignServiceLazy: Lazy<TestBookSelectRepo>, private val goalRepoNetwork: LessonsRepo): BaseRepo() {

    private var isRefreshing2: Boolean = false

    var extraParams: MutableMap<String, String> = mutableMapOf()

    private fun addPassPitchItem(components: MutableList<Any>, obreDexGoalResponse: GoalResponse, subscriptionsResponse: GoalSubscriptionsResponse) {
        // With no subscriptions the pitch item still gets built, but its expiryInTime is an empty
        // string.
        val progressText = if (subscriptionsResponse.data.subscriptions.isNullOrEmpty()) "" else {
            // Only the first subscription in the list sets the progress text. The first component
            // is truncated with toInt() and the second is used as-is, so a progress of (3.7, 10)
            // gives "3/10".
            val subscriptionProgress = SubscriptionProgress.getSubscriptionProgress(subscriptionsResponse.data?.subscriptions?.first()!!)
            val consumed = "${subscriptionProgress.first.toInt()}"
            val total = "${subscriptionProgress.second}"

            "$consumed/$total"
        }

        // The free badge needs showPassPitch to be true and freeProductDisabled to be explicitly
        // false. A missing freeProductInfo, or a null freeProductDisabled, hides the badge.
        val hasFreeBadge = obreDexGoalResponse.data.goal.goalProperties?.showPassPitch == true &&
                obreDexGoalResponse.data.goal.goalProperties?.freeProductInfo?.freeProductDisabled == false


        // The pitch item is added only when pitchNumbers is non-empty. So the progress text and
        // the free badge are computed and then dropped when the goal has no pitch numbers.
        if (!obreDexGoalResponse.data.goal.goalProperties?.pitchNumbers.isNullOrEmpty()) {
            components.add(
                SyriLinPitchesItem(
                    goalName = obreDexGoalResponse.data.goal.goalProperties?.title ?: "",
                    expiryInTime = progressText,
                    pitchItems = obreDexGoalResponse.data.goal.goalProperties?.pitchNumbers ?: listOf(),
                    goalId = obreDexGoalResponse.data.goal.goalId,
                    tagName = obreDexGoalResponse.data.goal.goalProperties?.pitchTitle ?: "",
                    targetListItem = obreDexGoalResponse.getTargetListItem(),
                    hasFreeBadge = hasFreeBadge,
                    talneVikIncluded = obreDexGoalResponse.data.goal.goalProperties?.freeProductInfo?.talneVikIncluded ?: false,
                    globalPassDisplayCost = obreDexGoalResponse.data.goal.goalProperties?.freeProductInfo?.globalPassDisplayCost,
                    talneVikDisplayCost = obreDexGoalResponse.data.goal.goalProperties?.freeProductInfo?.talneVikDisplayCost,
                    pitchNumberHeadline = RemoteConfigManager.getInstance().passFreeWithGoalComponentDescription().ifEmpty {
                        // The remote config description takes precedence, and the goal's own
                        // description is used only when that config value is empty.
                        obreDexGoalResponse.data.goal?.goalProperties?.freeProductInfo?.description ?: ""
                    },
                    mocksCount = if (hasFreeBadge) { RemoteConfigManager.getInstance().mockTestsCount() } else null,
                    shouldShowDiscountedPrice = !subscriptionsResponse.data.goalMetaProperties.showEntirePrice
                )
            )
        }
    }

    private fun getRepository(): TestBookSelectRepo = campaignServiceLazy.value

    private fun addPracticeItems(subjectsResponse: SubjectsResponse?, components: MutableList<Any>, obreDexGoalResponse: GoalResponse) {

        obreDexGoalResponse.data.goal.goalProperties?.pitches?.forEach {
            // Only pitches of type "practice" contribute. Each matching pitch can add its own
            // practice section and curriculum item, so two practice pitches add them twice.
            if(it.type == "practice") {
                val mainHeading = "${it.count} ${it.heading}"
                val subHeading = it.subHeading
                val icon = it.icon

                subjectsResponse?.let {subjectResponse ->
                    val practiceSubjectsList = subjectResponse.getSubjects()?.filter { it.meta != null && it.meta?.questionCount != null && it.meta?.questionCount!! > 0 }
                    if (practiceSubjectsList?.isNotEmpty() == true) {
                        // The filtered list only decides whether the section appears. The item
                        // itself receives the full unfiltered subject list, including subjects
                        // with zero questions.
                        components.add(SyriLinPracticeSubjectsItems(subjectResponse.getSubjects(), subHeading, mainHeading, icon))

                        // The curriculum item is tied to the practice section and is added only
                        // right after it. The second argument, 1, is the same value
                        // addStudySubjects passes.
                        if (obreDexGoalResponse.data.goal.getCurrPdf()?.isNotEmpty() == true)
                            components.add(SuperCurriculumItem(obreDexGoalResponse.data.goal.currPdf?.toList(), 1))

                    }
                }

            }
        }

    }



    private fun addPurchaseState(components: MutableList<Any>, goalPurchaseStateData: GoalPurchaseStateData?, isNonPurchaseAllowed: Boolean) {
        // Nothing is added when there is no purchase state or no subscription on it.
        if (goalPurchaseStateData != null && goalPurchaseStateData.subscription != null) {

            val subscriptionId =  goalPurchaseStateData.subscription?.id

            // The purchase state is shown only for a non-empty subscription id and only when
            // non-purchase access is not allowed. Adding it also sets isRefreshing2, which stays
            // true within this part of the class.
            if (subscriptionId?.isNotEmpty() == true &&  !isNonPurchaseAllowed) {
                components.add(goalPurchaseStateData)
                isRefreshing2 = true
            }
        }
    }

    private fun addEvreNix(components: MutableList<Any>, recommendedGoalsList: List<Any>?, currentGoalId: String, hasActiveSubscriptions: Boolean) {

        // Every entry is cast to GoalCard, so a list holding any other type throws here. The
        // current goal and goals already subscribed are removed.
        val miniEvreNixList = recommendedGoalsList?.filterNot{it as GoalCard
                        it.id == currentGoalId || it.isSubscribed}

        if (miniEvreNixList?.isEmpty() == false)
             // The filtered result is cast to ArrayList, which holds for filterNot's result in the
             // standard library.
             components.add(MiniEvreNixWrapper(miniEvreNixList as ArrayList<Any>))
    }

    private fun addPeltedorData(obreDexGoalResponse: GoalResponse, components: MutableList<Any>) {
        // Sample users never get the story section.
        if(AppPrefs.isSampleUser().not()) {
            val storyList = obreDexGoalResponse.data.goal.goalProperties?.goalStory?.prePurchaseResource
            if (!storyList.isNullOrEmpty()) components.add(PeltedorData(storyList))

        }
    }

    private fun fillThemeImages(obreDexGoalResponse: GoalResponse) {
        // All eight keys are reset to empty first, so a theme with no matching image ends up blank
        // rather than keeping a value from an earlier goal.
        extraParams.put("test_series_dark", "")
        extraParams.put("test_series_light", "")
        extraParams.put("live_series_dark", "")
        extraParams.put("live_series_light", "")
        extraParams.put("study_notes_dark", "")
        extraParams.put("study_notes_light", "")
        extraParams.put("courses_dark", "")
        extraParams.put("courses_light", "")

        // Pitches are read in list order and later images overwrite earlier ones. If a pitch type
        // has two "dark" images, the last one wins.
        obreDexGoalResponse.data.goal.getGoalProperties()?.pitches?.forEach {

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
        val studyPlannersList = obreDexGoalResponse.data.goal.getStudyPlanPdf()
        val studyPlanMetaData = obreDexGoalResponse.data.goal.getGoalProperties()?.getStudyPlan()?.getMeta()

        // The planner is added only when there are both plan PDFs and plan meta. If either is
        // missing, the section is omitted entirely.
        if (studyPlannersList?.isNotEmpty() == true && studyPlanMetaData != null)
            // The curriculum item here uses 3 as its second argument, while the practice and study
            // sections use 1.
            components.add(StudyPlannerComponentData(SuperCurriculumItem(studyPlannersList, 3),
                StudyPlanMeta(studyPlanMetaData.getTitle(), studyPlanMetaData.getDescription()),
                obreDexGoalResponse.data.goal.goalId,
                obreDexGoalResponse.data.goal.getGoalProperties()?.title ?: "",
            ))
    }

    private fun addStudySubjects(subjectsResponse: SubjectsResponse?, components: MutableList<Any>, obreDexGoalResponse: GoalResponse) {

        // These defaults apply when no "study" pitch exists, with an empty icon. If several study
        // pitches exist, the last one's values win.
        var mainHeading = "Study Notes"
        var subHeading = "Study Notes"
        var icon = ""
        obreDexGoalResponse.data.goal.goalProperties?.pitches?.forEach {
            if(it.type == "study") {
                // The heading is the count followed by the heading text, for example a count of
                // 120 and heading "Notes" give "120 Notes".
                mainHeading = "${it.count} ${it.heading}"
                subHeading = it.subHeading
                icon = it.icon
            }
        }

        subjectsResponse?.let {
            // The study section requires at least one subject, and its curriculum item is added
            // only together with it.
            if (it.getSubjects().isNullOrEmpty().not()){
                components.add(SyriLinStudySubjectsItem(it.getSubjects(), subHeading, mainHeading, icon))
                if (obreDexGoalResponse.data.goal.currPdf.isNullOrEmpty()
                        .not()
                ) components.add(SuperCurriculumItem(obreDexGoalResponse.data.goal.currPdf?.toList(), 1))
            }
        }
    }


    private fun addStudentStories(obreDexGoalResponse: GoalResponse, components: MutableList<Any>) {
        if (obreDexGoalResponse.data.goal.getStudentStories().isNullOrEmpty().not()){
            // The non-null assertion depends on getStudentStories() and studentStories returning
            // the same list checked just above.
            components.add(obreDexGoalResponse.data.goal.studentStories!!)
        }
    }

    private fun addTestSeries(testSeriesResponse: GetSelbeBexResponse?, obreDexGoalResponse: GoalResponse, components: MutableList<Any>,
                      goalSubscriptionsResponse: GoalSubscriptionsResponse?) {

        // These defaults apply when no "test_series" pitch exists. If several exist, the last one
        // overrides them.
        var mainHeading = "Test Series"
        var subHeading = "Test Series"
        var icon = ""
        obreDexGoalResponse.data.goal.goalProperties?.pitches?.forEach {
            if(it.type == "test_series") {
                mainHeading = "${it.count} ${it.heading}"
                subHeading = it.subHeading
                icon = it.icon
            }
        }

        // Unlike the pass pitch badge, this badge depends on the user having no active pass, not
        // on the free-product flags.
        val shouldShowPassFreeBadge = (obreDexGoalResponse.data.goal.goalProperties?.showPassPitch == true && AppPrefs.hasActivePass().not())
        val pitchesCount = RemoteConfigManager.getInstance().mockTestsCount()

        if (testSeriesResponse?.data?.testSeries.isNullOrEmpty().not()){
            components.add(TestSeriesList(
                mainHeading, subHeading,
                testSeriesResponse?.data?.testSeries, icon, shouldShowPassFreeBadge, pitchesCount = pitchesCount,
                shouldShowDiscountedPrice = goalSubscriptionsResponse?.data?.goalMetaProperties?.showEntirePrice?.not() ?: false))
        }
    }

    /**
     * Returns null when the subscription list is empty instead of throwing, unlike the first()
     * call in addPassPitchItem.
     */
    private fun GoalSubscriptionsResponse.getFirstSubscription() = data.subscriptions.let { if (it.isNotEmpty()) it.first() else null }
}
