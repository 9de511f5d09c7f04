/*
 * Loads live tests or quizzes for a panel and turns them into one flat list of cards: banner,
 * title, category row, tests/quizzes switch, then tests or an empty-state tracker. Requests run as
 * coroutines on the IO dispatcher. The chosen type, category id, purchase info and last card list
 * are kept in fields. getLiveTestData must therefore run first, and the scroll, category, type and
 * exam-filter calls build on the list it stored. Each builder decorates tests through
 * preProcessTest and QuizTestDecorator, then replaces sgCardList with its result.
 */
package app.livetest

import analysis.ui.SectionRepo
import android.content.res.Resources
import android.text.TextUtils
import app.goal.state.AppPrefs
import app.mapping.QuizTestDecorator
import com.dornerio.tbapp.mivivo.livePanel.fragments.onGoingLiveTests.AllTestQuiz
import com.dornerio.tbapp.mivivo.livePanel.fragments.onGoingLiveTests.Category
import com.dornerio.tbapp.mivivo.livePanel.fragments.onGoingLiveTests.FilterCategory
import com.dornerio.tbapp.mivivo.livePanel.fragments.onGoingLiveTests.FilterDataResponse
import com.dornerio.tbapp.mivivo.livePanel.fragments.onGoingLiveTests.LivePanelResponse
import com.dornerio.tbapp.models.livePanel.model.HorizontalRv
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.AppBannerRepository
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Holds per-screen state, so one instance should serve one panel; the Resources are only passed on
 * to SectionRepo when section info is built.
 */
class LiveTestRepo(private val res: Resources) : BaseRepo() {

    private val liveTestService: LiveTestService = getRetrofit().create(LiveTestService::class.java)
    private val bannerRepo = AppBannerRepository()

    /**
     * Current listing type sent to the service; getLiveTestData sets it to "quizzes" in quiz mode,
     * category changes reset it to "tests" outside quiz mode, and getSelectedTypeTests overwrites
     * it with any caller value.
     */
    private var sgType = "tests"
    /**
     * Selected category id shared by every later request; getSelectedFilter fills it on first load
     * and getSelectedCategoryTestsAndQuizzes replaces it.
     */
    private var sgCategoryId = ""
    /**
     * Purchase info from the last type switch; sent again on refresh and on scroll, and cleared
     * whenever the category changes.
     */
    private var sgPurchaseInfo = ""
    /**
     * Last list handed to the UI; each builder reads it to keep header cards and then replaces it,
     * so calls must not overlap.
     */
    private var sgCardList = mutableListOf<Any>()
    /**
     * Every filter item from the last non-refresh load, selected or not; the same list instance is
     * returned by getFilterCategories.
     */
    private val categoryItems = mutableListOf<Any>()
    private var quizMode = false

    /**
     * Field projection for the filter request in quiz mode; it differs from the test query only by
     * leaving out testCount.
     */
    private fun getFilterQuery(): String {
        return  """{"filter":{"type":1,"items":{"_id":1,"name":1,"count":1,"icon":1, "isSelected":1, "quizCount":1, "isFilter":1}}}"""
    }

    private fun getTestFilterQuery(): String {
        return  """{"filter":{"type":1,"items":{"_id":1,"name":1,"count":1,"icon":1, "isSelected":1, "testCount":1, "quizCount":1, "isFilter":1}}}"""
    }

    private fun getSGMyTestQuery(): String {
        return ""
    }


