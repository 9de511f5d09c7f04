package app.obredex.landing

import android.text.TextUtils
import app.goal.state.AppPrefs
import app.service.ServiceProvider
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.misc.ComponentSequenceResponse
import com.dornerio.tbapp.models.misc.GoalLandingVersionWiseUIComponentsList
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.AboutTheGoalItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.NewsLetterDataModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MiniGoalTopComponent
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.goalpage.CRMActivityDetailsComponent
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import kotlinx.coroutines.withContext

// Builders that assemble landing-page sections: goal landing
// components, feedback and course checks, about-the-goal and banner items, CRM activity,
// coupon and mini-goal tops, course sections, and the news letter fetch.
@Suppress("LargeClass", "LongMethod", "TooManyFunctions")
class ObreDexLandingRepo : BaseRepo() {
    private var isRefreshing: Boolean = false
    private var isRefreshing2 = false
    private val goalRepo = AlnoLiaPageRepo()
    private val analytics: Lazy<Analytics> = lazy { Analytics() }
    private val analyticsStore = SuperCommonRepo()

    private fun constructLandingComponents(
        response: ComponentSequenceResponse
    ): GoalLandingVersionWiseUIComponentsList {
        // Only the first parent component is read; a null list yields no parent, and every
        // sequence list then falls back to empty.
        val parentComponent = response.data.parentComponents?.get(0)
        val v1List = parentComponent?.let {
            // A parent whose type is not "goalLandingPage" contributes no components, so all three
            // version lists come out empty.
            if (it.type == "goalLandingPage") it.componentSequences.filter { !it.isHidden }
                .sortedBy { it.weight } else emptyList()
        } ?: emptyList()
        // The V2 and V3 lists need both a non-null sequence and the landing type; hidden entries
        // are dropped and the rest are ordered by ascending weight.
        val v2List = parentComponent?.let {
            if (it.sequencesV2 != null && it.type == "goalLandingPage") it.sequencesV2!!
                .filter { !it.isHidden }.sortedBy { it.weight } else emptyList()
        } ?: emptyList()
        val v3List = parentComponent?.let {
            if (it.sequencesV3 != null && it.type == "goalLandingPage") it.sequencesV3!!
                .filter { !it.isHidden }.sortedBy { it.weight } else emptyList()
        } ?: emptyList()
        // With no parent component the goal id becomes an empty string, and that empty id is still
        // written to prefs below.
        val goalId = response.data.parentComponents?.firstOrNull()?.goalId ?: ""
        val v2MenuList = response.data.v2Menu
        val componentOrderList =
            GoalLandingVersionWiseUIComponentsList(v1List, v2List, v3List, goalId, v2MenuList)

        // Each list is serialized and stored on every call, overwriting the previous order even
        // when the new lists are empty.
        AppPrefs.setGoalLandingComponentsOrderV1(ServiceProvider.getInstance().toJson(componentOrderList.v1Sequence))
        AppPrefs.setGoalLandingComponentsOrderV2(ServiceProvider.getInstance().toJson(componentOrderList.v2Sequence))
        AppPrefs.setGoalLandingComponentsOrderV3(ServiceProvider.getInstance().toJson(componentOrderList.v3Sequence))
        AppPrefs.setGoalLandingComponentsOrderGoalId(componentOrderList.goalId)
        AppPrefs.setSharedPrefGoalLandingV2Menu(ServiceProvider.getInstance().toJson(componentOrderList.v2MenuList))
        return componentOrderList
    }

    private fun isFeedbackFeatureAvailable(components: List<UIComponent>): Boolean {
        components.forEach {
            if (it.id == "feedback_form") {
                return true
            }
        }
        return false
    }

