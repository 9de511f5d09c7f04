/*
 * Holds the state of one ASM test session and sends all of the test's network work through
 * ASMTestRepo. Answer and open events from the QuestionActions callbacks each build a
 * QuestionResponseBody. That body carries the question's option, bookmark, language code and time
 * spent, and it is posted as a "sync" task. After a successful post, the answer is merged into the
 * cached question lists. Most load methods run in viewModelScope and set their MutableLiveData to
 * Loading, then to Success or Error. Time spent is the repository's remaining time minus
 * lastSyncTime, clamped at zero. Every sync reply whose remT is at or below zero sets timeUp and
 * timeUpLiveData.
 */
package app.defaults

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base.LanguageCodes
import com.dornerio.tbapp.models.tests.asm.ASMInstruction
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody
import com.dornerio.tbapp.models.tests.asm.QuestionResponseDetails
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMViewPagerFragmentDetails
import com.dornerio.tbapp.models.tests.asm.customClasses.FixedPageCompDetails
import com.dornerio.tbapp.models.tests.asm.customClasses.FixedPageCompQuestionDetails
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionDetails
import com.dornerio.tbapp.models.tests.state.TestState
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ASMTestRepo
import com.dornerio.tbapp.test.asm.sectionSummary.fragment.ASMTestSectionsSummaryDialogFragment
import com.dornerio.tbapp.test.asm.submitTestDialog.fragment.ASMTestSubmitDialogFragment
import kotlinx.coroutines.launch

class AsmTestSharedViewModel : ViewModel(), QuestionActions {
    /**
     * Set to true by any sync reply with remT <= 0, and passed to getSectionsSummary. The shown
     * code never sets it back to false.
     */
    var timeUp: Boolean = false
    /**
     * isLastSection compares this value against the highest key in sectionDetails.
     */
    var sectionIndex: Int = 0
    /**
     * Subtracted from the repository's remaining time to get the time spent on a question. It is
     * narrowed with toInt, so a value outside the Int range wraps.
     */
    var lastSyncTime: Long = 0
    var submitted = false
    var submitDialog: ASMTestSubmitDialogFragment? = null
    var sectionsSummaryDialog: ASMTestSectionsSummaryDialogFragment? = null
    /**
     * Forwarded to fetchViewPagerDetails when the view pager pages are loaded.
     */
    var resumed = false

    /**
     * Fetched from the activity's ViewModelProvider, so its lifetime follows the activity's
     * ViewModelStore rather than this object.
     */
    private lateinit var countDownTimerViewModel: CountDownTimerViewModel
    var countDownTimerInitialized = false

    /**
     * Holds sectionDetails, the remaining time and the test responses that the methods here read
     * and overwrite.
     */
    var repository = ASMTestRepo()
    var currentPage = MutableLiveData<Int>()
    var firstLoad = true

    var timeUpLiveData = MutableLiveData<Boolean>()
    var sectionLoaded = MutableLiveData<Boolean>()
    var navigationVisible = MutableLiveData<Boolean>()

    /**
     * The pager's pages, where a section with instructions takes an instruction page before its
     * question page. findSectionIndex and loadSelectedLangInstructions write into these entries.
     */
    var viewPagerFragmentDetails = mutableListOf<ASMViewPagerFragmentDetails>()
    var testId = ""
    var language = ""
    var syncEnabled = true
    var attemptNumber = 1

    /**
     * Keyed by section id. Each page fetched by loadSinglePageCompQuestions is appended to the
     * section's existing list.
     */
    val pageQuestionLists = HashMap<Int, List<Any>>()
    val singlePageQuestionsResult = MutableLiveData<RequestResult<Any>>()
    var viewPagerDetailsResult = MutableLiveData<RequestResult<Any>>()

