/*
 * Builds the item list for a combined pass screen from several concurrent network calls, then lets
 * the caller switch the exam tab and the selected plan on that same list. getData fetches exam
 * counts, states, categories, pass details, recommended passes, their coupons, page data and a
 * banner, and hands them all to buildCombinedItems. That method orders them into a mixed List<Any>
 * and caches it in combinedItems. selectExamTab, selectBasicPlans and selectProPlans work on that
 * cached list, so they return null until getData has completed once. The coupon code lists filled
 * during each build back getCouponSource.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.api2.CouponApi2
import app.api2.PassApi
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.dynamicCoupons.DraveToResponse
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.TalneVikAndTbPassPlanDetails
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.onboarding.StateSupergroup
import com.dornerio.tbapp.models.onboarding.models.TargetCategoriesCount
import com.dornerio.tbapp.models.pageScreen.PassesPageResponse
import com.dornerio.tbapp.models.passes.RecommendedTalneVikSubscription
import com.dornerio.tbapp.models.passes.RecommendedPassSubscription
import com.dornerio.tbapp.models.passes.RecommendedPlansCoupons
import com.dornerio.tbapp.models.passes.ViewAllPlansDataClass
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPageFAQItem
import com.dornerio.tbapp.models.testSeries.examCategories.ListOfTitleCountDescriptionTypeFilter
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse
import com.dornerio.tbapp.models.testSeries.examCategories.TitleCountDescriptionTypeFilter
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Each instance keeps state between calls (cached responses, the selected tab, coupon codes and
 * the built list), so later calls depend on earlier builds made by the same instance.
 */