    suspend fun getLiveTestData(
        isRefresh: Boolean,
        limit: Long,
        mQuizMode: Boolean
    ): List<Any> {
        // Stored so getSelectedCategoryTestsAndQuizzes knows later whether to reset the type to
        // tests.
        quizMode = mQuizMode
        var data: List<Any>
        withContext(getIoDispatcher()) {

            // The banner request starts at once and runs alongside the filter request; a missing
            // student id is sent as an empty string.
            val saleBannerRes = safeAsync {
                val userId = AppPrefs.buildStudentFromPrefs()._id
                bannerRepo.getTestBannerData(userId ?: "")
            }

            val selectedCategory = async {
                liveTestService.getFilterData(if ( mQuizMode) getFilterQuery() else getTestFilterQuery())
            }

            // The tests request needs the category id, so the filter response must arrive before
            // it is started.
            val selectedSgRequestCategories = selectedCategory.await()
            // This local shadows the sgCategoryId field; getSelectedFilter also writes the field
            // when it picks a default.
            val sgCategoryId = getSelectedFilter(selectedSgRequestCategories, isRefresh)

            if (mQuizMode) {
                sgType = "quizzes"
            }
            val allTestQuiz = async {
                // Purchase info is reused only on refresh, so a fresh load always starts without
                // the previous type switch.
                liveTestService.getLiveTests(sgType, sgCategoryId, getSGMyTestQuery(), 0, limit, if(isRefresh) sgPurchaseInfo else "")
            }

            // Quiz mode skips this one-item probe, so generateList receives null and adds no
            // tests/quizzes switch.
            val filteredTalneVikTestsAndQuizzes = if (!mQuizMode)
                async {
                    liveTestService.getLiveTests(sgType, sgCategoryId, getSGMyTestQuery(), 0, 1, "talneVik")
                } else null

            val bannerResponse = saleBannerRes.await()
            val sGTestsAndQuizzes = allTestQuiz.await()
            val sgTalneVikSgTestsAndQuizzes = filteredTalneVikTestsAndQuizzes?.await()

            data = generateList(
                bannerResponse,
                selectedSgRequestCategories,
                sGTestsAndQuizzes,
                sgTalneVikSgTestsAndQuizzes,
                isRefresh,
                mQuizMode
            )
        }
        return data
    }

    /**
     * Picks the category to load. On refresh the stored id wins unchanged. Otherwise, when none is
     * stored, the first item marked isSelected in the first filter group is stored and returned.
     * If none is selected, the stored value is returned as is.
     */
    private fun getSelectedFilter(selectedSgRequestCategories: FilterDataResponse, isRefresh: Boolean): String {
        if (isRefresh) {
            return this.sgCategoryId
        }
        if (TextUtils.isEmpty(this.sgCategoryId)) {
            // Assumes the first filter group is a FilterCategory; a different type throws a
            // ClassCastException.
            val filtersCategories = selectedSgRequestCategories.filterCategoryData.filter[0] as FilterCategory
            for (category in filtersCategories.items) {
                if (category.isSelected) {
                    this.sgCategoryId = category._id
                    return category._id
                }
            }
        }
        return this.sgCategoryId
    }