    /**
     * Keyed by section id. Each fetched page appends one questions list and one comprehension list
     * to the section's entry.
     */
    var fixedPageQuestionDetails = HashMap<Int, FixedPageCompQuestionDetails>()
    var fixedPageQuestionsResult = MutableLiveData<RequestResult<Any>>()

    var currentQuestionId = MutableLiveData<String>()
    var submitDialogRequested = MutableLiveData<Boolean>()
    var errorLiveData = MutableLiveData<Boolean>()
    var sectionSubmitted = MutableLiveData<Boolean>()

    var submitResult = MutableLiveData<RequestResult<Any>>()
    var navigationDataResult = MutableLiveData<RequestResult<Any>>()
    var submitDialogDataResult = MutableLiveData<RequestResult<Any>>()
    var sectionsSummaryResult = MutableLiveData<RequestResult<Any>>()
    var instructionsResult = MutableLiveData<RequestResult<Any>>()
    val refreshRequested = MutableLiveData<Boolean>()

    /**
     * Reads the repository's map on every access, so changes the repository makes show up here as
     * well.
     */
    val sectionDetails: HashMap<Int, SectionDetails>
        get() = repository.sectionDetails

    /**
     * The result is used both for question fetches and, through LanguageCodes.toLanguageCode, for
     * the lang field of every response.
     */
    fun languageOrDefault(): String {
        return if (language.isEmpty()) BaseUiModule.localeManager.getLanguageName() else language
    }

    fun getTestStringList(): ArrayList<String> {
        return repository.getTestStringList()
    }

    fun getTestState(): TestState? {
        return repository.getTestState()
    }

    fun getTestString() = repository.getTestString()

    fun isTestFlagSet(): Boolean {
        return repository.isTestFlagSet()
    }

    fun isTestOptionSet(): Boolean {
        return repository.isTestOptionSet()
    }

    /**
     * Only lists[0] is read, and it must be a FixedPageCompDetails or the cast throws. The
     * caller's catch turns that into an Error result. Example: after pages 0 and 1 of section 3
     * load, the entry for section 3 holds two questions lists and two comprehension lists, in
     * fetch order.
     */
    private fun storeFixedPageDetails(sectionId: Int, lists: List<Any>) {
        val comprehensionAndQuestions = lists[0] as FixedPageCompDetails
        if (fixedPageQuestionDetails.containsKey(sectionId)) {
            fixedPageQuestionDetails[sectionId]?.questionsList?.add(comprehensionAndQuestions.questionsList)
            fixedPageQuestionDetails[sectionId]?.compList?.add(comprehensionAndQuestions.compList)
        } else {
            val questionsList = mutableListOf(comprehensionAndQuestions.questionsList)
            val compList = mutableListOf(comprehensionAndQuestions.compList)
            fixedPageQuestionDetails[sectionId] = FixedPageCompQuestionDetails(compList, questionsList)
        }
    }

    /**
     * The first page for a section is stored as given. Later pages are added in place to that
     * stored list, so the first list stored must be mutable.
     */
    private fun storePageQuestions(sectionId: Int, lists: List<Any>) {
        if (pageQuestionLists.containsKey(sectionId)) {
            val xList = pageQuestionLists[sectionId] as MutableList<Any>
            xList.addAll(lists)
            pageQuestionLists.put(sectionId, xList)
        } else {
            pageQuestionLists[sectionId] = lists
        }
    }