class RecommendedCombinedPassRepo(
    private val resources: Resources
) : BaseRepo() {

    val examRepo = TestSeriesRepo()
    val talneVikService = getRetrofit().create(PassApi::class.java)
    val draveToService = getRetrofit().create(CouponApi2::class.java)

    /**
     * These two hold the last non-null category and state responses; selectExamTab reuses them to
     * swap tab content without fetching again.
     */
    private var testCategories: TestCategoryResponse? = null
    private var stateSupergroup: StateSupergroup? = null
    /**
     * The list most recently built or edited; the select methods read it and either mutate its
     * items or replace it.
     */
    private var combinedItems: List<Any>? = null
    /**
     * Null until the first build, which sets it to the all-exams string; it is never reset, so a
     * chosen tab survives later getData calls.
     */
    private var selectedExamTab: String? = null
    /**
     * Both lists are cleared and refilled on every build, so they reflect only the latest coupon
     * responses.
     */
    private var appliedTalneVikCodes = mutableListOf<String>()
    private var globalPassCodes = mutableListOf<String>()

    /**
     * Id of the first recommended pass of each kind; it stays "" until a build sees a non-empty
     * pass list, and keeps its old value when a later build sees none.
     */
    var globalPassId = ""
        private set

    var talneVikId = ""
        private set


    /**
     * Returns exactly two filters, all-exams at index 0 and state exams at index 1; selectExamTab
     * toggles isSelected by these indexes. Missing counts show as 0.
     */
    private fun buildExamFilters(examCount: TargetCategoriesCount): ListOfTitleCountDescriptionTypeFilter {
        if (selectedExamTab == null) {
            selectedExamTab = resources.getString(R.string.all_exams)
        }
        val nationalFilter = TitleCountDescriptionTypeFilter(
            resources.getString(R.string.all_exams),
            resources.getString(R.string.all_exams),
            selectedExamTab == resources.getString(R.string.all_exams),
            examCount.data?.superGroupCount ?: 0,
            resources.getString(R.string.categories_title)
        )

        val stateFilter = TitleCountDescriptionTypeFilter(
            resources.getString(R.string.state_exams),
            resources.getString(R.string.state_exams),
            selectedExamTab == resources.getString(R.string.state_exams),
            examCount.data?.stateCount ?: 0,
            resources.getString(R.string.states_and_ut)
        )

        val listOfFilters = arrayListOf<TitleCountDescriptionTypeFilter>()
        listOfFilters.add(nationalFilter)
        listOfFilters.add(stateFilter)
        return ListOfTitleCountDescriptionTypeFilter(listOfFilters)
    }

    /**
     * Items are appended in a fixed order: banner, referrer, coupons, the two subscriptions,
     * view-all, exam section, FAQ. Any of these can be skipped except the view-all item.
     */
    private fun buildCombinedItems(
        examCount: TargetCategoriesCount,
        targetStates: BaseResponse<StateSupergroup>?,
        testCategoriesResult: TestCategoryResponse?,
        talneVikDetails: BaseResponse<TalneVikAndTbPassPlanDetails>,
        recommendedGlobalPass: EventGsonTBPasses?,
        recommendedTalneVik: EventGsonTBPasses?,
        talneVikCoupons: DraveToResponse?,
        globalCoupons: DraveToResponse?,
        passDetails: PassesPageResponse,
        saleBanner: AppBannerData?,
        basesPath:String

    ): List<Any> {
        // Only non-null data overwrites the cache, so a failed or empty refetch keeps the earlier
        // categories and states.
        if (testCategoriesResult?.data != null) {
            testCategories = testCategoriesResult
        }
        if (targetStates?.data != null) {
            stateSupergroup = targetStates.data
        }
        val list = mutableListOf<Any>()

        if (saleBanner != null && saleBanner.data.isNotEmpty()) {
            list.add(saleBanner)
        }
        //combine both talnevik and global pass coupons. talnevik section will take priority over global
        val allCoupons = mutableListOf<Any>()
        appliedTalneVikCodes.clear()
        globalPassCodes.clear()
        talneVikCoupons?.data?.coupons?.takeIf { it.isNotEmpty() }?.let {
            allCoupons.addAll(it)
            it.forEach {it1->
                appliedTalneVikCodes.add(it1.code)
            }
        }
        // Example: codes A,B from the first source and B,C from the global one give allCoupons
        // A,B,C, while globalPassCodes still holds both B and C.
        globalCoupons?.data?.coupons?.takeIf { it.isNotEmpty() }?.let {
            //remove duplicates
            it.forEach { it1 ->
                if (!appliedTalneVikCodes.contains(it1.code)){ allCoupons.add(it1)}
                globalPassCodes.add(it1.code)
            }
        }
        // Only one referrer is shown; the global pass referrer is used only when the other one is
        // null.
        val talneVikReferrer = recommendedTalneVik?.data?.referrer
        if (talneVikReferrer != null) {
            list.add(talneVikReferrer)
        } else {
            recommendedGlobalPass?.data?.referrer?.let { list.add(it) }
        }
        if (allCoupons.isNotEmpty()) {
            list.add(RecommendedPlansCoupons(allCoupons.toMutableList()))
        }

        // Pass Pro starts selected unless basesPath is "GlobalPass"
        val initialSelected = !(basesPath.isNotBlank() && basesPath.equals("GlobalPass", true))

        // Example: basesPath "globalpass" matches because equals ignores case, so initialSelected
        // is false; "" or any other path gives true.
        if (recommendedTalneVik?.data?.tbPasses?.isNotEmpty() == true) {
            talneVikId = recommendedTalneVik.data?.tbPasses!![0]._id
            list.add(
                RecommendedTalneVikSubscription(
                    initialSelected,
                    recommendedTalneVik.data?.tbPasses!![0],
                    talneVikDetails.data,
                )
            )
        }

        // This subscription gets the opposite flag, so when both are present exactly one starts
        // selected.
        if (recommendedGlobalPass?.data?.tbPasses?.isNotEmpty() == true) {
            globalPassId = recommendedGlobalPass.data?.tbPasses!![0]._id
            val features = arrayListOf<String>()

            // Only pitch items flagged for the global pass become features; for example count 10,
            // heading "Mock", subHeading "Tests" gives "10 Mock Tests".
            talneVikDetails.data?.pitchDetails?.pitch?.forEach {
                if (it.availableInGlobalPass == true) {
                    features.add("${it.count} ${it.heading} ${it.subHeading}")
                }
            }
            list.add(
                RecommendedPassSubscription(
                    recommendedGlobalPass.data?.tbPasses!![0],
                    !initialSelected,
                    features
                )
            )
        }

        list.add(ViewAllPlansDataClass())

        // Explore Exams section
        if (examCount.data != null) {
            // The whole explore section, including its title and filters, is added only when the
            // count response has data.
            list.add(TestSeriesExploreSectionTitle( R.string.explore_test_series))
            buildExamFilters(examCount).let {
                list.add(it)
            }
            // Only the content of the currently selected tab follows the filters; any other tab
            // value adds no content.
            if(testCategories != null && selectedExamTab == resources.getString(R.string.all_exams)){
                if(testCategories?.data?.isNotEmpty() == true) {
                    list.add(testCategories!!)
                }
            }
            else if(selectedExamTab == resources.getString(R.string.state_exams)){
                if(stateSupergroup != null && stateSupergroup?.superGroup?.isNotEmpty() == true) {
                    list.add(stateSupergroup!!)
                }
            }
        }

        //faq
        passDetails.data?.combinedFaqs?.let { faqItems ->
            list.add(TestSeriesExploreSectionTitle( R.string.faq_full_form))
            list.add(
                SyriLinPageFAQItem(faqItems.toMutableList())
            )
        }

        // Cached so the select methods can edit the same list later.
        combinedItems = list
        return list
    }


    /**
     * Works on a copy of the cached list but mutates filter objects shared with the old list. It
     * returns null when nothing has been built. When the state tab is chosen but no states are
     * cached, or the tab matches neither string, the copy is stored and returned with only
     * selectedExamTab changed.
     */
    suspend fun selectExamTab(selectedTab:String):List<Any>? {
        selectedExamTab = selectedTab
        val localLoadedList = combinedItems?.toMutableList()
        if(selectedTab == resources.getString(R.string.all_exams)){
            if(testCategories != null && testCategories?.data?.isNotEmpty() == true){
                combinedItems?.let {
                    // The loop covers every item. The next item is replaced only when it is tab
                    // content; otherwise the categories are inserted after the filter.
                    for(i in 0 until it.size){
                        // Indexes are read from combinedItems but applied to localLoadedList; they
                        // line up because the copy is taken before any change.
                        if(it[i] is ListOfTitleCountDescriptionTypeFilter) {
                            (it[i] as ListOfTitleCountDescriptionTypeFilter).listOfTypes.getOrNull(0)?.isSelected = true
                            (it[i] as ListOfTitleCountDescriptionTypeFilter).listOfTypes.getOrNull(1)?.isSelected = false
                            // Removing the next item and replacing with selected type
                            val next = localLoadedList?.getOrNull(i + 1)
                            if (next is TestCategoryResponse || next is StateSupergroup) {
                                localLoadedList?.removeAt(i + 1)
                            }
                            // Inserted at i + 1 whether or not an old item was removed, so the
                            // categories always sit right after the filter.
                            localLoadedList?.add(i + 1, testCategories!!)
                            break
                        }
                    }
                }
            }


        }else if(selectedTab == resources.getString(R.string.state_exams) && localLoadedList != null && stateSupergroup != null){

            // Unlike the all-exams branch, this loop reads and edits the copy directly.
            for (index in 0 until localLoadedList.size) {
                if(localLoadedList[index] is ListOfTitleCountDescriptionTypeFilter) {
                    (localLoadedList[index] as ListOfTitleCountDescriptionTypeFilter).listOfTypes.getOrNull(1)?.isSelected = true
                    (localLoadedList[index] as ListOfTitleCountDescriptionTypeFilter).listOfTypes.getOrNull(0)?.isSelected = false
                    // Removing the next item and replacing with selected type
                    localLoadedList.apply {
                        // When no tab content follows the filter there is nothing to replace, so
                        // the states are inserted after it.
                        val next = getOrNull(index + 1)
                        if (next is TestCategoryResponse || next is StateSupergroup) {
                            removeAt(index + 1)
                        }
                        add(index + 1, stateSupergroup!!)
                    }

                    break
                }

            }
        }
        // The edited copy replaces the cache so a later tab switch starts from it.
        combinedItems = localLoadedList
        return localLoadedList
    }

    /**
     * Fetches the data for the combined pass screen and builds its list items.
     */
    suspend fun getData(basesPath: String): List<Any> {
        // All calls run on ioDispatcher; each async starts as soon as it is declared.
        return withContext(ioDispatcher) {
            val examCategoriesCount = async { examRepo.getExamCategoriesCount() }
            val targetStatesAsync = async { examRepo.getTargetStates() }
            val testCategories = async { examRepo.getTestCategories() }
            val talneVikDetails =
                async { talneVikService.getTalneVikAndTbPassDetails() }
            // Both recommendation calls are awaited at once, so they run one after the other; the
            // coupon calls below need their first pass ids.
            val recommendedGlobalPass = async {
                talneVikService.getRecommendedCouponPasses(
                    type = "GlobalPasses",
                    includeCoupon = false
                )
            }.await()
            val recommendedTalneVik = async {
                talneVikService.getRecommendedCouponPasses(
                    type = "talneVik",
                    includeCoupon = false
                )
            }.await()
            val recommendedTalneVikCoupons =
                async {
                    // With no recommended pass, the request is sent with an empty prodIds string.
                    draveToService.getStudentCoupons(
                        prodIds = recommendedTalneVik.data.tbPasses?.firstOrNull()?._id ?: "",
                    )
                }
            val recommendedGlobalPassCoupons =
                async {
                    draveToService.getStudentCoupons(
                        prodIds = recommendedGlobalPass.data.tbPasses?.firstOrNull()?._id ?: "",
                    )
                }
            val passDetails =
                async {
                    talneVikService.getPassScreenData(
                        includeFields(),
                        "passScreen"
                    )
                }
            // safeAsync gives a nullable result, so the banner is awaited with ?. and may reach
            // the build as null.
            val saleBanner =
                safeAsync {
                    val sid = AppPrefs.getUserId()
                    talneVikService.getAppBanner(
                        url = "https://banners.example/app/banners/",
                        sid = sid,
                        page = "singlePassPage"
                    )
                }

            // Every deferred is awaited here; an exception from any plain async call propagates
            // out of withContext and cancels the remaining calls.
            return@withContext buildCombinedItems(
                examCount = examCategoriesCount.await(),
                targetStates = targetStatesAsync.await(),
                testCategoriesResult = testCategories.await(),
                talneVikDetails = talneVikDetails.await(),
                recommendedGlobalPass = recommendedGlobalPass,
                recommendedTalneVik = recommendedTalneVik,
                talneVikCoupons = recommendedTalneVikCoupons.await(),
                globalCoupons = recommendedGlobalPassCoupons.await(),
                passDetails = passDetails.await(),
                saleBanner = saleBanner?.await(),
                basesPath = basesPath
            )
        }
    }

    /**
     * The lists read here are those filled by the latest buildCombinedItems call.
     */
    fun getCouponSource(couponCode: String): String {
        // Pass Pro codes are checked first, so a code that is in both lists reports "talneVik". An
        // unknown code gives "".
        if (appliedTalneVikCodes.contains(couponCode)) {
            return "talneVik"
        }
        if(globalPassCodes.contains(couponCode)){
            return "GlobalPass"
        }
        return ""
    }
    
    /**
     * Marks the global pass plan selected and the other unselected, mutating the items in place
     * and returning the same cached list, or null before a build.
     */
    fun selectBasicPlans(): List<Any>? {
        combinedItems?.forEach {item->
            if (item is RecommendedTalneVikSubscription) {
                item.isSelected = false
            }
            else if (item is RecommendedPassSubscription) {
                item.isSelected = true
            }
        }
        return combinedItems
    }
    
    /**
     * Inverse of selectBasicPlans: the other subscription becomes selected and the global pass
     * plan unselected, on the same cached items.
     */
    fun selectProPlans(): List<Any>? {
        combinedItems?.forEach {item->
            if (item is RecommendedTalneVikSubscription) {
                item.isSelected = true
            }
            else if (item is RecommendedPassSubscription) {
                item.isSelected = false
            }
        }
        return combinedItems
    }

    /**
     * Passed as the first argument of getPassScreenData in getData; combinedFaqs is the field
     * buildCombinedItems reads from that response.
     */
    private fun includeFields(): String {
        // Fields requested along with the pass screen data
        return "{\"combinedFaqs\":1,\"examCountInfoInt\":1,\"mockTests\":1}"
    }
}