    /**
     * Builds the full card list; on refresh only the tests are refetched and the category row and
     * switch are copied from the previous list.
     */
    fun generateList(data: AppBannerData?, selectedSGTargets: FilterDataResponse, filteredTestsAndQuizzes: LivePanelResponse, filteredTalneVikTestsAndQuizzes: LivePanelResponse?, isRefresh: Boolean, quizMode: Boolean): List<Any> {
        val cardList = mutableListOf<Any>()

        if (data != null) {
            // The banner is shown only when it has entries and the user is not a sample user, and
            // it is always the first card.
            if (data.data.isNotEmpty() && !AppPrefs.isSampleUser()) {
                cardList.add(0, data)
            }
        }

        if (!quizMode)
            cardList.add(TestSeriesExploreSectionTitle(R.string.all_live_tests_quizzes))
        else
            cardList.add(TestSeriesExploreSectionTitle(R.string.all_live_quizzes))


        if (isRefresh) {
            // Reuse the category row, and the item right after it when it is the tests/quizzes switch
            val horizontalRvIndex = sgCardList.indexOfFirst {
                (it is HorizontalRv)
            }

            if (horizontalRvIndex >= 0) {
                cardList.add(sgCardList[horizontalRvIndex])
                // Reads the card after the category row, so the row must not be the last card in
                // sgCardList.
                if (sgCardList[horizontalRvIndex + 1] is AllTestQuiz)
                    cardList.add(sgCardList[horizontalRvIndex + 1])
            }

        } else {

            // Refilled from scratch so getFilterCategories and applyExamFilter see only the latest
            // filter items.
            categoryItems.clear()

            val filtersCategories =
                selectedSGTargets.filterCategoryData.filter[0] as FilterCategory
            val selectedFilters = mutableListOf<Any>()

            (filtersCategories.items as MutableList<Any>).forEach { filter ->
                categoryItems.add(filter)
                if (filter is Category) {
                    if (filter.isSelected) {
                        selectedFilters.add(filter)
                    }
                }
            }

            // Marks exactly one selected category as checked: the first one when no id is stored,
            // otherwise the one whose id equals the stored id; if no id matches, none is checked.
            if (selectedFilters.isNotEmpty()) {
                for (selectedFilter in selectedFilters) {
                    if (selectedFilter is Category) {
                        if (TextUtils.isEmpty(sgCategoryId)) {
                            selectedFilter.isChecked = true
                            break
                        } else if (sgCategoryId == selectedFilter._id) {
                            selectedFilter.isChecked = true
                            break
                        }
                    }
                }
            }

            // Trailing item placed after the selected categories
            selectedFilters.add(Any())

            cardList.add(HorizontalRv(selectedFilters))

            val purchaseInfo = filteredTestsAndQuizzes.liveTestsData.liveTests
            // The switch gets an empty type and is told whether the one-item probe found any live
            // test.
            if (filteredTalneVikTestsAndQuizzes != null) {
                cardList.add(AllTestQuiz("", hasLiveTests(filteredTalneVikTestsAndQuizzes)))
            }
        }

        val tests = filteredTestsAndQuizzes.liveTestsData.liveTests

        // Tests that are neither test-attempted, attempted nor unexpired are added without any
        // decoration.
        tests?.forEach { test ->
            if (test.isTestAttempted) {
                // preProcessTest runs first so totalMark already includes section marks when
                // testInfo is built; with totalMark 20 the Float renders as "20.0Marks" after the
                // scored value.
                preProcessTest(test, filteredTestsAndQuizzes)
                QuizTestDecorator.applyAttemptedState(test)
                test.testInfo = "${test.submittedTest!!.markScored}/${test.totalMark}Marks"
            } else if (test.isAttempted || !test.isExpired) {
                // Time status is applied before preProcessTest here, the reverse of the attempted
                // branch.
                QuizTestDecorator.applyTimeStatus(test, filteredTestsAndQuizzes.curTime)
                test.submittedTest = null
                test.isTestAttempted = false
                preProcessTest(test, filteredTestsAndQuizzes)
            }
            cardList.add(test)
        }

        // An empty or null page gets a tracker card for the current type in place of tests.
        if (tests.isNullOrEmpty())
            cardList.add(TestSeriesTracker(sgType))


        sgCardList = cardList

        return cardList
    }

    private fun hasLiveTests(filteredTestsAndQuizzes: LivePanelResponse): Boolean {
        return !filteredTestsAndQuizzes.liveTestsData.liveTests.isNullOrEmpty()
    }

    /**
     * Decorates one test in place: type label and flags, server time, registration mark, live and
     * display flags, section totals and section info.
     */
    private fun preProcessTest(
        test: TestSeriesSectionTest,
        filteredTestsAndQuizzes: LivePanelResponse
    ) {
        test.type = if (test.isTypeQuiz) "QUIZ" else "TEST"
        QuizTestDecorator.applyTypeFlags(test,true)
        QuizTestDecorator.applyTypeLabel(test, test.type!!)
        test.curTime = filteredTestsAndQuizzes.curTime
        QuizTestDecorator.applyDefaults(test)
        if (test.isTestStarted.not()) {
            // A not-yet-started test whose id is in registeredTests gets the REGISTERED call to
            // action.
            filteredTestsAndQuizzes.liveTestsData.registeredTests?.forEach {
                if (it == test.id) {
                    test.cta = LiveStatusConstants.REGISTERED
                    test.registered = true
                }
            }
        }
        test.isLive = true
        test.showTags = true
        QuizTestDecorator.applyLiveFlags(test)
        QuizTestDecorator.applyStatusFlags(test)
        QuizTestDecorator.applyDisplayFlags(test)

        // Adds onto the existing counts, so running it twice on one test object doubles them.
        sumSections(test)
        if (test.sections != null) {
            val sectionRepo = SectionRepo(res)
            sectionRepo.buildUnsubmittedTestInfo(test)

        }
    }

    /**
     * Null sections and null fields are skipped. Example: sections with qCount 10 and 15 and maxM
     * 40 and 60 add 25 questions and 100.0 marks.
     */
    private fun sumSections(test: TestSeriesSectionTest) {
        test.sections?.forEach {
            it?.qCount?.let { count -> test.questionCount += count.toInt() }
            it?.maxM?.let { marks -> test.totalMark += marks.toFloat() }
        }
    }

