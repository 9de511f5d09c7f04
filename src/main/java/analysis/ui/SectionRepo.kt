/*
 * Assembles the mixed item lists for a test-series section page and sets submission, expiry and
 * summary-text state on every test in them. A page request goes through loadSectionPage0Items,
 * which picks one of two paths. The not-attempted path loads free tests plus subsection tests. The
 * attempted path loads the suggested test, previously submitted tests and subsection tests. Each
 * path runs its fetches concurrently with async on ioDispatcher. The tests gathered are joined
 * into one comma-separated id string, a single submitted-tests request is made for it, and each
 * test then goes through prepareTest, which ends in applyTestInfo. Lists are ArrayList<Any> mixing
 * SectionTitle headers, Section rows, tests, WelnoLor items and an optional ProPitchTestDataItem,
 * so every pass over them branches on the element type.
 */
package analysis.ui

import android.content.res.Resources
import app.goal.state.AppPrefs
import app.goal.state.SavedTestStore
import app.mapping.QuizTestDecorator
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.TestSeriesSectionTestsResponse
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.welnoLorResponse.WelnoLor
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.welnoLorResponse.WelnoLorResponse
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.testSumissionResponse.SubmittedTestsResponse
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.bundles.SectionBundle
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.ProPitchTestDataItem
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.SectionPageResponse
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse.PreviouslySubmittedTestsResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.payment.BasePaymentRepository
import com.dornerio.tbapp.repo.repositories.TestSeriesRepo
import com.dornerio.tbapp.resource_module.R
import io.reactivex.Single
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import com.dornerio.tbapp.mivivo_module.SectionTitle
import java.math.RoundingMode
import java.text.DecimalFormat