    /**
     * Builds the body for the question whose id is stored in the section's SectionDetails. The
     * "sync" type points currentQuestion at the first question of sectionNumber; any other type
     * points at the next section. Example: sectionNumber 2 with a non-sync type gives "s~3~q~1".
     */
    fun buildQuestionBody(sectionNumber: Int, type: String): QuestionResponseBody {
        val curQuestion = if (type == "sync") {
            "s~" + sectionNumber + "~q~1"
        } else {
            "s~" + (sectionNumber + 1).toString() + "~q~1"
        }
        val id = repository.sectionDetails[sectionNumber]?.questionId
        if (id != null) {
            // This is a question with no stored response yet. Only the time and the section number
            // are sent, with no option, bookmark or language.
            if (repository.getTestResponses()?.data?.containsKey(id) != true) {
                val details = QuestionResponseDetails()
                // Example: remaining time 600 and lastSyncTime 540 give time 60, and remaining
                // time becomes 540. A negative gap is clamped to 0, so remaining time never grows
                // here.
                val time = repository.getRemTime() - lastSyncTime.toInt()
                details.time = if (time < 0) 0 else time
                repository.setRemTime(repository.getRemTime() - details.time)
                Log.e("currentTime", lastSyncTime.toString())
                Log.e("remTime", repository.getRemTime().toString())
                details.sectionNumber = sectionNumber

                val map = HashMap<String, QuestionResponseDetails>()
                map[id] = details
                val questionResponseBody = QuestionResponseBody()
                questionResponseBody.currentQuestion = curQuestion
                questionResponseBody.responses = map
                questionResponseBody.task = type
                return questionResponseBody
            }
            // This is a question that already has a response. Its bookmark and marked option are
            // carried over, and its recorded time is extended.
            val questionResponse = repository.getTestResponses()?.data?.get(id)
            if (questionResponse != null) {
                // The previously recorded time, with null treated as 0.
                val res = questionResponse.time?.toInt() ?: 0

                val details = QuestionResponseDetails()
                questionResponse.isBookmarked?.let { details.bookmarked = it }
                questionResponse.markedOption?.let { details.markedOption = it }
                details.lang = LanguageCodes.toLanguageCode(languageOrDefault())
                val time = repository.getRemTime() - lastSyncTime.toInt()
                // Example: res 30, remaining time 600 and lastSyncTime 550 give time 80. Remaining
                // time then drops by only 50, to 550.
                details.time = res + if (time < 0) 0 else time

                // Here only the new gap, not the whole cumulative time, is taken off the remaining
                // time.
                repository.setRemTime(repository.getRemTime() - (details.time - res))
                Log.e("currentTime", lastSyncTime.toString())
                Log.e("remTime", repository.getRemTime().toString())
                details.sectionNumber = sectionNumber
                val map = HashMap<String, QuestionResponseDetails>()
                map[id] = details
                val questionResponseBody = QuestionResponseBody()
                questionResponseBody.currentQuestion = curQuestion
                questionResponseBody.responses = map
                questionResponseBody.task = type
                return questionResponseBody
            }
        }
        // Returned when the section is unknown, has no question id, or its stored response is
        // null. The body then has no responses or task set.
        return QuestionResponseBody()
    }

    /**
     * Time here is the clamped gap between remaining time and lastSyncTime. Unlike
     * buildQuestionBody, this method does not reduce the repository's remaining time.
     */
    override fun openQuestion(optionId: String, questionId: String, formattedCurrentQuestion: String, isBookmarked: Boolean, sectionNumber: Int) {
        val details = QuestionResponseDetails()
        details.markedOption = optionId
        details.bookmarked = isBookmarked
        details.lang = LanguageCodes.toLanguageCode(languageOrDefault())
        details.time = if ((repository.getRemTime() - lastSyncTime.toInt()) < 0) 0 else (repository.getRemTime() - lastSyncTime.toInt())
        Log.e("currentTime", lastSyncTime.toString())
        Log.e("remTime", repository.getRemTime().toString())
        details.sectionNumber = sectionNumber

        val map = HashMap<String, QuestionResponseDetails>()
        map[questionId] = details
        val questionResponseBody = QuestionResponseBody()
        questionResponseBody.currentQuestion = formattedCurrentQuestion
        questionResponseBody.responses = map
        questionResponseBody.task = "sync"

        postQuestionResponse(questionResponseBody, questionId, sectionNumber, 0)
    }

    fun getSectionDetails(sectionNumber: Int): SectionDetails? {
        return repository.sectionDetails[sectionNumber]
    }