    /**
     * Fetches the next page with the stored type, category and purchase info and appends it to the
     * current list.
     */
    suspend fun getLiveTestsOnScroll(limit: Long): List<Any> {
        var data: List<Any>

        withContext(getIoDispatcher()) {

            val allTestQuiz = async {
                // limit is passed in the position where the first load passes 0.
                liveTestService.getLiveTests(sgType, sgCategoryId, getSGMyTestQuery(), limit, purchaseInfo = sgPurchaseInfo)
            }

            val sGTestsAndQuizzes = allTestQuiz.await()
            data = appendTestToList(sGTestsAndQuizzes)
        }

        return data
    }

    /**
     * Copies the previous list and appends the new tests; here every test that is not
     * test-attempted gets time status, with no expiry check.
     */
    private fun appendTestToList(sGTestsAndQuizzes: LivePanelResponse): MutableList<Any> {

        val cardList = mutableListOf<Any>()
        val curCardList = sgCardList
        cardList.addAll(curCardList)

        val tests = sGTestsAndQuizzes.liveTestsData.liveTests
        tests?.forEach { test ->
            if (test.isTestAttempted) {
                preProcessTest(test, sGTestsAndQuizzes)
                QuizTestDecorator.applyAttemptedState(test)
                test.testInfo = "${test.submittedTest!!.markScored}/${test.totalMark}Marks"
            } else {
                QuizTestDecorator.applyTimeStatus(test, sGTestsAndQuizzes.curTime)
                test.submittedTest = null
                test.isTestAttempted = false
                preProcessTest(test, sGTestsAndQuizzes)
            }
            cardList.add(test)
        }
        sgCardList = cardList
        return cardList
    }


    /**
     * Receives category items, unchecks any whose id differs from the stored id, and rebuilds the
     * category row from those still marked isSelected.
     */
    suspend fun applyExamFilter(cardList: List<Any>): List<Any> {

        return withContext(getIoDispatcher()) {

            var isSelected = false
            val selectedFilters = mutableListOf<Any>()
            cardList.forEach { filter ->
                if (filter is Category) {
                    if (sgCategoryId != filter._id)
                        filter.isChecked = false
                    if (filter.isSelected) {
                        if (filter.isChecked)
                            isSelected = filter.isChecked
                        selectedFilters.add(filter)
                    }
                }
            }
            // Same trailing item generateList places after the selected categories.
            selectedFilters.add(Any())

            var data: List<Any> = mutableListOf()

            // No checked category left: check the first one and reload its tests
            if (!isSelected) {
                if (selectedFilters[0] is Category) {
                    val firstCategory = selectedFilters[0] as Category
                    firstCategory.isChecked = true
                    getSelectedCategoryTestsAndQuizzes(firstCategory._id)
                } else {
                    // Only the trailing item is present, so no category exists and the reload is
                    // done with an empty id.
                    getSelectedCategoryTestsAndQuizzes("")
                }
            }
            data =  getFilteredCategory(selectedFilters)
            data
        }
    }

