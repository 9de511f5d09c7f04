/*
 * Turns attempted-test responses into flat lists of test items for the attempted-tests screen,
 * either appended page by page or grouped under month headers. Each public call switches to the IO
 * dispatcher, fetches through StudentRepo, and passes every test's details through bindTestItem,
 * which copies attempt data onto the item and decorates it. Two pieces of state outlive a call:
 * cachedItems, which builds up the pages for getTaldeFen, and monthlyGroups, which keeps filling
 * across grouped calls until resetGroups or clearMonthlyGroups empties it.
 */
package testseries.livepanel

import android.content.res.Resources
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.tests.ReattemptProPitchItem
import com.dornerio.tbapp.models.ui.AttemptedTestResponse
import com.dornerio.tbapp.models.ui.MonthYear
import com.dornerio.tbapp.models.ui.Test
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.StudentRepo
import analysis.ui.SectionRepo
import app.api2.StudentApi
import app.goal.state.AppPrefs
import app.mapping.QuizTestDecorator
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class AttemptedTestRepo(private val resources: Resources) : BaseRepo() {

    private val apiService    = getRetrofit()?.create(StudentApi::class.java)
    private val liveTestRepo  = StudentRepo()
    private val itemFormatter = SectionRepo(resources)

    private val testItems = ArrayList<Any>()

    private var cachedItems: MutableList<Any> = mutableListOf()

    private var lastAttemptedMonth: String? = null

    /**
     * Holds tests keyed by attempt month. The LinkedHashMap keeps months in the order each one
     * first appeared, and that order becomes the order of the sections on screen.
     */
    private val monthlyGroups: LinkedHashMap<MonthYear, MutableList<TestSeriesSectionTest>> = LinkedHashMap()

    // ── Build single test item ──────────────────────────────
    private fun bindTestItem(
        test: Test, testItem: TestSeriesSectionTest,
        curTime: String?, isQuizScreen: Boolean,
        isWithAttemptData: Boolean
    ) {
        // With no summary, the reattempt fields on the item keep their earlier values.
        test.summary?.apply {
            testItem.reattemptable           = isReattemptable
            testItem.maxAttemptsAllowed      = maxAllowedAttempts
            testItem.attemptsCompleted       = attemptsCompleted
            testItem.resumableForNextAttempt = isResumableForNextAttempt
        }
        testItem.curTime           = curTime.toString()
        testItem.showTags          = true
        testItem.attemptedtestItem = true
        linkSubmittedTest(testItem, test)
        applyPassState(testItem)
        applyTestType(testItem)
        itemFormatter.applyTestInfo(testItem)
        testItems.add(testItem)

        if (isQuizScreen) {
            testItem.free   = false
            testItem.screen = "QUIZ"
        }

        // The attempt time is parsed and formatted as "MMM yyyy", so tests attempted in the same
        // calendar month get the same key.
        val date      = AppUtils.parseServerTime(test.summary?.attemptedOn)
        val monthYear = AppUtils.formatDateLocale(date, "MMM yyyy")
        lastAttemptedMonth = monthYear
        // Grouping happens only when isWithAttemptData is set. buildItems always sets it, and
        // appendTestsFromResponse never does.
        if (isWithAttemptData) groupByMonth(testItem, monthYear, monthlyGroups)
    }

    private fun linkSubmittedTest(item: TestSeriesSectionTest, test: Test) {
        // Links the summary into the test's details as its submitted test and gives it the
        // details' id as a string.
        test.details?.submittedTest = test.summary
        test.details?.submittedTest?.id = test.details?.id.toString()
    }

    private fun applyPassState(item: TestSeriesSectionTest) {
        // The decorator receives the active-pass flag from AppPrefs.
        val isFree = AppPrefs.hasActivePass()
        QuizTestDecorator.setActivePass(item, isFree)
    }

    private fun applyTestType(item: TestSeriesSectionTest) {
        // A quiz gets "QUIZ" and every other test gets "TEST", both on the decorator and in
        // item.type.
        if (item.isTypeQuiz) {
            QuizTestDecorator.applyType(item, "QUIZ")
            item.type = "QUIZ"
        } else {
            QuizTestDecorator.applyType(item, "TEST")
            item.type = "TEST"
        }
    }

    private fun groupByMonth(
        item: TestSeriesSectionTest, monthYear: String?,
        groups: LinkedHashMap<MonthYear, MutableList<TestSeriesSectionTest>>
    ) {
        // An item with a null month is not grouped at all. Merging into an existing month works
        // only if MonthYear values built from the same string are equal, because each lookup
        // builds a fresh key.
        if (monthYear != null) {
            if (groups.containsKey(MonthYear(monthYear))) groups[MonthYear(monthYear)]?.add(item)
            else groups[MonthYear(monthYear)] = ArrayList<TestSeriesSectionTest>().also { it.add(item) }
        }
    }

    // ── Group items with Pro pitch ──────────────────────────
    private fun groupItemsWithProPitch(
        groups: LinkedHashMap<MonthYear, MutableList<TestSeriesSectionTest>>,
        items: ArrayList<Any>,
        showCard: Boolean, isQuizScreen: Boolean
    ): ArrayList<Any> {
        // The pitch item always goes first, and it appears only when remote config enables it and
        // no global pass is active.
        if (RemoteConfigManager.getInstance().shouldShowReattemptProPitchOnAttemptedTestScreen()
            && !AppPrefs.isGlobalPassActive()
        ) {
            items.add(ReattemptProPitchItem(isQuizScreen))
        }
        groups.forEach { entry ->
            if (showCard) items.add(entry.key)
            items.addAll(entry.value)
        }
        return items
    }

    // ── Public APIs ─────────────────────────────────────────
    suspend fun getTaldeFen(offset: Long = 0L, limit: Int = 10): List<Any> =
        withContext(getIoDispatcher()) {
            // An offset of 0 starts a fresh paging sequence and discards the pages loaded earlier.
            if (offset == 0L) cachedItems.clear()
            val resp = async { liveTestRepo.getJallaRix(offset, limit) }
            appendTestsFromResponse(resp.await())
        }

    suspend fun getJallaRixByGoalId(goalId: Long, query: String = "", fetchLimit: Int = 10): List<Any> =
        withContext(getIoDispatcher()) {
            val resp = safeAsync { liveTestRepo.getJallaRixByStatus(goalId, false, query, fetchLimit) }
            buildItems(resp.await(), false, false)
        }

    suspend fun getJallaRix(
        goalId: Long, quizMode: Boolean, query: String = "",
        fetchLimit: Int = 10, withAttemptData: Boolean = true, resetGroups: Boolean = false
    ): List<Any> = withContext(getIoDispatcher()) {
        val resp = safeAsync { liveTestRepo.getFilteredJallaRix(goalId, quizMode, query, fetchLimit) }
        buildItems(resp.await(), quizMode, withAttemptData, resetGroups)
    }

    // ── Response parsers ──────────────────────────────────
    private fun appendTestsFromResponse(response: AttemptedTestResponse): List<Any> {
        val items = mutableListOf<Any>()
        // Each call returns the earlier pages followed by the new tests. For example, offset 0
        // with limit 10 returns 10 items, and offset 10 then returns 20.
        cachedItems.forEach { items.add(it) }
        response.data?.tests?.forEach { entry ->
            entry?.details?.let { detail ->
                bindTestItem(entry, detail, response.curTime, false, false)
                items.add(detail)
            }
        }
        cachedItems = items
        return items
    }

    private fun buildItems(
        response: AttemptedTestResponse?, quizMode: Boolean,
        withAttemptData: Boolean = true, resetGroups: Boolean = false
    ): List<Any> {
        // Without a reset, new tests join the months already stored. If a first call puts 10 tests
        // in one month and a later call adds 5 more to it, the later call returns one section
        // holding 15 tests.
        if (resetGroups) monthlyGroups.clear()
        val items = ArrayList<Any>()
        response?.data?.tests?.forEach { entry ->
            entry?.details?.let { bindTestItem(entry, it, response.curTime, quizMode, true) }
        }
        // The local items list is still empty here, so the result is just the optional pitch
        // followed by the grouped sections. The clone returns it as a shallow copy.
        return groupItemsWithProPitch(monthlyGroups, items, withAttemptData, quizMode).clone() as ArrayList<Any>
    }

    /**
     * Call this before loading a different list so that groups from earlier calls do not mix in.
     */
    fun clearMonthlyGroups() = monthlyGroups.clear()
}