    /**
     * Reads the section number from the second "~" field, so "s~3~q~5" gives 3. A non-numeric
     * field makes toInt throw. It walks sectionDetails in the map's iteration order and counts
     * pages up to that section. Example: section 1 has instructions and section 2 does not; for
     * section 2, i reaches 2 and 2 is returned. An empty string, a string without "~" or a section
     * that isn't found returns 0.
     */
    fun findSectionIndex(curQuestion: String): Int {
        if (curQuestion.isEmpty()) return 0
        val split = curQuestion.split("~")
        if (split.size < 2) return 0
        val sectionId = split[1].toInt()
        var i = -1
        for (entry in repository.sectionDetails.entries) {
            i++
            if (entry.key == sectionId) {
                // For a section with instructions, the returned index is its instruction page. The
                // section time goes on the question page that follows it, at i + 1.
                if (entry.value.instructions.length > 0) {
                    viewPagerFragmentDetails[i + 1].sectionTime = repository.getRemTime()
                } else {
                    viewPagerFragmentDetails[i].sectionTime = repository.getRemTime()
                }
                return i
            } else if (entry.value.instructions.length > 0) {
                // a section with instructions takes an extra page
                i++
            }
        }
        return 0
    }

    fun isTimerActive(): Boolean {
        return repository.isTimerActive()
    }