    /**
     * Swaps each category row in sgCardList for one holding the new selection and keeps all other
     * cards in order.
     */
    private fun getFilteredCategory(selectedFilters: MutableList<Any>): List<Any> {
        val cardList = mutableListOf<Any>()
        for (card in sgCardList) {
            if (card is HorizontalRv) {
                cardList.add(HorizontalRv(selectedFilters))
                continue
            }
            cardList.add(card)
        }
        sgCardList = cardList
        return cardList
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in the repo's
     * state.
     */
    fun getFilterCategories(): MutableList<Any> {
        return categoryItems
    }

    /**
     * Switches category: purchase info is cleared, the id is stored, and the tests and the switch
     * probe are fetched in parallel.
     */
    suspend fun getSelectedCategoryTestsAndQuizzes(selectedSgCategoryId: String): List<Any> {
        if (!quizMode)
            sgType = "tests"

        var data: List<Any>
        this.sgPurchaseInfo = ""

        withContext(getIoDispatcher()) {

            this@LiveTestRepo.sgCategoryId = selectedSgCategoryId

            val allTestQuiz = async {
                liveTestService.getLiveTests(sgType, selectedSgCategoryId, getSGMyTestQuery())
            }
            val talneVikTestResponse = async {
                // The probe always uses type "tests", whatever sgType is, as the first load does
                // outside quiz mode.
                liveTestService.getLiveTests("tests", selectedSgCategoryId, getSGMyTestQuery(), 0,1, "talneVik")
            }
            // Runs while both requests are in flight and leaves exactly the items whose id equals
            // the new id checked.
            getFilterCategories().forEach { group ->
                if (group is Category) {
                    group.isChecked = group._id == this@LiveTestRepo.sgCategoryId
                }
            }

            val sGTestsAndQuizzes = allTestQuiz.await()

            val sgTalneVikSgTestsAndQuizzes = talneVikTestResponse.await()

            data = generateCategoryList(
                sGTestsAndQuizzes,
                sgTalneVikSgTestsAndQuizzes
            )
        }
        return data
    }

    /**
     * Switches listing type; type and purchase info are stored before the request so scroll and
     * refresh reuse them.
     */
    suspend fun getSelectedTypeTests(type: String, purchaseInfo: String): List<Any> {
        var data: List<Any>
        this.sgType = type
        this.sgPurchaseInfo = purchaseInfo

        withContext(getIoDispatcher()) {

            val typedLiveTests = async {
                liveTestService.getLiveTests(type, sgCategoryId, getSGMyTestQuery(), 0, purchaseInfo = purchaseInfo)
            }

            val sGTestsAndQuizzes = typedLiveTests.await()

            data = generateTypeList(
                sGTestsAndQuizzes
            )
        }
        return data
    }



    /**
     * Keeps cards up to and including the switch and updates its type and purchase info; older
     * tests after it are dropped.
     */
    private fun generateTypeList(filteredTestsAndQuizzes: LivePanelResponse): List<Any> {

        val cardList = mutableListOf<Any>()

        val curCardList = sgCardList

        for (card in curCardList) {
            cardList.add(card)
            if (card is AllTestQuiz) {
                card.type = sgType
                card.purchaseInfo = sgPurchaseInfo
                break
            }
        }

        val tests = filteredTestsAndQuizzes.liveTestsData.liveTests
        tests?.forEach { test ->
            if(test.isTestAttempted) {
                preProcessTest(test, filteredTestsAndQuizzes)
                QuizTestDecorator.applyAttemptedState(test)
                test.testInfo = "${test.submittedTest!!.markScored}/${test.totalMark}Marks"
            } else {
                QuizTestDecorator.applyTimeStatus(test, filteredTestsAndQuizzes.curTime)
                test.submittedTest = null
                test.isTestAttempted = false
                preProcessTest(test, filteredTestsAndQuizzes)
            }
            cardList.add(test)
        }


        if (tests.isNullOrEmpty())  cardList.add(TestSeriesTracker(sgType))

        sgCardList = cardList

        return cardList
    }

    /**
     * Keeps banner, title and category row, replaces the switch with a new one from the probe, and
     * then adds the new tests.
     */
    private fun generateCategoryList(
        filteredTestsAndQuizzes: LivePanelResponse,
        filteredTalneVikTestsAndQuizzes: LivePanelResponse
    ): List<Any> {

        val cardList = mutableListOf<Any>()

        // Keep the header cards and rebuild the switch; previous tests are dropped
        for (card in sgCardList) {
            if (card is AllTestQuiz) {
                // The new switch starts with no purchase info, matching the cleared
                // sgPurchaseInfo.
                sgPurchaseInfo = ""
                cardList.add(AllTestQuiz("", hasLiveTests(filteredTalneVikTestsAndQuizzes)))
                break
            }
            // Tests and trackers before the switch are skipped so old results never mix with the
            // new category's tests.
            if (card !is TestSeriesSectionTest && card !is TestSeriesTracker) {
                cardList.add(card)
            }
        }


        val tests = filteredTestsAndQuizzes.liveTestsData.liveTests
        tests?.forEach {test ->
            if(test.isTestAttempted) {
                preProcessTest(test, filteredTestsAndQuizzes)
                QuizTestDecorator.applyAttemptedState(test)
                test.testInfo = "${test.submittedTest!!.markScored}/${test.totalMark}Marks"
            } else if (test.isAttempted || !test.isExpired) {
                QuizTestDecorator.applyTimeStatus(test, filteredTestsAndQuizzes.curTime)
                test.submittedTest = null
                test.isTestAttempted = false
                preProcessTest(test, filteredTestsAndQuizzes)
            }
            cardList.add(test)
        }

        if (tests.isNullOrEmpty())
            cardList.add(TestSeriesTracker(sgType))

        sgCardList = cardList

        return cardList
    }

}