class SectionRepo(
    private val resources: Resources
) : BaseRepo() {

    /**
     * Created on first access, which only fetchSubmittedTestsResponse triggers, by calling
     * retrofit.create for the interface.
     */
    private val testAPIInterface: TakeTestAPIInterface by lazy { retrofit.create(TakeTestAPIInterface::class.java) }

    private val testSeriesRepository: TestSeriesRepo = TestSeriesRepo()
    private val paymentRepository: BasePaymentRepository = BasePaymentRepository(resources)
    private val blankFirst = ""
    private val blankSecond = ""

    /**
     * Picks the text builder by whether a submission is attached. prepareTest calls this last,
     * after attachSubmittedTest, so the choice reflects the latest submitted-tests response.
     */
    fun applyTestInfo(test: TestSeriesSectionTest) {
        if (test.submittedTest != null) buildSubmittedTestInfo(test) else buildUnsubmittedTestInfo(test)
    }

    /**
     * Sets testInfo, testInfoString and varMap for a test that has a submission. Marks keep up to
     * three decimals rounded toward positive infinity, so 12.3401 becomes "12.341" and 7.0 becomes
     * "7". A live test gets "scored / total" with only var1 mapped. Any other test takes its text
     * from buildAttemptedInfo, which fills the same map.
     */
    fun buildSubmittedTestInfo(test: TestSeriesSectionTest) {
        val arr = HashMap<String, Int>();
        val marksScored = if (test.submittedTest != null) test.submittedTest!!.markScored.toDouble() else 0.0
        val df = DecimalFormat("#.###")
        df.roundingMode = RoundingMode.CEILING
        val scored = df.format(marksScored)
        if (test.isLive) {
            val totalMarks = test.totalMark
            arr["var1"] = R.string.marks
            test.testInfoString = R.string.testInfo_live_attempted
            val t = "$scored / $totalMarks"
            test.testInfo = t
        } else test.testInfo = buildAttemptedInfo(test, arr)
        // varMap is replaced on every call, so keys from an earlier build do not survive.
        test.varMap = arr
    }

    /**
     * Builds the marks-and-rank line for a non-live submitted test. It returns null and leaves arr
     * empty when no submission is attached. The literal tokens var1 and var2 in the text match the
     * keys put in arr, which point at R.string.marks and R.string.rank. Example: 45.5 scored of
     * 100, rank 12 among 850 students gives "45.5/100 var1 . 12/850 var2".
     */
    private fun buildAttemptedInfo(test: TestSeriesSectionTest, arr: HashMap<String, Int>): String? {
        var testInfo: String? = null
        val submittedTest = test.submittedTest
        val marksScored = if (test.submittedTest != null) test.submittedTest!!.markScored.toDouble() else 0.0
        val df = DecimalFormat("#.###")
        df.roundingMode = RoundingMode.CEILING
        val scored = df.format(marksScored)
        if (submittedTest != null) {
            arr["var1"] = R.string.marks
            arr["var2"] = R.string.rank
            val fullLiveString = ""

            val rankTotal: String
            // From 1000 students up, the count is divided by 1000.0f and passed to String.format
            // with fullLiveString as the pattern, so 2500 passes 2.5. Below 1000 the count is used
            // as is.
            rankTotal = if (submittedTest.totalStudents >= 1000) {
                 val shortstring = java.lang.String.format(
                     fullLiveString,
                     submittedTest.totalStudents / 1000.0f
                )
                 shortstring + ""
            } else submittedTest.totalStudents.toString()
            test.testInfoString = R.string.testInfo_attempted
            val marksTotal = test.totalMark
            val rank = submittedTest.rank
            testInfo = "$scored/$marksTotal var1 . $rank/$rankTotal var2"
        }
        return testInfo
    }

    /**
     * Sets the summary text for a test with no submission. Live tests that are available, and all
     * non-live tests, get the same question, minutes and marks line. For example, 100 questions,
     * 60 minutes and 200 marks give "100 var1 60 var2 200 var3", with var1 to var3 mapped to
     * string resources. A live test that is not yet available shows its availability window
     * instead and leaves varMap empty.
     */
    fun buildUnsubmittedTestInfo(test: TestSeriesSectionTest) {
        val arr = HashMap<String, Int>();
        val testInfo: String? = if(test.isLive){
            if(test.isAvailable){
                val questionCount = test.questionCount
                val duration = test.duration
                val totalMarks = test.totalMark
                arr["var1"] = R.string.question_qs
                arr["var2"] = R.string.mins_dot
                arr["var3"] = R.string.marks
                test.testInfoString = R.string.testInfo_unattempted
                "$questionCount var1 $duration var2 $totalMarks var3"

            }else{
                // Both bounds use the same locale pattern. The text is start and end joined by two
                // spaces, and it is null when the start time cannot be formatted.
                val startDateFormatted = AppUtils.formatDateLocale(
                    AppUtils.parseServerTime(test.availFrom), "MMM dd, yyyy hh:mm a"
                )
                val endDateFormatted = AppUtils.formatDateLocale(
                    AppUtils.parseServerTime(test.availTill), "MMM dd, yyyy hh:mm a"
                )
                test.testInfoString = R.string.testInfo_live_unavailable_unattempted
                if(startDateFormatted != null ) "$startDateFormatted  $endDateFormatted" else null
            }
        }else{
            val questionCount = test.questionCount
            val duration = test.duration
            val totalMarks = test.totalMark
            arr["var1"] = R.string.question_qs
            arr["var2"] = R.string.mins_dot
            arr["var3"] = R.string.marks
            test.testInfoString = R.string.testInfo_unattempted
            "$questionCount var1 $duration var2 $totalMarks var3"

        }
        // Both fields are written on every path, so values from an earlier submitted-state build
        // are replaced.
        test.varMap = arr
        test.testInfo = testInfo
    }

    /* Multiple test UI rows */

    private suspend fun loadSubsectionItems(isAttempted: Boolean, examId: String, section: Section, subsection: Subsection, page: Int,
        count: Int, appLang: String): ArrayList<Any>? {

        // Fetches one page of subsection tests. It returns null when the page's test list is null
        // or empty; callers skip a null list or turn it into an empty one. Otherwise the Section
        // itself goes first as a row, but only when it has subsections, followed by the tests in
        // response order.
        val response = fetchSubsectionTests(isAttempted, examId, section.id, subsection.id, page, count, appLang)
        val subsectionTests = response.testSeriesSectionTests.tests
        return subsectionTests?.takeIf { it.isNotEmpty() }?.let { tests ->
            val list = ArrayList<Any>()
            if (section.subsections.size > 0) list.add(section)
            list.addAll(tests)
            list
        }
    }

    /**
     * Runs the suggested, previously submitted and subsection fetches concurrently inside one
     * withContext scope, so a failure in any of them cancels the others and propagates. The order
     * of the awaits does not change the result. loadThreeListMergedItems fixes the final order as
     * suggested rows, then previously submitted rows, then subsection rows.
     */
    private suspend fun loadAttemptedItems(isAttempted: Boolean, examId: String, section: Section, subsection: Subsection, page: Int,
        count: Int, appLang: String): ArrayList<Any> = withContext(ioDispatcher) {

        val listDeferred = async { loadSuggestedTestItems(examId, section, appLang) }
        val pySubmittedDeferred = async { loadPreviouslySubmittedItems(examId, section, appLang) }
        val subsectionDeferred = async { loadSubsectionItems(isAttempted, examId, section, subsection, page, count, appLang) }

        val listOne = listDeferred.await()
        val listTwo = subsectionDeferred.await()
        val listThree = pySubmittedDeferred.await()

        val newList = loadThreeListMergedItems(listOne, listTwo, listThree, examId, appLang)
        newList
    }


    /**
     * Returns a free_tests header followed by the free tests, or null when there are none, so the
     * header never appears alone.
     */
    private suspend fun loadSectionFreeItems(examId: String, section: Section, subsection: Subsection, page: Int, count: Int,
                               appLang: String): ArrayList<Any>? {
        val freeTestsResponse = testSeriesRepository.getSectionFreeTests(examId, section, subsection, page, count, appLang)
        val sectionCurTime = freeTestsResponse.curTime
        val freeTests = freeTestsResponse.testSeriesSectionTests.tests
        freeTests?.takeIf { it.isNotEmpty() }?.let { tests ->
            val list = ArrayList<Any>()
            list.add(SectionTitle(R.string.free_tests))
            list.addAll(tests)
            return list
        }
        return null
    }


    /**
     * Turns each previously submitted entry into a test row. The entry's summary becomes the
     * test's submittedTest, the summary receives the test's id, and the saved flag is set from
     * SavedTestStore. Unlike the subsection and free loaders, this returns an empty list rather
     * than null when nothing was submitted.
     */
    private suspend fun loadPreviouslySubmittedItems(examId: String?, section: Section, appLang: String?): ArrayList<Any> {
        val list = ArrayList<Any>()
        val pySubmittedResponse = fetchPreviouslySubmitted(examId, section.id, appLang)

        pySubmittedResponse.previouslySubmittedTests.submittedTests?.takeIf { it.isNotEmpty() }?.let { tests ->
            list.add(SectionTitle(R.string.previously_attempted))
            tests.forEach { item ->
                val t = item.testSeriesSectionTest.apply { submittedTest = item.summary }
                t.submittedTest?.id = item.testSeriesSectionTest.id
                if (SavedTestStore.isSaved(t.id)) t.isSaved = true
                list.add(t)
            }
        }
        return list
    }

    /**
     * Builds the first page of items, choosing the path by sectionBundle.attemptedState. The
     * not-attempted path requests free tests from index 0 with a count of 20, and passes pageSize
     * and suggestedCount as the subsection page and count. The attempted path passes pageSize and
     * suggestedCount as its page and count.
     */
    private suspend fun loadSectionPage0Items(
        sectionBundle: SectionBundle,
        section: Section, subsection: Subsection,
        page: Int,
        pageSize: Int,
        suggestedCount: Int
    ): ArrayList<Any> {
        val tId = sectionBundle.testSeriesId
        val isAtempt = sectionBundle.attemptedState
        val branchId = sectionBundle.selectedBranchId

        val data = if (!isAtempt){
            loadNotAttemptedItems(isAtempt, tId, section, subsection,0 , 20, pageSize, suggestedCount, "all", branchId )

        }else{
            loadAttemptedItems(isAtempt, tId, section, subsection, pageSize, suggestedCount, branchId)
        }

        // Pro sections get a pitch row at index 0 unless a global pass is active; a null isPro
        // counts as not pro. Users who already hold a valid pass see the upgrade text instead of
        // get_pro.
        if (!AppPrefs.isGlobalPassActive() && section.isPro == true) {
            val item = ProPitchTestDataItem(
                    ctaText = if (AppPrefs.hasValidPass()) resources.getString(R.string.upgrade)
                    else resources.getString(R.string.get_pro),
                   headerText = "Get unlimited PYP, Reattempt and more!"
            )
            data.add(0, item)
        }
        return data
    }

/**
 * Fetches free tests and subsection tests concurrently, then merges them with free rows first.
 * Either list may be null and is then skipped.
 */
private suspend fun loadNotAttemptedItems(isAttempt: Boolean, tId: String, section: Section, subsection: Subsection, page: Int,
                                  count: Int, subsectionPage: Int, eachCount: Int, criteria: String, appLang: String): ArrayList<Any> = withContext(ioDispatcher) {

    val listOneDeferred = async { loadSectionFreeItems(tId, section, subsection, page, count, appLang) }
    val subSectionListDeferred = async { loadSubsectionItems(isAttempt, tId, section, subsection, subsectionPage, eachCount, appLang) }

    val freeItems = listOneDeferred.await()
    val subsectionItems = subSectionListDeferred.await()

    val newList = loadTwoListMergedItems(freeItems, subsectionItems, tId, appLang)
    newList
}

    /**
     * Returns the raw response; no test in it is prepared yet.
     */
    suspend fun fetchSubsectionTests(isAttempted: Boolean, examId: String, sectionId: String,
                                     subSectionId: String, page: Int, count: Int, appLang: String)
            : TestSeriesSectionTestsResponse {
        return testSeriesRepository.getSubsectionTests(isAttempted, examId, sectionId, subSectionId, page, count, appLang)
    }

    private suspend fun fetchPreviouslySubmitted(examId: String?, sectionId: String?, appLang: String?): PreviouslySubmittedTestsResponse {
        return testSeriesRepository.getPreviouslySubmittedTests(examId, sectionId, appLang)
    }

    /**
     * Checks only AppPrefs.hasValidPass(). The global pass is checked separately in
     * loadSectionPage0Items.
     */
    fun isPaidUser(): Boolean {
        return AppPrefs.hasValidPass()
    }

    /**
     * Prepares every test row in place, including a test wrapped in WelnoLor. Headers, Section
     * rows, pitch rows and WelnoLor items without a test are left untouched.
     */
    private fun applyPrepareToItems(list: ArrayList<Any>, submittedTestsResponse: SubmittedTestsResponse, curTime: String) {
        list.forEach {
            when (it) {
                is TestSeriesSectionTest -> prepareTest(it, submittedTestsResponse, curTime)
                is WelnoLor-> { it.testSeriesSectionTest?.let { test -> prepareTest(test, submittedTestsResponse, curTime) } }
            }
        }
    }

    /**
     * Collects the test ids of both lists, makes one submitted-tests request for them and prepares
     * the rows in place. The request is awaited right after it starts, so nothing overlaps it.
     */
    private suspend fun loadTwoListMergedItems(listOne: ArrayList<Any>?, listTwo: ArrayList<Any>?, examId: String, appLang: String
    ) = withContext(ioDispatcher) {

        val testIdsOfTwoLists = getTestIdsString(listOne, listTwo)
        val submittedTestsDeferred = async {loadSubmittedTestsResponse(examId, testIdsOfTwoLists, appLang) }
        val submittedTestResponse = submittedTestsDeferred.await()
        val newList = combineSubmittedItems(listOne, listTwo, submittedTestResponse)

        newList
    }

    /**
     * Does the same as loadTwoListMergedItems for the attempted path. Here the id string also
     * includes the test wrapped in each WelnoLor of listOne.
     */
    private suspend fun loadThreeListMergedItems(listOne: ArrayList<Any>?, listTwo: ArrayList<Any>?, listThree: ArrayList<Any>?, examId: String, appLang: String)
            = withContext(ioDispatcher) {

        val testIdsOfThreeLists = getTestsidsStringFromItems(listOne, listTwo, listThree)
        val submittedTestsDeferred = async { loadSubmittedTestsResponse(examId, testIdsOfThreeLists, appLang) }
        val submittedTestsResponse = submittedTestsDeferred.await()
        val newList = mergeResponseItems(listOne, listTwo, submittedTestsResponse, listThree)
        newList
    }

    private suspend fun loadSubmittedTestsResponse(examId: String, testIds: String, curTime: String): SubmittedTestsResponse {
        return testSeriesRepository.getSubmittedTests(examId, testIds, curTime)
    }

    /**
     * Concatenates the lists as listOne, listThree, listTwo, preparing each one first. listThree
     * must be handled before listTwo. The summaries it adds to the response's map are visible when
     * listTwo is prepared, so a subsection test with the same id also receives that summary.
     */
    private fun mergeResponseItems(listOne: ArrayList<Any>?, listTwo: ArrayList<Any>?, submittedResponseOne: SubmittedTestsResponse, listThree: ArrayList<Any>?,):
            ArrayList<Any> {
        val newList = ArrayList<Any>()
        val curTime = submittedResponseOne.curTime

        listOne?.let { list ->
            applyPrepareToItems(list, submittedResponseOne, curTime)
            newList.addAll(list)
        }

        listThree?.let { list ->
            // tests missing from the submitted map keep the result they already carry
            list.forEach {
                // attachSubmittedTest replaces submittedTest with the map lookup, which would be
                // null for an absent id, so the test's own summary is put into the map first. When
                // the map itself is null, attachSubmittedTest leaves the test alone anyway.
                if (submittedResponseOne.submittedTestsHashMap != null && it is TestSeriesSectionTest) {
                    if (!submittedResponseOne.submittedTestsHashMap!!.containsKey(it.id) && it.submittedTest != null) {
                        submittedResponseOne.submittedTestsHashMap!![it.id] = it.submittedTest!!
                    }
                }
            }
            applyPrepareToItems(list, submittedResponseOne, curTime)
            newList.addAll(list)
        }

        listTwo?.let { list ->
            applyPrepareToItems(list, submittedResponseOne, curTime)
            newList.addAll(list)
        }

        return newList
    }

    /**
     * Prepares every test of a raw page using that page's own curTime rather than a time from the
     * submitted-tests response.
     */
    private fun applySubmittedToAllTests(testsResponse: TestSeriesSectionTestsResponse, submittedTestsResponse: SubmittedTestsResponse) {
        val curTime = testsResponse.curTime

        val tests = testsResponse.testSeriesSectionTests.tests
        applyPrepareToTests(tests, submittedTestsResponse, curTime)
    }

    private fun applyPrepareToTests(tests: ArrayList<TestSeriesSectionTest>, submittedTestsResponse: SubmittedTestsResponse, curTime: String) {
        tests.forEach { prepareTest(it, submittedTestsResponse, curTime) }
    }

    /**
     * Sets up one test in a fixed order: type and show state first, then expiry, current time,
     * and, when a response is given, submission, resumable and registered state.
     * computeDaysToExpire must run before markExpiringSoon, which reads daysToExpire.
     * applyTestInfo must run last because it branches on the submittedTest just attached.
     */
    fun prepareTest(test: TestSeriesSectionTest, submittedTestsResponse: SubmittedTestsResponse?, curTime: String) {
        QuizTestDecorator.markType(test, "TEST")
        QuizTestDecorator.setShowState(test, false)

        computeDaysToExpire(test)
        markExpiringSoon(test)
        applyCurTime(test, curTime)
        if (submittedTestsResponse != null) {
            attachSubmittedTest(test, submittedTestsResponse)
            markResumable(test, submittedTestsResponse)
            markRegistered(test, submittedTestsResponse)
        }
        applyTestInfo(test)
    }

    /**
     * Overwrites submittedTest with the map entry for the test id, so a test absent from a
     * non-null map ends up with null. A null map leaves the test untouched.
     */
    fun attachSubmittedTest(test: TestSeriesSectionTest, submittedTestsResponse: SubmittedTestsResponse) {
        val testId = test.id
        val submittedTestHashMap = submittedTestsResponse.submittedTestsHashMap
        if (submittedTestHashMap != null) test.submittedTest = submittedTestHashMap[testId]
    }

    /**
     * Only ever sets resumable to true; a true from an earlier pass is not cleared when the id is
     * absent.
     */
    private fun markResumable(test: TestSeriesSectionTest, submittedTestsResponse: SubmittedTestsResponse) {
        submittedTestsResponse.resumableTestHashMap?.let { map ->
            if (map.containsKey(test.id)) test.resumable = true
        }
    }

    /**
     * Follows the same rule as markResumable: registered is only set here, never cleared.
     */
    private fun markRegistered(test: TestSeriesSectionTest, submittedTestsResponse: SubmittedTestsResponse) {
        submittedTestsResponse.registeredTestHashMap?.let { map ->
            if (map.containsKey(test.id)) test.registered = true
        }
    }

    /**
     * For example, 360 hours left gives a daysToExpire of 15, which shows the footer. The footer
     * flag is only raised here, never lowered.
     */
    private fun markExpiringSoon(test: TestSeriesSectionTest) {
        if (test.daysToExpire <= 15) test.showFooter = true
    }

    fun applyCurTime(test: TestSeriesSectionTest, curTime: String) {
        test.curTime = curTime
    }

    /**
     * Derives both expiry fields from the hours between now and availTill, so 48 hours gives
     * hoursToExpire 48 and daysToExpire 2. If either time is null, both fields keep their earlier
     * values.
     */
    fun computeDaysToExpire(test: TestSeriesSectionTest) {
        val expDate = AppUtils.parseServerTime(test.availTill)
        val currentDate = DateUtils2.now()
        if (expDate != null && currentDate != null) {
            test.daysToExpire = DateUtils2.hoursBetween(currentDate, expDate) / 24
            test.hoursToExpire = DateUtils2.hoursBetween(currentDate, expDate)
        }
    }

    /**
     * Adds listOne before preparing it, which still works because newList holds the same objects.
     * The result is the listOne rows followed by the listTwo rows.
     */
    private suspend fun combineSubmittedItems(listOne: ArrayList<Any>?, listTwo: ArrayList<Any>?, submittedTestsResponse: SubmittedTestsResponse): ArrayList<Any> {
        val curTime = submittedTestsResponse.curTime
        val newList = ArrayList<Any>()

        listOne?.let { list ->
            newList.addAll(list)
            applyPrepareToItems(list, submittedTestsResponse, curTime)
        }
        listTwo?.let { list ->
            applyPrepareToItems(list, submittedTestsResponse, curTime)
            newList.addAll(list)
        }
        return newList
    }

    /**
     * Only direct TestSeriesSectionTest rows contribute ids, and empty ids are skipped. Duplicates
     * are kept, and the order follows listOne then listTwo.
     */
    private fun getTestIdsString(listOne: ArrayList<Any>?, listTwo: ArrayList<Any>?): String {
        val idsList = ArrayList<String>()
        listOne?.forEach { o ->
            if (o is TestSeriesSectionTest) {
                val id = o.id
                if (id.isNotEmpty()) idsList.add(id)
            }
        }

        listTwo?.forEach { o ->
            if (o is TestSeriesSectionTest) {
                val id = o.id
                if (id.isNotEmpty()) idsList.add(id)
            }
        }

        return joinTestIds(idsList)
    }

    /**
     * Builds the id string for a raw page; a null test list gives an empty string.
     */
    fun getTestIdsString(testsResponse: TestSeriesSectionTestsResponse): String {
        val idsList = ArrayList<String>()

        val tests = testsResponse.testSeriesSectionTests.tests
        tests?.forEach { test ->
            val id = test.id
            if (id.isNotEmpty()) idsList.add(id)
        }
        return joinTestIds(idsList)
    }

    /**
     * listOne contributes only the ids of tests wrapped in WelnoLor, the suggested rows. listTwo
     * and listThree contribute direct test rows. Empty ids are skipped in all three.
     */
    private fun getTestsidsStringFromItems(listOne: ArrayList<Any>?, listTwo: ArrayList<Any>?, listThree: ArrayList<Any>?): String {
        val idsList = ArrayList<String>()

        listOne?.forEach { o ->
            if (o is WelnoLor ) {
                if (o.testSeriesSectionTest != null) {
                    val id = o.testSeriesSectionTest!!.id
                    if (id.isNotEmpty()) idsList.add(o.testSeriesSectionTest!!.id)
                }
            }
        }

        listTwo?.forEach { o ->
            if (o is TestSeriesSectionTest) {
                val id = o.id
                if (id.isNotEmpty()) idsList.add(id)
            }
        }

        listThree?.forEach { o ->
            if (o is TestSeriesSectionTest) {
                val id = o.id
                if (id.isNotEmpty()) idsList.add(id)
            }
        }
        return joinTestIds(idsList)
    }

    /**
     * Joins ids with commas and no spaces, so [a1, b2, c3] gives "a1,b2,c3". A null or empty list
     * gives an empty string.
     */
    fun joinTestIds(idsList: ArrayList<String>?): String {
        val stringBuilder = StringBuilder()
        if (idsList != null && idsList.size > 0) {
            for (i in idsList.indices) {
                stringBuilder.append(idsList[i])
                if (i != idsList.size - 1) stringBuilder.append(",")
            }
            return stringBuilder.toString()
        }
        return ""
    }

    /**
     * Returns a suggested_next_test header plus the WelnoLor item only when it wraps a test with a
     * non-empty id; otherwise it returns an empty list.
     */
    private suspend fun loadSuggestedTestItems(examId: String, section: Section, appLang: String): ArrayList<Any> {
        val list = ArrayList<Any>()
        val sectionId = section.id
        val suggestedResponse = fetchWelnoLor(examId, sectionId, appLang)
        val suggestedNew = suggestedResponse.welnoLor
        val curTime = suggestedResponse.curTime
        if (suggestedNew.testSeriesSectionTest != null && suggestedNew.testSeriesSectionTest!!.id.isNotEmpty()) {
            list.add(SectionTitle(R.string.suggested_next_test))
            list.add(suggestedNew)
        }

        return list
    }

    private suspend fun fetchWelnoLor(examId: String, sectionId: String, appLang: String): WelnoLorResponse {
        return testSeriesRepository.getWelnoLor(examId, sectionId, appLang = appLang)
    }

    /**
     * Wraps the first-page items with the requested page number. Unlike getSectionPage0Response,
     * it fills no tests or subsection fields.
     */
    suspend fun getSectionPageResponse(
        sectionBundle: SectionBundle, section: Section,
        subsection: Subsection, page: Int, pageSize: Int, suggestedCount: Int
    ) = withContext(ioDispatcher) {

        val items = loadSectionPage0Items( sectionBundle,section, subsection, page, pageSize, suggestedCount)

        val response = SectionPageResponse()
        response.pageNumber = page
        response.pageItems = items
        response
    }

    suspend fun getSectionPage0Response(
        sectionBundle: SectionBundle, section: Section,
        subsection: Subsection, page: Int, pageSize: Int, suggestedCount: Int
    ) = withContext(ioDispatcher) {

        val items = loadSectionPage0Items( sectionBundle,section, subsection, page, pageSize, suggestedCount)
        // Rows before startPos, the index returned by QuizTestDecorator.indexOfFirstSection, are
        // skipped, and -1 leaves tests empty. From startPos on, direct tests are collected into
        // tests and their saved flags refreshed from SavedTestStore. WelnoLor rows get their saved
        // flag refreshed too but are not added to tests.
        val startPos = QuizTestDecorator.indexOfFirstSection(items)
        val tests = ArrayList<Any>()
        if (startPos != -1) {
            for (i in startPos until items.size) {

                val o = items[i]
                if (o is TestSeriesSectionTest) {
                    if (SavedTestStore.isSaved(o.id)) o.isSaved = true
                    tests.add(o)
                } else if (o is WelnoLor) {
                    if (SavedTestStore.isSaved(o.testSeriesSectionTest?.id)) o.testSeriesSectionTest?.isSaved =true
                }
            }
        }

        val response = SectionPageResponse()
        response.pageNumber = page
        response.pageItems = items
        // selectedSubSection and subsection are both set to the requested subsection.
        response.selectedSubSection = subsection
        response.subsection = subsection
        response.tests = tests
        response
    }

    /**
     * Loads one further page for a single subsection, without headers. It fetches the tests,
     * fetches submissions for their ids, prepares every test, then copies the tests into
     * pageItems. The steps run one after another because each needs the previous result.
     * subSectionPageSize is passed as the page argument and coroutineSectionPageSize as the count.
     */
    suspend fun getSectionPageWithSubsection(
        sectionBundle: SectionBundle,
        section: Section,
        subsection: Subsection,
        page: Int,
        subSectionPageSize: Int,
        coroutineSectionPageSize: Int,
        freeSectionPageSize: Int
    ) = withContext(ioDispatcher) {

        val examId = sectionBundle.testSeriesId
        val branchId = sectionBundle.selectedBranchId
        val testsResponse = fetchSubsectionTests(sectionBundle.attemptedState, examId, section.id, subsection.id,
            subSectionPageSize, coroutineSectionPageSize, branchId)
        val testIds = getTestIdsString(testsResponse)
        val submittedTestsResponse = loadSubmittedTestsResponse(examId, testIds, branchId)
        applySubmittedToAllTests(testsResponse, submittedTestsResponse)

        val response = SectionPageResponse()
        response.pageNumber = page
        // pageItems is a new list holding the same prepared test objects.
        response.pageItems = ArrayList<Any>(testsResponse.testSeriesSectionTests.tests)
        response.subsection = subsection
        response
    }

    // The forms that the page loaders of this package call.
    suspend fun continuePreviouslySubmittedItems(examId: String?, section: Section, branchId: String?) =
        loadPreviouslySubmittedItems(examId, section, branchId)

    suspend fun continueSuggestedItems(examId: String, section: Section, branchId: String) =
        loadSuggestedTestItems(examId, section, branchId)

    /**
     * A null from loadSubsectionItems, meaning an empty page, becomes an empty list here.
     */
    suspend fun continueSubsectionItems(isAttempted: Boolean, examId: String, section: Section, subsection: Subsection,
                                        skip: Int, limit: Int, branchId: String): ArrayList<Any> =
        loadSubsectionItems(isAttempted, examId, section, subsection, skip, limit, branchId) ?: ArrayList()

    /**
     * Converts null to an empty list, as continueSubsectionItems does, so the free_tests header
     * only arrives together with tests.
     */
    suspend fun continueSectionFreeItems(examId: String, section: Section, subsection: Subsection,
                                         skip: Int, limit: Int, branchId: String): ArrayList<Any> =
        loadSectionFreeItems(examId, section, subsection, skip, limit, branchId) ?: ArrayList()

    suspend fun continueSubmittedFetch(examId: String, testIds: String, branchId: String) =
        loadSubmittedTestsResponse(examId, testIds, branchId)

    /**
     * Prepares the raw page's tests in place and returns Unit.
     */
    fun applySubmittedToTests(testsResponse: TestSeriesSectionTestsResponse, submittedTestsResponse: SubmittedTestsResponse) =
        applySubmittedToAllTests(testsResponse, submittedTestsResponse)

    /**
     * Sends the id and type under the keys mid and mType and returns the payment repository's
     * Single as is.
     */
    fun requestPaymentStatus(id: String, type: String): Single<Any> {
        val data = HashMap<String, String>()
        data["mid"] = id
        data["mType"] = type
        return paymentRepository.getPaymentStatus(data)
    }

    /**
     * Starts one async fetch and awaits it at once, so this behaves like calling
     * fetchSubmittedTestsResponse directly inside a coroutineScope. The method below does the
     * same.
     */
    suspend fun getSubmittedTestsResponseFromSectionFreeTestItemsAndSubSectionItems(
            testSeriesId: String,
            memberId: String,
            token: String
    ): SubmittedTestsResponse = coroutineScope {
        val testSubmissionsAsync = async {
            fetchSubmittedTestsResponse(testSeriesId, memberId, token)
        }
        testSubmissionsAsync.await()
    }

    suspend fun getSubmittedTestsResponseFromSuggestedSubSectionAndPreviousSubmittedItemsAndPrepareList(
            testSeriesId: String,
            memberId: String,
            token: String
    ): SubmittedTestsResponse = coroutineScope {
        val getSubmittedTestsResponseAsync = async {
            fetchSubmittedTestsResponse(testSeriesId, memberId, token)
        }
        getSubmittedTestsResponseAsync.await()
    }

    /**
     * The first call creates testAPIInterface through its lazy initializer.
     */
    private suspend fun fetchSubmittedTestsResponse(
            testSeriesId: String,
            memberId: String,
            token: String
    ): SubmittedTestsResponse {
        return testAPIInterface.continueSubmittedFetch(
                testSeriesId = testSeriesId,
                memberId = memberId,
                authorization = token
        )
    }
}