    /**
     * Either a "coupon" or a "top_component" entry counts as coupon support; the first match ends
     * the scan.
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

    private fun getTagSelected(tagStatsReponse: GoalTagStatsResponse): ArrayList<String> {
        val tags = ArrayList<String>()
        tagStatsReponse.data?.masterClassSeries?.forEach {
            it.id?.let { it1 ->
                tags.add(it1)
            }
        }
        return tags
    }

    private fun isCoursesFeatureAvailable(components: List<UIComponent>): Boolean {
        components.forEach {
            if (it.id == "courses") {
                return true
            }
        }
        return false
    }

    private fun isCaltaZaFeatureAvailable(components: List<UIComponent>): Boolean {
        components.forEach {
            if (it.id == "live_series") {
                return true
            }
        }
        return false
    }

    private fun addAboutTheGoal(
        viewModelList: MutableList<Any>,
        response: GoalResponse,
        isVerticalPitch: Boolean
    ) {
        val title: String = response.data.goal.goalProperties?.title ?: ""
        val descriptionText: String = response.data.goal.goalProperties?.description ?: ""
        // The section needs both a non-empty description and an available WebView; without a
        // WebView the item is skipped even when text exists.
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
        // The fetch runs on the IO dispatcher. A failed or empty response leaves the newsletter
        // hidden instead of throwing.
        return withContext(getIoDispatcher()) {
            val response = safeAsync { newsLetterFetch(goalId) }.await()

            // A null response, null data or an empty newsletter list all count as empty.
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

    private fun isDrariRoFeatureAvailable(components: List<UIComponent>): Boolean {
        components.forEach {
            if (it.id == "study_notes") {
                return true
            }
        }
        return false
    }

    private fun addAppBannerIfAvailable(
        viewModelList: MutableList<Any>,
        appBannerData: AppBannerData,
        response: GoalResponse,
        coupon: Coupon?
    ) {
        val appBanners = appBannerData.data
        // A coupon with a non-empty goal id suppresses the banner shelf entirely, as does a null
        // or empty banner list.
        if (appBanners.isNullOrEmpty() || (coupon?.goalId != null && !TextUtils.isEmpty(coupon.goalId))) {
            // if the coupon has a goal id then hide the appBanner shelf
        } else {
            // Every banner is stamped in place with this goal's id and title before the shared
            // data object is added.
            for (banner in appBanners) {
                banner.goalID = response.data.goal.goalId
                banner.goalTitle = response.data.goal.goalProperties?.title ?: ""
            }
            viewModelList.add(appBannerData)
        }
    }

    private fun isTestSeriesFeatureAvailable(components: List<UIComponent>): Boolean {
        components.forEach {
            if (it.id == "test_series") {
                return true
            }
        }
        return false
    }

    private fun addCrmActivityDetails(
        viewModelList: MutableList<Any>,
        purchaseStateData: GoalPurchaseStateData?
    ): Boolean {
        val crmPitchType: String? = purchaseStateData?.crmPitchType
        // The CRM component is added only when a pitch type is present and non-empty.
        if (purchaseStateData != null && (crmPitchType != null && crmPitchType.length > 0)) {
            var isPrimitiveEmiCrmSelected = false
            // The subscription is changed in place: its subscription type is replaced from the
            // dependency lookup, and an empty string is used when the lookup gives null.
            purchaseStateData.subscription?.let { subscription ->
                subscription.alnoLiaType = DependencyRepository.getAlnoLiaType(
                    subscription.goalId
                ) ?: ""
                // EMIs are copied onto the subscription only when the deal has at least one.
                if (!purchaseStateData.crmBdDealModel?.emis.isNullOrEmpty()) {
                    subscription.emis = purchaseStateData.crmBdDealModel?.emis
                    purchaseStateData.crmBdDealModel?.let { crmBdDealModel ->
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
        }
        // The result is true whether or not anything was added.
        return true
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

        // The refresh flag is set only after a coupon with a goal id has been added.
        isRefreshing = true
    }

    private fun addMiniGoalTop(
        subscriptionDetails: AlnoLia?,
        purchaseStateData: GoalPurchaseStateData?,
        discountOffer: ObreDexDiscountOfferCouponModel?,
        viewModelList: MutableList<Any>,
        goalTitle: String?
    ) {
        // The top item is chosen in priority order: purchase state with a subscription, then a
        // coupon with a goal id, then the plain subscription details.
        val item: Any? =
            if (purchaseStateData?.subscription != null) purchaseStateData
            else {
                if (discountOffer != null && discountOffer.coupon?.goalId != null && !TextUtils.isEmpty(
                        discountOffer.coupon!!.goalId
                    )
                ) {
                    // Choosing the coupon as the top item also sets the refresh flag.
                    isRefreshing = true
                    // use the coupon data as the top item
                    discountOffer
                } else subscriptionDetails
            }
        // Nothing is added without subscription details, even when purchase state or a coupon
        // supplied the item.
        subscriptionDetails?.let {
            val miniGoalTop = MiniGoalTopComponent(goalTitle, item)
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
        var coursePitchHeading = "Courses"
        var coursePitchSubHeading: String? = "Multiple Courses"
        var coursePitchIcon: String? = ""
        // When several "courses" pitches exist, the last one wins. The heading joins count and
        // heading, for example 12 and "Courses" give "12 Courses".
        goalResponse.data.goal.goalProperties?.pitches?.forEach { pitch ->
            if (pitch.type == "courses") {
                coursePitchHeading = "${pitch.count} ${pitch.heading}"
                coursePitchSubHeading = pitch.subHeading
                coursePitchIcon = pitch.icon
            }
        }
        val tags = goalTagStatsResponse.data?.classes
        if (!tags.isNullOrEmpty()) {
            // This inserts into the response's own class list, so calling it twice on the same
            // response adds a second "All Courses" tag.
            tags.add(0, TagStats(null, "", "All Courses", false))
            tags[0].isSelected = true
        }

        coursesResponse?.let { lastResponse ->
            if (!lastResponse.data.classes.isNullOrEmpty() && !tags.isNullOrEmpty()) {
                val coursesViewModel = SyriLinCoursesItem(
                    coursePitchHeading,
                    coursePitchSubHeading,
                    lastResponse.data.classes,
                    tags,
                    coursePitchIcon,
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
        val categoryTags = goalTagStatsResponse.data?.classes?.map {
            // Tags are copied, so the response stays unchanged. A tag is selected only when its id
            // equals the parent goal id.
            val telugu = it.copy(isSelected = it.id == parentGoalId)
            telugu
        }?.toMutableList()
        categoryTags?.let {
            if (categoryTags.isNotEmpty()) {
                // "All Courses" is selected only when the parent goal id is an empty string. A
                // null id leaves every tag unselected.
                categoryTags.add(0, TagStats(null, "", "All Courses", parentGoalId == ""))
            }
        }
        // The result is null when either the courses or the tags are null or empty.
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
}