    /**
     * Copies each instruction's text onto every instruction page with the same sectionNumber. A
     * null text leaves the page's current instruction unchanged. If the response isn't a
     * MutableList, the cast fails and is reported as an Error.
     */
    fun loadSelectedLangInstructions(selectedLang: String) {
        viewModelScope.launch {
            try {
                instructionsResult.value = RequestResult.Loading("")
                val response = repository.getInstructions(testId, selectedLang, attemptNumber)
                for (instruction: ASMInstruction in response as MutableList<ASMInstruction>) {
                    for (fragmentDetail: ASMViewPagerFragmentDetails in viewPagerFragmentDetails) {
                        if (fragmentDetail.isInstructionFragment) {
                            if (fragmentDetail.sectionNumber == instruction.sectionNumber) {
                                instruction.text?.let { fragmentDetail.instruction = it }
                            }
                        }
                    }
                }
                instructionsResult.value = RequestResult.Success("")
            } catch (e: Exception) {
                e.printStackTrace()
                instructionsResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Builds the same body as openQuestion but with the submitted option, and posts it with source
     * 1. Remaining time is not reduced here either.
     */
    override fun onAnswerSubmitted(formattedCurrentQuestion: String, questionId: String, isBookmarked: Boolean, markedOption: String, sectionNumber: Int) {
        val questionResponseBody: QuestionResponseBody
        val details = QuestionResponseDetails()
        details.bookmarked = isBookmarked
        details.markedOption = markedOption
        details.lang = LanguageCodes.toLanguageCode(languageOrDefault())
        details.time = if ((repository.getRemTime() - lastSyncTime.toInt()) < 0) 0 else (repository.getRemTime() - lastSyncTime.toInt())
        Log.e("currentTime", lastSyncTime.toString())
        Log.e("remTime", repository.getRemTime().toString())
        details.sectionNumber = sectionNumber

        val map = HashMap<String, QuestionResponseDetails>()
        map[questionId] = details
        questionResponseBody = QuestionResponseBody()
        questionResponseBody.currentQuestion = formattedCurrentQuestion
        questionResponseBody.responses = map
        questionResponseBody.task = "sync"
        postQuestionResponse(questionResponseBody, questionId, sectionNumber, 1)
    }

    /**
     * Observers of currentQuestionId react to the selection.
     */
    override fun onItemSelected(questionId: String) {
        currentQuestionId.value = questionId
    }

    /**
     * Requests the submit dialog. Calling updateSubmitState(null) clears the request so that it
     * can fire again.
     */
    override fun onDismiss() {
        submitDialogRequested.value = true
    }

    fun requestRefresh() {
        refreshRequested.value = true
    }

    /**
     * Sets or clears (null) the request for the submit dialog, so that a later request fires
     * again.
     */
    fun updateSubmitState(state: Boolean?) {
        submitDialogRequested.value = state
    }

    /** Whether the section on screen (sectionIndex holds its number) is the test's last section. */
    fun isLastSection(): Boolean {
        // Example: with keys {1, 2, 3}, a sectionIndex of 3 returns true. With an empty map the
        // maximum falls back to 0, so any non-negative index returns true.
        return sectionIndex >= (repository.sectionDetails.keys.maxOrNull() ?: 0)
    }

    /**
     * ViewModelProvider returns the same instance for the same activity store, so both branches
     * hand back one shared timer for that activity.
     */
    fun getCountDownTimer(activity: FragmentActivity): CountDownTimerViewModel {
        return if (!countDownTimerInitialized) {
            countDownTimerViewModel = ViewModelProvider(activity).get(CountDownTimerViewModel::class.java)
            countDownTimerViewModel
        } else {
            countDownTimerViewModel
        }
    }

    /**
     * Unlike postQuestionResponse, this method reports progress through submitResult and does not
     * merge the answer into the cached lists.
     */
    fun submitSectionalOrTest(questionResponseBody: QuestionResponseBody) {
        viewModelScope.launch {
            try {
                submitResult.value = RequestResult.Loading("")
                val response = repository.postQuestionSync(testId, questionResponseBody, attemptNumber)
                val remT = response.data?.remT
                if (remT != null && remT.toInt() <= 0) {
                    timeUp = true
                    timeUpLiveData.value = true
                }
                // The server's remT replaces the locally tracked remaining time.
                response.data?.remT?.let { repository.setRemTime(it.toInt()) }
                // The session is cleared before Success is posted, so observers that react to
                // Success already find it cleared.
                repository.clearSession()
                submitResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                submitResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * No Loading state is emitted, and a failure only sets errorLiveData. The cached lists are
     * changed only after the post succeeds, so a failed post leaves them as they were.
     */
    private fun postQuestionResponse(questionResponseBody: QuestionResponseBody, questionId: String, sectionNumber: Int, source: Int) {
        viewModelScope.launch {
            try {
                val response = repository.postQuestionSync(testId, questionResponseBody, attemptNumber)
                val remT = response.data?.remT
                if (remT != null && remT.toInt() <= 0) {
                    timeUp = true
                    timeUpLiveData.value = true
                }

                // A section found in pageQuestionLists is treated as single-page. Otherwise every
                // page list of its fixed-page entry is merged, and a section in neither map is
                // skipped.
                if (pageQuestionLists.containsKey(sectionNumber)) {
                    pageQuestionLists[sectionNumber]?.let {
                        pageQuestionLists[sectionNumber] = repository.mergeResponses(it, questionResponseBody, questionId, sectionNumber)
                    }
                } else {
                    fixedPageQuestionDetails[sectionNumber]?.let {
                        val list = it.questionsList
                        if (!list.isNullOrEmpty()) {
                            for (i in list.indices) {
                                // Each page list is replaced in place by index, so the outer list
                                // keeps its size and page order.
                                list[i] = repository.mergeResponses(list[i], questionResponseBody, questionId, sectionNumber)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorLiveData.value = true
            }
        }
    }

    /**
     * Load navigation data for a section. Result delivered via [navigationDataResult].
     */
    fun loadNavigationData(sectionNumber: Int) {
        viewModelScope.launch {
            try {
                navigationDataResult.value = RequestResult.Loading("")
                val data = repository.getNavigationData(sectionNumber)
                navigationDataResult.value = RequestResult.Success(data)
            } catch (e: Exception) {
                e.printStackTrace()
                navigationDataResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Load sections summary data. Result delivered via [sectionsSummaryResult].
     */
    fun loadSectionsSummaryData(sectionNumber: Int) {
        viewModelScope.launch {
            try {
                sectionsSummaryResult.value = RequestResult.Loading("")
                // timeUp is read when the coroutine runs, so the summary reflects any time-up
                // reply already received.
                val data = repository.getSectionsSummary(sectionNumber, timeUp)
                sectionsSummaryResult.value = RequestResult.Success(data)
            } catch (e: Exception) {
                e.printStackTrace()
                sectionsSummaryResult.value = RequestResult.Error(e)
            }
        }
    }

    fun loadSinglePageCompQuestions(sectionId: Int, pageNo: Int, pageSize: Int) {
        viewModelScope.launch {
            try {
                singlePageQuestionsResult.value = RequestResult.Loading("")
                // Passes false for the flag that loadFixedPageCompQuestions passes as true.
                val lists = repository.fetchQuestions(testId, languageOrDefault(), sectionId, pageNo, pageSize, false, attemptNumber)
                storePageQuestions(sectionId, lists)
                // Emits the whole map for every section, not only the page just fetched.
                singlePageQuestionsResult.value = RequestResult.Success(pageQuestionLists)
            } catch (e: Exception) {
                e.printStackTrace()
                singlePageQuestionsResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Load submit dialog data. Result delivered via [submitDialogDataResult].
     */
    fun loadSubmitDialogData(sectionNumber: Int) {
        viewModelScope.launch {
            try {
                submitDialogDataResult.value = RequestResult.Loading("")
                val data = repository.getSubmitDialogData(sectionNumber)
                submitDialogDataResult.value = RequestResult.Success(data)
            } catch (e: Exception) {
                e.printStackTrace()
                submitDialogDataResult.value = RequestResult.Error(e)
            }
        }
    }

    fun loadViewPagerDetails(sectionId: Int, pageNo: Int, pageSize: Int) {
        viewModelScope.launch {
            try {
                viewPagerDetailsResult.value = RequestResult.Loading("")
                // The fetched data stays with the repository. The Success result carries only
                // Unit.
                repository.fetchViewPagerDetails(testId, languageOrDefault(), sectionId, pageNo, pageSize, false, attemptNumber, resumed)
                viewPagerDetailsResult.value = RequestResult.Success(Unit)
            } catch (e: Exception) {
                e.printStackTrace()
                viewPagerDetailsResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Sends a "resume" task with no responses. Its only effect here is the time-up check, and
     * failures are printed but not reported through any LiveData.
     */
    fun resumeTest() {
        viewModelScope.launch {
            try {
                val questionResponseBody = QuestionResponseBody()
                questionResponseBody.task = "resume"
                val response = repository.postQuestionSync(testId, questionResponseBody, attemptNumber)
                val remT = response.data?.remT
                if (remT != null && remT.toInt() <= 0) {
                    timeUp = true
                    timeUpLiveData.value = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadFixedPageCompQuestions(sectionId: Int, pageNo: Int, pageSize: Int) {
        viewModelScope.launch {
            try {
                // Loading is posted only for the first page. Later pages go straight to Success or
                // Error, without a Loading state in between.
                if (pageNo == 0) {
                    fixedPageQuestionsResult.value = RequestResult.Loading("")
                }
                val lists = repository.fetchQuestions(testId, languageOrDefault(), sectionId, pageNo, pageSize, true, attemptNumber)
                storeFixedPageDetails(sectionId, lists)
                // Emits the whole fixedPageQuestionDetails map, which now holds the newly appended
                // page.
                fixedPageQuestionsResult.value = RequestResult.Success(fixedPageQuestionDetails)
            } catch (e: Exception) {
                e.printStackTrace()
                fixedPageQuestionsResult.value = RequestResult.Error(e)
            }
        }
    }
}
