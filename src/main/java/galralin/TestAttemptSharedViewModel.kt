/*
 * Holds the state of one test or quiz attempt for the attempt screens and the question WebView:
 * the question and section maps in testAttemptDetails, the current language, timing flags, and
 * many LiveData channels the UI observes. Answers enter through markOption, from views or from the
 * JavaScript callbacks. markOption applies the optional-section limits and then calls
 * updateMarkedResponse. That method updates the section's attempted and unattempted lists, writes
 * a local Room row, and sends a "sync" request through syncQuestionResponse and
 * postQuestionResponse. Local rows are deleted once the server accepts a response, and read back
 * into questionResponses when a request fails. Loading calls post Loading, then Success or Error,
 * to their LiveData from viewModelScope; the remaining methods build analytics events from
 * testAttemptDetails or expose getters and setters.
 */
package galralin

import android.content.Context
import android.os.Environment
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import events.CourseQuizAttemptEvent
import app.analytics.events.CourseQuizCompletedEvent
import events.CourseTestStartedEvent
import app.analytics.events.CourseTestSubmittedEvent
import events.InteractionEvent
import events.PremiumQuizSubmittedEvent
import events.PremiumTestStartedEvent
import app.analytics.events.QuizStartedEvent
import app.analytics.events.QuizSubmittedEvent
import events.ScholarshipTestSubmittedEvent
import app.analytics.events.SelectQuizStartedEvent
import app.analytics.events.SelectTestStartedEvent
import events.StudyQuizStartedEvent
import app.analytics.events.StudyQuizSubmittedEvent
import app.analytics.events.TestStartedEvent
import events.TestSubmittedEvent
import attributes.CourseQuizStartedAttributes
import attributes.CourseQuizSubmittedAttributes
import attributes.CourseTestStartedAttributes
import app.analytics.CourseTestSubmittedAttributes
import attributes.PremiumQuizSubmittedAttributes
import attributes.PremiumTestStartedAttributes
import attributes.QuizStartedAttributes
import app.analytics.QuizSubmittedAttributes
import attributes.ScholarshipTestAttributes
import app.analytics.SelectQuizStartedAttributes
import attributes.SelectTestStartedAttributes
import attributes.StudyQuizStartedAttributes
import app.analytics.GalveVanQuizSubmittedAttributes
import attributes.TestStartedAttributes
import attributes.TestSubmittedAttributes
import blog.BlogTitleCache
import app.ui.span.HtmlFormatter
import app.language.selection.LanguageClickListener
import listeners.QuestionInteractionListener
import app.goal.state.AppPrefs
import app.defaults.CountDownTimerViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.LanguageCodes
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.libs.StringUtils
import com.dornerio.tbapp.models.tests.asm.Data
import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody
import com.dornerio.tbapp.models.tests.asm.QuestionResponseDetails
import com.dornerio.tbapp.models.tests.asm.SpecificExam
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNonNumericalData
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNumericalData
import com.dornerio.tbapp.models.tests.attempt.GenericSectionDetails
import com.dornerio.tbapp.models.tests.attempt.QuestionDetails
import com.dornerio.tbapp.models.tests.attempt.StateData
import com.dornerio.tbapp.models.tests.attempt.TestAttemptDetails
import com.dornerio.tbapp.models.tests.instructions.OptionalSectionResponseBody
import com.dornerio.tbapp.models.tests.instructions.OptionalSections
import com.dornerio.tbapp.models.tests.instructions.TestInstructionInfo
import com.dornerio.tbapp.models.tests.instructions.TestInstructionTitle
import com.dornerio.tbapp.models.tests.instructions.TestOptionalSectionSummaryData
import com.dornerio.tbapp.models.tests.syncResponse.TestQuestionResponse
import com.dornerio.tbapp.models.tests.testQuizRevamped.QuizOverviewData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestAttemptRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.HashMap

/**
 * The overridden methods (markOption, isOptionAllowed, storeAnsweredText, setCurrentIndex,
 * setTimerValue, showDuration, setRepositoryFlag, onLanguageSelected) let question views and the
 * language picker call straight into this instance instead of going through the screens.
 */
class TestAttemptSharedViewModel : ViewModel() ,QuestionInteractionListener , LanguageClickListener{

    /**
     * Shared by the question WebView (through its JavaScript interface) and the test attempt screens.
     */

    /**
     * @notice ViewModels
     **/
    private lateinit var countDownTimerViewModel: CountDownTimerViewModel

    /**
     * Once true, getCountDownTimerViewModel stops asking ViewModelProvider and keeps returning the
     * instance it already holds.
     */
    private var countDownStarted = false

    /**
     * Set by the first answer marked with reviewMode false, or through setTimeTracked; while it
     * stays true, startTimeMillis keeps its first value.
     */
    private var timeTrackingStarted = false

    private var subjectLanguageQuestion = false

    /**
     * Wall-clock time of that first marked answer; saveQuestionResponse writes it as a string into
     * every local response row, and it stays 0 until an answer is marked.
     */
    private var startTimeMillis = 0L

    private var isSectionalSubmit = false

    /**
     * Set by resumeTest when the server reports no remaining time, or directly by setTestExpired;
     * isTestExpired reads it.
     */
    private var testExpired = false

    private var isScholarshipTest = false

    /**
     * Filled by loadQuizOverview; while it is null, isQuizActive reports true and getQuizEndTime
     * returns null.
     */
    private var quizOverview: QuizOverviewData? = null

    private var isTestCompleted = false

    /**
     * Check storage
     **/
    private var hasEnoughStorage = Environment.getDataDirectory().freeSpace >= 200L * 1024 * 1024 // 200MB


    /**
     * @notice Live Data variables
     **/

    private val loadingLiveData = MutableLiveData<Boolean>()

    private val languageLiveData = MutableLiveData<String>()

    private val markedLiveData = MutableLiveData<Boolean>()

    private val selectedOptionLiveData = MutableLiveData<String>()


    /**
     * Changed only through setCurrentLanguage; written as the language of each local response row,
     * passed to buildNavigationData, and also returned by getCurrentQuestionId.
     */
    private var currentLanguage = ""

    private var testLangState = ""

    private var testTitle = ""

    private var courseName = ""

    /**
     * Sent as the language attribute of the premium and course quiz analytics events, and returned
     * by getLastTestLanguage.
     */
    private var lastTestLanguage = ""

    /**
     * The attempt's whole model: question map, section map, map of optional sibling sections, ids
     * and flags. Most methods here read or change it in place, and the repository calls receive it
     * as an argument.
     */
    val testAttemptDetails: TestAttemptDetails = TestAttemptDetails()

    private val optionalSectionLiveData = MutableLiveData<Boolean>()

    private val pendingLiveData = MutableLiveData<Boolean>()

    private val firstLoadLiveData = MutableLiveData(false)

    private val testLangLiveData = MutableLiveData<String>()

    private val testIdLiveData = MutableLiveData<String>()

    private val timerTextLiveData = MutableLiveData<String>()

    private val refreshLiveData = MutableLiveData<Boolean>()

    /**
     * @notice Repository
     **/

    private val remoteRepository : TestAttemptRepo = TestAttemptRepo()



    /**
     * Room DAO for locally kept responses; the two !! operators throw NullPointerException while
     * this ViewModel is being built if the database instance or its DAO is null.
     */
    private val testRepository = AppDatabase.instance!!.testResponseDao!!

    /**
     * @notice Quiz Overview Data
     */
    private val quizOverviewLiveData = MutableLiveData<RequestResult<Any>>()

    /**
     * @notice Submit Test Data
     **/

    private val submitLiveData = MutableLiveData<Boolean>()

    /**
     * @notice Test Questions List OR Quiz Questions List
     */
    private val questionsLiveData = MutableLiveData<RequestResult<Any>>()

    /**
     * Set by loadQuestionsData or setQuestionList; getQuestionIndex treats its String entries as
     * question ids and passes over entries of any other type.
     */
    private var questionList: List<Any> = ArrayList<Any>()

    /**
     * Posted true by showOptionalLimitError whenever an answer would go past a section's limit of
     * attemptable optional questions.
     */
    private var showLoaderLiveData = MutableLiveData(false)

    /**
     * @notice Result State Data
     **/

    private val stateDataLiveData = MutableLiveData<RequestResult<Any>>()

    /**
     * Remaining time that loadStateData reads from the repository after the state request
     * completes.
     */
    private val testSubmitLiveData = MutableLiveData<Int>()

    /**
     * Receives the id of every question whose answer updateMarkedResponse has just changed, after
     * the section lists are updated.
     */
    private val sectionLiveData = MutableLiveData<String>()

    /**
     * Posted by markOption with the section of a question answered while its optional section was
     * not yet chosen.
     */
    private val optionalSectionDetailsLiveData = MutableLiveData<GenericSectionDetails>()


    /**
     * @notice Several variables
     **/

    var answeredTexts: MutableMap<String, String> = mutableMapOf()

    /**
     * @notice Several Livedata variables
     **/
    private val numericalLiveData = MutableLiveData<String>(null)

    /**
     * Carries the message and question id that the WebView passes to showErrorToast.
     */
    private val languageSelectionLiveData: MutableLiveData<Pair<String, String>> = MutableLiveData(null)

    /**
     * setTimerValue writes it with setValue, so that caller has to be on the main thread.
     */
    private val timerValueLiveData = MutableLiveData<Int>()

    private val durationLiveData = MutableLiveData<Boolean>()

    /**
     * Posted true by onImageClicked when the WebView sends index -1.
     */
    private val quizNavLiveData = MutableLiveData<Boolean>()

    /**
     * Starts at -1; onImageClicked posts every other index it receives here.
     */
    private val optionalIndexLiveData = MutableLiveData<Int>(-1)

    /**
     * Posted true by the WebView's stopParentScroll callback.
     */
    private val stopScrollLiveData = MutableLiveData<Boolean>()

    /**
     * @notice Resume Livedata
     **/

    private val resumeLiveData = MutableLiveData<RequestResult<Any>>()


    /**
     * @notice Confirm Submit Dialog Data
     **/

    private val confirmationLiveData = MutableLiveData<RequestResult<Any>>()


    /**
     * @notice Optional section summary data
     **/

    private val stateLiveData = MutableLiveData<RequestResult<Any>>()





    /**
     * @notice Question Response ASM
     **/


    private val syncResponseLiveData = MutableLiveData<PostQuestionSyncResponse>()

    private val selectedLangLiveData = MutableLiveData<String>()


    /**
     * HashMap to store question responses
     **/

    private val questionResponses = HashMap<String, QuestionResponseDetails>()

    /**
     * Set to Success(Unit) or to Error by loadSelectedLangResponse.
     */
    private val timeTakenLiveData = MutableLiveData<RequestResult<Any>>()





    /**
     * @notice Language ASM
     **/

    private val langLiveData = MutableLiveData<String>()


    /**
     * @notice Timer Visibility ASM
     **/

    private val timerVisibilityLiveData = MutableLiveData<Boolean>()


    /**
     * @notice Index ASM
     **/

    private val indexLiveData = MutableLiveData<Int>()


    /**
     * @notice Calculator ASM
     **/

    private val calculatorLiveData = MutableLiveData<Boolean>()


    /**
     * @notice Auto Submit ASM
     **/

    private val autoSubmitLiveData = MutableLiveData<Boolean>()


    /**
     * @notice Optional Question Response ASM
     **/
    private val optionalSectionResponseLiveData = MutableLiveData<RequestResult<Any>>()





    /**
     * @notice Remove a question from the database
     * @param quesId Question ID
     */

    private fun removeQuestionFromDb(quesId: String) {

        // hasEnoughStorage is computed once, when the ViewModel is built: the data directory must
        // have at least 200L * 1024 * 1024 = 209,715,200 free bytes. Without that, local rows are
        // neither written nor deleted.
        if (hasEnoughStorage) {
           viewModelScope.launch {

                // Runs the delete on the IO dispatcher, because viewModelScope starts its
                // coroutines on the main thread.
                withContext(Dispatchers.IO) {

                    testRepository.deleteByTestAndQuestion(testAttemptDetails.testId, quesId)

                }

            }

        }
    }





    /**
     * Only multi-answer questions (isMAMCQ) report a list here; single-answer, unanswered or
     * unknown questions give an empty list. With getSingleMarkedResponse, at most one of the two
     * answer fields of a saved row is non-empty.
     */
    private fun getMarkedResponseList(quesId: String): List<String> {


        val questionDetails = getQuestionDetails(quesId)

       return if(questionDetails != null){

            if(questionDetails.isMAMCQ){

                if(questionDetails.markedResponses.isNotEmpty()){

                    questionDetails.markedResponses

                }else{

                    ArrayList()

                }

            }else{

                ArrayList()

            }


        }else{

            ArrayList()

        }

    }






    /**
     * Counterpart for single-answer questions: the first marked response, or an empty string for
     * multi-answer, unanswered or unknown questions.
     */
    private fun getSingleMarkedResponse(quesId :String): String{

        val questionDetails = getQuestionDetails(quesId)

         return if(questionDetails != null){

           if(questionDetails.isMAMCQ.not() &&
                questionDetails.markedResponses.isNotEmpty()){

                 questionDetails.markedResponses[0]

            }else{

              ""

            }

        }else{

            ""

        }

    }



    /**
     * @notice Unescapes an instruction, trims it and strips its outer <p> tag
     */
    private fun formatQuestionText(quesData: String): String {

        var quesDataModified = HtmlFormatter.unescapeHtml(quesData)

        // The loop below trims, from both ends, every character whose code is at or below the
        // space character (spaces, tabs, newlines, control characters). start moves right until it
        // meets a visible character, then toggle flips and middle moves left.
        var start = 0
        var middle = quesDataModified.length - 1


        var toggle = false

        while (start <= middle) {
            val testIfEmptySpace = if (toggle) 1 else 0
            // With toggle false the index is 0 * middle + 1 * start = start; with toggle true it
            // is middle. Example: for "  ab " start stops at 2 and middle at 3, so the kept text
            // is "ab".
            if (quesDataModified[testIfEmptySpace * middle + (1 - testIfEmptySpace) * start] <= ' ') {
                if (toggle) {
                    middle--
                } else {
                    start++
                }
            } else {
                if (toggle) {
                    break
                }
                toggle = true
            }
        }
        // For an empty or all-blank input the loop ends with start one past middle, so this gives
        // an empty string instead of throwing.
        quesDataModified = quesDataModified.subSequence(start, middle + 1).toString()


        // Only text wrapped in a paragraph is changed. The regex drops the opening tag up to its
        // first '>', attributes included, and then the last "</p>" is cut out. So "<p
        // class='a'>Read all</p>" becomes "Read all", and any inner paragraphs stay.
        if (quesDataModified.startsWith("<p") && quesDataModified.endsWith("</p>")) {

            val quesDataWithoutP = quesDataModified.replace("^<p(.*?)>".toRegex(), "")


            val finalQuesData = StringBuffer(quesDataWithoutP)

            val findLastP = finalQuesData.lastIndexOf("</p>")

            // 4 is the length of "</p>"; the -1 check guards the replace when no closing tag
            // remains.
            if (findLastP > -1) finalQuesData.replace(findLastP, findLastP + 4, "")
            quesDataModified = finalQuesData.toString()
        }

        return quesDataModified

    }


    /**
     * @notice Loads the locally stored responses of this test into the question responses map.
     *
     */
    private fun getUnsyncedTestQuestions() {

        // Coroutine launched to perform database operations asynchronously.
        viewModelScope.launch {

            // Fetch unsynced test responses from the repository.
            val responses = testRepository.getByTestId(testAttemptDetails.testId)

            // Saving all of them in the questionResponses hashmap
            responses.forEach {

                // A new details object for each stored row; if several rows share a question id,
                // the later row replaces the earlier one in the map.
                val questionResponse = QuestionResponseDetails()

                // An empty stored time leaves the new object's default time in place.
                if (it.time.isNotEmpty()) {
                    questionResponse.time = it.time.toInt()
                }
                questionResponse.sectionNumber = it.sectionNo
                questionResponse.markedOption = it.markedOption ?: ""
                // An empty list is restored as an empty array, the same as syncQuestionResponse
                // sends.
                questionResponse.multiMarkedOptions =
                    it.multiMarkedOptions?.toTypedArray() ?: arrayOf()

                questionResponse.lang = it.lang
                questionResponse.bookmarked = it.isBookmarked

                // Keyed by question id, the same key that syncQuestionResponse uses in a request's
                // responses map.
                questionResponses[it.quesId] = questionResponse


            }

        }

    }

    // Counts the number of attempted questions by iterating through the question map.
    private fun countAttemptedQuestions(): Int {

        // Initialize a counter variable for attempted questions.
        var attemptedQuestionsCount = 0

        // Iterate through entries in the question map.
        for (entry in testAttemptDetails.questionsMap) {

            // Check if the question has been attempted.
            if (entry.value.isAttempted) {
                // Increment the count of attempted questions.
                attemptedQuestionsCount++
            }

        }

        // Return the total count of attempted questions.
        return attemptedQuestionsCount

    }





    // Updates marked response for a question.
    private fun updateMarkedResponse(
        markedResponse: String,
        quesId: String,
        sectionNo: Int,
        reviewMode: Boolean,
        unMark: Boolean
    ) {

        // Initialize time tracking if not already started.
        if (!reviewMode) {
            // Only the first marked answer starts the clock. Later answers and calls with
            // reviewMode true leave startTimeMillis unchanged, until setTimeTracked(false) clears
            // the flag.
            if(!timeTrackingStarted) {
                startTimeMillis = System.currentTimeMillis()
                timeTrackingStarted = true
            }
        }

        // Retrieves question details and section details.
        val questionDetails: QuestionDetails? = getQuestionDetails(quesId)

        // Without the question, or without its section below, nothing is recorded, stored, synced
        // or posted.
        if (questionDetails != null) {

            val sectionDetails = testAttemptDetails.sectionDetailsHashMap[sectionNo]

            if (sectionDetails != null) {


                when  {


                    // Single-answer question: a new option replaces the mark, while the
                    // already-marked option or an empty response clears it. Example: marked ["B"],
                    // then "C" gives ["C"] and the question is attempted; "C" again gives [] and
                    // it is unattempted. This branch does not read unMark.
                    questionDetails.isMCQ -> {


                        if( (!questionDetails.markedResponses.contains(markedResponse)) &&
                            markedResponse.isNotEmpty()){

                            questionDetails.markedResponses = ArrayList()

                            questionDetails.markedResponses.add(markedResponse)

                            // The contains checks keep each id in a list at most once, and after
                            // each branch the id sits in attemptedList or in unattemptedList, not
                            // both.
                            if(!sectionDetails.attemptedList.contains(quesId))
                                sectionDetails.attemptedList.add(quesId)

                            sectionDetails.unattemptedList.remove(quesId)

                        }else{

                            questionDetails.markedResponses = ArrayList()

                            if(!sectionDetails.unattemptedList.contains(quesId))
                                sectionDetails.unattemptedList.add(quesId)

                            sectionDetails.attemptedList.remove(quesId)



                        }


                    }


                    // Multi-answer question: each response toggles in or out of the list, and
                    // unMark clears them all at once. Example: ["A","C"] plus "C" gives ["A"],
                    // still attempted; then "A" gives [] and the question becomes unattempted.
                    questionDetails.isMAMCQ -> {

                       if(!unMark) {

                           if (questionDetails.markedResponses.contains(markedResponse)) {

                               questionDetails.markedResponses.remove(markedResponse)


                               if (questionDetails.markedResponses.isEmpty()) {

                                   if (!sectionDetails.unattemptedList.contains(quesId))
                                       sectionDetails.unattemptedList.add(quesId)

                                   sectionDetails.attemptedList.remove(quesId)


                               } else {

                                   if (!sectionDetails.attemptedList.contains(quesId)) {

                                       // This limit check is reached when a removal leaves some
                                       // marks but the id is not in attemptedList. Returning here
                                       // skips the question-data copy, the database write, the
                                       // sync and the post.
                                       if (sectionDetails.hasOptionalQuestions &&
                                           sectionDetails.attemptedList.size >=
                                           sectionDetails.maxAttemptableCount
                                       ) {

                                           showOptionalLimitError()
                                           return

                                       } else {

                                           sectionDetails.attemptedList.add(quesId)

                                       }

                                   }
                                   sectionDetails.unattemptedList.remove(quesId)

                               }

                           } else {

                               // Adding an option does not check the optional limit here;
                               // markOption may run isOptionAllowed before calling this method.
                               questionDetails.markedResponses.add(markedResponse)

                               if (!sectionDetails.attemptedList.contains(quesId))
                                   sectionDetails.attemptedList.add(quesId)

                               sectionDetails.unattemptedList.remove(quesId)

                           }

                       }else{

                           if(questionDetails.markedResponses.isNotEmpty()){

                               questionDetails.markedResponses.clear()

                           }

                           if(sectionDetails.attemptedList.contains(quesId)){

                               sectionDetails.attemptedList.remove(quesId)

                           }

                           if (!sectionDetails.unattemptedList.contains(quesId))
                               sectionDetails.unattemptedList.add(quesId)

                       }


                    }

                    else -> {

                        // Other question types, such as numerical answers. unMark removes the
                        // given response. Otherwise the list is replaced by that single response,
                        // and an empty response counts as unattempted while its "" stays in the
                        // list.
                        if (unMark) {


                            questionDetails.markedResponses.remove(markedResponse)

                            if (!sectionDetails.unattemptedList.contains(quesId))
                                sectionDetails.unattemptedList.add(quesId)

                            sectionDetails.attemptedList.remove(quesId)

                        } else {


                            questionDetails.markedResponses = ArrayList()

                            questionDetails.markedResponses.add(markedResponse)


                            if (markedResponse.isEmpty()) {


                                if (!sectionDetails.unattemptedList.contains(quesId))
                                    sectionDetails.unattemptedList.add(quesId)

                                sectionDetails.attemptedList.remove(quesId)

                            } else {

                                if (!sectionDetails.attemptedList.contains(quesId))
                                    sectionDetails.attemptedList.add(quesId)

                                sectionDetails.unattemptedList.remove(quesId)

                            }

                        }


                    }

                }

                // Copies the outcome into the question's render data: numerical entries get the
                // first response or "", and non-numerical entries are given the markedResponses
                // list itself.
                questionDetails.questionData.forEach {

                    if(it is GenericOptionNumericalData) {

                        it.userAnswer = if( questionDetails.markedResponses.size > 0)
                            questionDetails.markedResponses[0] else ""

                    }

                    if(it is GenericOptionNonNumericalData) {

                        it.markedOption = questionDetails.markedResponses

                    }

                }

                // The current time goes to saveQuestionResponse as its timeSpent value. The local
                // write and the server sync are both launched before observers hear of the change.
                updateQuestionResponseInDb(quesId, System.currentTimeMillis())
                syncQuestionResponse(quesId, "sync")
                // Posted rather than set, because this path also runs on the WebView's JavaScript
                // thread through onAnsweredForTestOptions.
                sectionLiveData.postValue(quesId)

            }
        }
    }


    // Saves the question response details to the test repository.
    private suspend fun saveQuestionResponse(
        quesId: String,
        id: Int,
        timeSpent: Long
    ) {

        // Builds the Room row from the in-memory question: answers through the two helpers,
        // bookmark and question language from the details, section 1 for an unknown question, and
        // the attempt's start time.
        val questionDetails = getQuestionDetails(quesId)

        val questionDetails2 = getQuestionDetails(quesId)

        val questionDetails3 = getQuestionDetails(quesId)

        // Creates a TestQuestionResponse object.
        val response = TestQuestionResponse(
            testAttemptDetails.testId,
            quesId,
            currentLanguage,
            timeSpent.toString(),
            getSingleMarkedResponse(quesId),
            getMarkedResponseList(quesId),
            getElapsedTimeString(quesId),
            questionDetails?.isBookmarked ?: false,
            LanguageCodes.toLanguageCode(questionDetails2?.questionLang),
            testAttemptDetails.lessonId,
            testAttemptDetails.parentId,
            testAttemptDetails.parentType,
            questionDetails3?.sectionNumber ?: 1,
            startTimeMillis.toString()
        )

        // Updates or inserts the response in the test repository.
        if (id != -1) {

            // -1 means no stored row was found for this test and question; otherwise the new
            // object takes that row's id before insert.
            response.id = id

        }

        testRepository.insert(response)
    }




    // Converts a list of strings to an array of strings.
    private fun toArrayOfStrings(array: List<String>?): Array<String> {

        // Copies the list element by element into an array of the same size. A null or empty list,
        // or any exception, gives a one-element array holding an empty string, never an empty
        // array.
        try {
            if (array != null) {

                if (array.isNotEmpty()) {
                    var j = 0
                    val cString = Array(array.size) { "" }
                    if (array.isNotEmpty()) {
                        for (i in array) {
                            cString[j] = i
                            j++
                        }
                    }

                    return cString
                } else {

                    return arrayOf("")
                }

            }
        } catch (e: Exception) {

            return arrayOf("")
        }

        return arrayOf("")

    }



    /**
     * Sends at most one of three events, checked in order: a galveVan parent type sends the
     * study-quiz event, a premium course the select-quiz event, and a course id or temporary
     * course id the course-quiz event. With none of these, nothing is sent.
     */
    private fun sendGalveVanAnalytics(context: Context) {

        if (testAttemptDetails.parentType == "galveVan") {
            val properties = StudyQuizStartedAttributes()
            properties.testName = testAttemptDetails.testName.toString()
            properties.chapterTitle = testAttemptDetails.chapterTitle
            properties.language = getTestTypeLabel()
            properties.testType = getTestMode()
            properties.testId = testAttemptDetails.testId
            properties.targetTitles = Data.getTargetTitlesString(testAttemptDetails.target)
            if (testAttemptDetails.isFromExamScreen) {
                // Example: an exam name "X" gives "Specific Exam Screen ~ X"; a null name is
                // written as "null" through toString.
                properties.sourceTitle = "Specific Exam Screen ~ {examName}".replace(
                    "{examName}",
                    testAttemptDetails.examName.toString()
                )
            } else {
                properties.sourceTitle =
                    "Specific Study Lesson Internal- " + AppPrefs.getGalveVanGroupName()
            }
            properties.displayName = testAttemptDetails.testName.toString()
            AnalyticsTracker.track(StudyQuizStartedEvent(properties), context)

        } else if (testAttemptDetails.isFromPremiumCourse) {
            val attributes = SelectQuizStartedAttributes()
            attributes.testName = testAttemptDetails.testName.toString()
            attributes.language = lastTestLanguage
            attributes.testType = getTestMode()
            attributes.testId = testAttemptDetails.testId
            // The real course id wins; the temporary id is used only when the real one is empty.
            if (testAttemptDetails.courseId.isNotEmpty()) {
                attributes.courseId = testAttemptDetails.courseId
            } else if (testAttemptDetails.tempCourseId != "") {
                attributes.courseId = testAttemptDetails.tempCourseId
            }
            attributes.targetTitles = Data.getTargetTitlesString(testAttemptDetails.target)
            // Only exam-screen quizzes name the exam; all others use "Quiz :" followed by the test
            // name.
            if (testAttemptDetails.parentType == "EXAM_SCREEN_QUIZ") {
                attributes.sourceTitle = "Specific Exam Screen ~ {examName}".replace(
                    "{examName}",
                    testAttemptDetails.examName.toString()
                )
            } else {
                attributes.sourceTitle = "Quiz :" + testAttemptDetails.testName
            }
            attributes.eventTag = "click_tag_quiz_attempt"
            AnalyticsTracker.track(SelectQuizStartedEvent(attributes), context)

        } else if (testAttemptDetails.courseId != "" || testAttemptDetails.tempCourseId != "") {

            val attributes = CourseQuizStartedAttributes()
            attributes.testName = testAttemptDetails.testName.toString()
            attributes.language = lastTestLanguage
            attributes.testType = getTestMode()
            attributes.testId = testAttemptDetails.testId
            if (testAttemptDetails.courseId.isNotEmpty()) {
                attributes.courseId = testAttemptDetails.courseId
            } else if (testAttemptDetails.tempCourseId != "") {
                attributes.courseId = testAttemptDetails.tempCourseId
            }
            attributes.targetTitles = Data.getTargetTitlesString(testAttemptDetails.target)
            if (testAttemptDetails.parentType == "EXAM_SCREEN_QUIZ") {
                attributes.sourceTitle = "Specific Exam Screen ~ {examName}".replace(
                    "{examName}",
                    testAttemptDetails.examName.toString()
                )
            } else {
                attributes.sourceTitle = "Quiz :" + testAttemptDetails.testName
            }
            attributes.eventTag = "click_tag_quiz_attempt"
            AnalyticsTracker.track(CourseQuizAttemptEvent(attributes), context)

        }

    }


    /**
     * Empty when the question is unknown or its elapsedTime is null, because both lookups use safe
     * calls.
     */
    private fun getElapsedTimeString(quesId: String): String {

        val questionDetails = getQuestionDetails(quesId)

        return questionDetails?.elapsedTime?.toString() ?: ""

    }


    /**
     * Same branch order as sendGalveVanAnalytics. The study and course events also carry the
     * attempted count from countAttemptedQuestions and timeTaken; the premium event carries
     * neither.
     */
    private fun sendStudySubmitAnalytics(context: Context, timeTaken : Int) {

        if (testAttemptDetails.parentType == "galveVan") {
            val properties = GalveVanQuizSubmittedAttributes()
            properties.displayName = getTestNameOrDefault()
            properties.language = getTestTypeLabel()
            properties.testType = getTestMode()
            properties.testId = testAttemptDetails.testId
            properties.attemptedCount = countAttemptedQuestions()
            properties.timeTakenSeconds = timeTaken
            properties.targetTitles = Data.getTargetTitlesString(testAttemptDetails.target)
            if (testAttemptDetails.isFromExamScreen) {
                properties.sourceTitle = "Specific Exam Screen ~ {examName}".replace(
                    "{examName}",
                    testAttemptDetails.examName.toString()
                )
            } else {
                properties.sourceTitle =
                    "Specific Study Lesson Internal- " + AppPrefs.getGalveVanGroupName()
            }
            properties.testName = getTestNameOrDefault()
            AnalyticsTracker.track(StudyQuizSubmittedEvent(properties), context)

        } else if (testAttemptDetails.isFromPremiumCourse) {
            val attributes = PremiumQuizSubmittedAttributes()
            attributes.testName = getTestNameOrDefault()
            attributes.language = lastTestLanguage
            attributes.testType = getTestMode()
            attributes.testId = testAttemptDetails.testId
            if (testAttemptDetails.courseId.isNotEmpty()) {
                attributes.courseId = testAttemptDetails.courseId
            } else if (testAttemptDetails.tempCourseId != "") {
                attributes.courseId = testAttemptDetails.tempCourseId
            }
            attributes.targetTitles = Data.getTargetTitlesString(testAttemptDetails.target)
            attributes.sourceTitle = "Quiz :" + getTestNameOrDefault()
            attributes.eventTag = "Submit"
            AnalyticsTracker.track(PremiumQuizSubmittedEvent(attributes), context)

        } else if (testAttemptDetails.courseId.isNotEmpty() || testAttemptDetails.tempCourseId.isNotEmpty()) {

            val properties = CourseQuizSubmittedAttributes()
            properties.testName = getTestNameOrDefault()
            properties.language = lastTestLanguage
            properties.testType = getTestMode()
            properties.testId = testAttemptDetails.testId
            if (testAttemptDetails.courseId.isNotEmpty()) {
                properties.courseId = testAttemptDetails.courseId
            } else if (testAttemptDetails.tempCourseId != "") {
                properties.courseId = testAttemptDetails.tempCourseId
            }
            properties.targetTitles = Data.getTargetTitlesString(testAttemptDetails.target)
            properties.sourceTitle = "Quiz :" + getTestNameOrDefault()
            properties.eventTag = "Submit"
            properties.attemptedCount = countAttemptedQuestions()
            properties.timeTakenSeconds = timeTaken
            AnalyticsTracker.track(CourseQuizCompletedEvent(properties), context)

        }

    }




    /**
     * Premium-course tests take precedence; otherwise only tests with a course id send the course
     * event. Course name and target titles are added only when they are present.
     */
    private fun sendPremiumStartAnalytics(context: Context) {

        if (testAttemptDetails.isFromPremiumCourse) {
            val attributes = SelectTestStartedAttributes()
            attributes.courseId = testAttemptDetails.courseId
            attributes.testId = testAttemptDetails.testId
            attributes.screenName = getScreenName()
            attributes.testType = getTestMode()
            attributes.testName = getTestNameOrDefault()
            attributes.eventTag = "Start Test"
            if (testAttemptDetails.courseName != null && testAttemptDetails.courseName.isNotEmpty()) {
                attributes.courseName = testAttemptDetails.courseName
            }
            if (testAttemptDetails.target != null && !testAttemptDetails.target.isEmpty()) {
                attributes.targetTitles = Data.getTargetTitlesString(testAttemptDetails.target)
            }
            AnalyticsTracker.track(SelectTestStartedEvent(attributes), context)

        } else if (testAttemptDetails.courseId.isNotEmpty()) {

            val properties = CourseTestStartedAttributes()
            properties.courseId = testAttemptDetails.courseId
            properties.testId = testAttemptDetails.testId
            properties.screenName = getScreenName()
            properties.testType = getTestMode()
            properties.testName = getTestNameOrDefault()
            properties.eventTag = "Start Test"
            if (testAttemptDetails.courseName != null && testAttemptDetails.courseName.isNotEmpty()) {
                properties.courseName = testAttemptDetails.courseName
            }
            if (testAttemptDetails.target != null && !testAttemptDetails.target.isEmpty()) {
                properties.targetTitles = Data.getTargetTitlesString(testAttemptDetails.target)
            }
            AnalyticsTracker.track(CourseTestStartedEvent(properties), context)

        }

    }


    /**
     * Uses the same branch order and attribute set as sendPremiumStartAnalytics: premium course
     * first, then any test with a course id.
     */
    private fun sendPremiumSubmitAnalytics(context: Context, s: Int) {

        if (testAttemptDetails.isFromPremiumCourse) {
            val properties = PremiumTestStartedAttributes()
            properties.courseId = testAttemptDetails.courseId
            properties.testId = testAttemptDetails.testId
            properties.screenName = getScreenName()
            properties.testType = getTestMode()
            properties.testName = getTestNameOrDefault()
            properties.eventTag = "Start Test"
            if (testAttemptDetails.courseName != null && testAttemptDetails.courseName.isNotEmpty()) {
                properties.courseName = testAttemptDetails.courseName
            }
            if (testAttemptDetails.target != null && !testAttemptDetails.target.isEmpty()) {
                properties.targetTitles = Data.getTargetTitlesString(testAttemptDetails.target)
            }
            AnalyticsTracker.track(PremiumTestStartedEvent(properties), context)

        } else if (testAttemptDetails.courseId.isNotEmpty()) {

            val properties = CourseTestSubmittedAttributes()
            properties.courseId = testAttemptDetails.courseId
            properties.testId = testAttemptDetails.testId
            properties.screenName = getScreenName()
            properties.testType = getTestMode()
            properties.testName = getTestNameOrDefault()
            properties.eventTag = "Start Test"
            if (testAttemptDetails.courseName != null && testAttemptDetails.courseName.isNotEmpty()) {
                properties.courseName = testAttemptDetails.courseName
            }
            if (testAttemptDetails.target != null && !testAttemptDetails.target.isEmpty()) {
                properties.targetTitles = Data.getTargetTitlesString(testAttemptDetails.target)
            }
            AnalyticsTracker.track(CourseTestSubmittedEvent(properties), context)

        }

    }

    fun isQuizCompleted(): Boolean {

        return isTestCompleted

    }

     fun getAutoSubmitLiveData() : MutableLiveData<Boolean>{

         return autoSubmitLiveData

     }

    fun getLastAttemptedTestLang(): String {

        return testAttemptDetails.lastAttemptedTestLang

    }

    fun getLanguageSelectionLiveData(): MutableLiveData<Pair<String, String>> {
        return languageSelectionLiveData
    }

    /**
     * Tells the server the attempt is resuming, and marks the test expired when the reply's
     * remaining time is zero or less. A failed call is only logged and leaves testExpired
     * unchanged.
     */
    fun resumeTest() {

        viewModelScope.launch {

            try {

                val quesresponse = QuestionResponseBody()
                quesresponse.task = "resume"

                val testId = testAttemptDetails.testId

                val parentId = testAttemptDetails.parentId

                val parentType = testAttemptDetails.parentType

                val lessonId = testAttemptDetails.lessonId

                // The attempt in progress is numbered one past the completed count: with 2
                // attempts completed, this and the other requests send 3.
                val attempts = testAttemptDetails.attemptsCompleted  + 1

                val response = remoteRepository.postQuestionResponse(testId, quesresponse, parentId, parentType, lessonId, attempts)

                val data = response.data

                if (data != null){

                    val remT = data.remT

                    // A missing remaining time, or missing data, leaves the expiry flag as it was.
                    if(remT != null && remT.toInt() <=0){
                        setTestExpired(true)
                    }
                }

            } catch (e: Exception) {

                e.printStackTrace()

            }
        }

    }

    /**
     * Null when the section number has no entry in the section map.
     */
    fun getLastVisitedQuestionIndex(sectionNumber: Int): Int? {

        return testAttemptDetails.sectionDetailsHashMap[sectionNumber]?.lastVisitedQuestionIndex

    }


    /**
     * Asks the repository for the summary of the other sibling section already chosen and
     * publishes it on stateLiveData, with Error when building it throws.
     */
    fun loadSiblingOptionalSummary(genericSectionDetails: GenericSectionDetails) {

        val chosenSiblingSection = getChosenSiblingSection(genericSectionDetails)

        viewModelScope.launch{

            try {
               stateLiveData.value = RequestResult.Loading("")

                chosenSiblingSection?.let {

                    val summaryData: TestOptionalSectionSummaryData =
                        remoteRepository.buildSectionSummary(it, testAttemptDetails)

                    stateLiveData.value = RequestResult.Success(summaryData)
                }

            }catch (exception: Exception){

                exception.printStackTrace()

                stateLiveData.value = RequestResult.Error(exception)

            }

        }
    }

    /**
     * Applies the text last stored by storeAnsweredText, for example from
     * onNumericalTypeTextInput, as a normal mark (unMark false). Nothing happens when no text is
     * stored or the question is unknown.
     */
    fun updateQuestionAnswer(questionId: String, reviewMode: Boolean) {
        getQuestionDetails(questionId).let {
            val sectionNumber = it?.sectionNumber
            if (answeredTexts[questionId] != null && sectionNumber != null) {
                markOption( answeredTexts[questionId]!!, questionId,
                    sectionNumber, reviewMode, false)
            }
        }
    }

    /**
     * Subsection numbers are 1-based, so subsection 1 reads entry 0; the result is null when the
     * section has no subsections.
     */
    fun getSubsectionLastVisitedIndex(sectionDetails: GenericSectionDetails, subsecNumber: Int): Int? {
       return sectionDetails.subsections?.get(subsecNumber - 1)?.lastVisitedQuestionIndex
    }

    /**
     * forceRefresh and the re-attempt flag go to the repository unchanged, and source is returned
     * inside StateData with the result.
     */
    fun loadStateData(source: String, forceRefresh: Boolean = false) {

        viewModelScope.launch {

            try {

                stateDataLiveData.value = RequestResult.Loading("")

                remoteRepository.getTestStateData(testAttemptDetails.testId, testAttemptDetails.parentId,
                    testAttemptDetails.parentType, testAttemptDetails.lessonId, testAttemptDetails, forceRefresh,
                testAttemptDetails.attemptsCompleted + 1, testAttemptDetails.isReAttemptTest)

              // The remaining time is read from the repository after getTestStateData has
              // filled it. It is posted both to testSubmitLiveData and, inside StateData, to
              // stateDataLiveData.
              testSubmitLiveData.value = remoteRepository.getRemainingTime()

                stateDataLiveData.value = RequestResult.Success(
                    StateData(remoteRepository.getRemainingTime(),
                    source, remoteRepository.isQuizActive())
                )



            } catch (e: Exception) {

                e.printStackTrace()

                stateDataLiveData.value = RequestResult.Error(e)

            }

        }

    }

    fun setCurrentLanguage(id: String) {

        currentLanguage = id

    }

    fun getQuizEndTime() : String?{

        return quizOverview?.endTime

    }

    fun setTestCompleted(completed: Boolean) {

        isTestCompleted = completed

    }

    fun getTestEndTime() : String{

        return testAttemptDetails.endTime

    }

    fun getTestSubmitLiveData() : MutableLiveData<Int>{

        return testSubmitLiveData

    }

    /**
     * Records the index both on the question's section and on its subsection (sSSNo, 1-based); an
     * unknown question, or one whose section is missing, changes nothing.
     */
    fun saveLastVisitedQuestion(queIndex: Int, questionId: String) {

        getQuestionDetails(questionId)?.let {
            val sessNumber = getSectionDetails(it.sectionNumber)
            sessNumber?.lastVisitedQuestionIndex = queIndex

           if(sessNumber != null){
               setSubsectionLastVisited(sessNumber, it.sSSNo, queIndex)
           }
        }

    }

    override fun setCurrentIndex(idx: Int) {

        indexLiveData.value = idx

    }

    override fun setRepositoryFlag(flag: Boolean) {

        remoteRepository.setGridViewEnabled(flag)

    }

    fun getOptionalSectionLiveData(): MutableLiveData<Boolean> {

        return optionalSectionLiveData

    }

    fun getStateDataLiveData(): MutableLiveData<RequestResult<Any>> {

        return stateDataLiveData

    }

    fun setSubsectionLastVisited(sectionDetails: GenericSectionDetails, subSecNo: Int,
                                 lastIndex: Int) {

        // 1-based like getSubsectionLastVisitedIndex: subsection 2 writes entry 1, and null
        // subsections skip the write.
        sectionDetails.subsections?.get(subSecNo - 1)?.lastVisitedQuestionIndex = lastIndex

    }

    fun getStopScrollLiveData(): MutableLiveData<Boolean> {

        return stopScrollLiveData

    }

    fun setTimeTracked(trackedVal: Boolean) {

        timeTrackingStarted = trackedVal

    }

    fun isTimeTracked(): Boolean {

        return timeTrackingStarted

    }

    /** Whether the test offers a calculator, scientific or normal. */
    fun isCalculatorEnabled(): Boolean {

        return getShowCalculator() || getShowNormalCalculator()

    }

    /**
     * The question shown is written in a language subject (its own language), so the test's
     * language choice does not apply to it.
     */
    fun enableSubjectLanguage() {

        subjectLanguageQuestion = true

    }

    fun disableSubjectLanguage() {

        subjectLanguageQuestion = false

    }

    fun isSubjectLanguageQuestion(): Boolean {

        return subjectLanguageQuestion

    }

    /** Set when a request could not go out for want of a connection; true when the tab was changing. */
    fun getNoInternetLiveData(): MutableLiveData<Boolean> {

        return pendingLiveData

    }

    fun getScholarshipFlag(): Boolean {

        return isScholarshipTest

    }

    fun setSectionalSubmit(sectionalSubmit: Boolean) {

        isSectionalSubmit = sectionalSubmit

    }

    fun getShowLoaderLiveData(): MutableLiveData<Boolean> {

        return showLoaderLiveData

    }

    fun getSyncResponseLiveData() : MutableLiveData<PostQuestionSyncResponse>{

        return syncResponseLiveData

    }

    fun setQuestionList(questionList: List<Any>) {

        this.questionList = questionList

    }

    fun getResumeLiveData(): MutableLiveData<RequestResult<Any>> {

        return resumeLiveData

    }

    fun getSelectedLangLiveData() : MutableLiveData<String>{

        return selectedLangLiveData

    }

    /**
     * A null scholarship id is stored as an empty string, so getScholarshipInfo never returns null
     * for it.
     */
    fun setScholarshipTestInfo(scholarshipTestInfo: Pair<Boolean, String?>) {

        testAttemptDetails.isScholarshipTest = scholarshipTestInfo.first
        testAttemptDetails.scholarshipTestId = scholarshipTestInfo.second.orEmpty()

    }


    /**
     * Runs synchronously and uses setValue, so callers have to be on the main thread; an exception
     * from the repository becomes an Error result.
     */
    fun loadNavigationData(pos: Int) {

        try {

            val data = remoteRepository.buildNavigationData(testAttemptDetails, pos, currentLanguage)

           resumeLiveData.value = RequestResult.Success(data)

        } catch (e: Exception) {

            e.printStackTrace()

          resumeLiveData.value = RequestResult.Error(e)

        }

    }

    fun loadConfirmationDetails(q: Boolean, refresh: Boolean, currentSession: Boolean) {

        viewModelScope.launch {

            try {

                confirmationLiveData.value = RequestResult.Loading("")

                // The id looked up comes from getCurrentQuestionId, which returns currentLanguage;
                // when no question has that key, section 1 is sent.
                val sectionNo = getQuestionDetails(getCurrentQuestionId())?.sectionNumber ?: 1

                val data = remoteRepository.getInstructionViewType(q, refresh, currentSession, sectionNo, testAttemptDetails)

                confirmationLiveData.value = RequestResult.Success(data)

            } catch (e: Exception) {

                e.printStackTrace()

                confirmationLiveData.value = RequestResult.Error(e)

            }

        }
    }

    fun setScholarshipFlag(isScholarshipTest: Boolean) {

        this.isScholarshipTest = isScholarshipTest

    }

    fun getLangLiveData(): MutableLiveData<String> {

        return langLiveData

    }

    fun getConfirmationLiveData(): MutableLiveData<RequestResult<Any>> {

        return confirmationLiveData

    }

    fun setTestExpired(expired: Boolean) {

        this.testExpired = expired

    }

    fun getNumericalLiveData(): MutableLiveData<String> {

        return numericalLiveData

    }

    fun setCountDownFlag(countDownFlag: Boolean) {

        this.countDownStarted = countDownFlag

    }

    fun getSectionLiveData(): MutableLiveData<String> {

        return sectionLiveData

    }

    fun getTestInstructions(): List<String> {

        return testAttemptDetails.testInstructions

    }

    fun getShowCalculator(): Boolean {

        return testAttemptDetails.showCalculator

    }

    fun getOptionalIndexLiveData(): MutableLiveData<Int> {

        return optionalIndexLiveData

    }

    // Instruction rows, headed by the test title, duration and maximum marks.
    fun getInstructionItems(): List<Any> {

        // Each instruction goes through formatQuestionText. The title row is put first only when
        // at least one instruction exists, so no instructions give an empty list.
        val list = ArrayList<Any>()

        for (instruction in getTestInstructions()) {
            list.add(TestInstructionInfo(formatQuestionText(instruction)))
        }

        if (list.isNotEmpty()) {
            // totalDuration is divided by 60 with integer division: 5430 gives "Duration: 90
            // Mins.".
            list.add(
                0,
                TestInstructionTitle(
                    getTestNameOrDefault(),
                    "Duration: " + testAttemptDetails.totalDuration / 60 + " Mins.",
                    "Maximum Marks: " + testAttemptDetails.maxMarks
                )
            )
        }

        return list

    }

    fun setCalculatorVisibility(visible: Boolean) {

        calculatorLiveData.value = visible

    }

    fun getLoadingLiveData(): MutableLiveData<Boolean> {

        return loadingLiveData

    }

    /**
     * Returns the value last placed in languageLiveData, or "" when it is unset or blank.
     * Question, language and analytics requests send this as the test language.
     */
    fun getTestTypeLabel(): String {

        val data = languageLiveData.value

        return if(!data.isNullOrBlank()){

            data

        }else{

            ""

        }

    }

    /**
     * Only tests with more than one language post false here; showSubmitDialog posts true on the
     * same LiveData.
     */
    fun showSubmitIfNeeded() {

        if (getTestLanguages().size > 1) autoSubmitLiveData.value = false

    }

    fun getQuizNavLiveData(): MutableLiveData<Boolean> {

        return quizNavLiveData

    }

    fun getTestLanguages(): List<String> {

        return testAttemptDetails.testLanguages

    }

    fun getShowNormalCalculator(): Boolean {

        return testAttemptDetails.showNormalCalculator

    }

    fun getIndexLiveData(): MutableLiveData<Int> {

        return indexLiveData

    }

    /**
     * Sends one request body for the current attempt. On success the synced questions' local rows
     * are deleted; on failure the stored rows are reloaded into questionResponses.
     */
    fun postQuestionResponse(
        questionResponseBody: QuestionResponseBody,
        showLoader: Boolean
    ) {

        viewModelScope.launch {

            try {

                val response = remoteRepository.postQuestionResponse(
                    testAttemptDetails.testId, questionResponseBody, testAttemptDetails.parentId,
                    testAttemptDetails.parentType, testAttemptDetails.lessonId,
                    testAttemptDetails.attemptsCompleted + 1
                )

                // A submitted test moves on to its result (refreshLiveData); a sync that leaves the
                // test (pause) ends the screen; an answer's own sync only saves it.
                if (questionResponseBody.task == "submit") refreshLiveData.postValue(true)
                else if (showLoader) syncResponseLiveData.postValue(response)

                // Deleted only after the server accepted the body, so a failed request leaves
                // every row in the database (and removeQuestionFromDb still needs enough storage).
                questionResponseBody.responses.keys.forEach { removeQuestionFromDb(it) }

            } catch (e: Exception) {

                e.printStackTrace()

                // A failed submit posts false on pendingLiveData, which getNoInternetLiveData
                // hands out.
                if (questionResponseBody.task == "submit") pendingLiveData.postValue(false)

                // The reload runs in its own coroutine; its entries replace any in
                // questionResponses with the same id.
                getUnsyncedTestQuestions()

            }

        }


    }

    /**
     * Only a null name falls back, to "Quiz" for quizzes and "Test" otherwise; an empty name is
     * returned as it is.
     */
    fun getTestNameOrDefault(): String {
       return testAttemptDetails.testName ?:
       if(testAttemptDetails.isQuiz) "Quiz" else "Test"
    }

    /**
     * A null value leaves the stored elapsed time unchanged.
     */
    fun setElapsedTime(questionId: String, timeSpent: Long?) {

        if (timeSpent != null) {
            val timeInMillis = timeSpent.toLong()
            getQuestionDetails(questionId)?.let {
                it.elapsedTime = timeInMillis
            }
        }

    }

    fun getTimerValueLiveData(): MutableLiveData<Int> {

        return timerValueLiveData

    }

    fun isRefresh(): Boolean {

        return testAttemptDetails.isRefresh

    }

    fun getRefreshLiveData(): MutableLiveData<Boolean> {

        return refreshLiveData

    }

    fun getSectionDetailsMap(): HashMap<Int, GenericSectionDetails> {
        return testAttemptDetails.sectionDetailsHashMap
    }


    /**
     * With enough storage the answer is saved locally, under the id of the row already kept for
     * this test and question if there is one. Otherwise it goes straight to the server as a "sync"
     * task.
     */
    fun updateQuestionResponseInDb(questionId: String, markedAtMillis: Long = 0L) {

        if (hasEnoughStorage) {

            viewModelScope.launch {

                val questionResponse =
                    testRepository.getByTestAndQuestion(questionId, testAttemptDetails.testId)


                // The first matching row's id is reused; -1 tells saveQuestionResponse that no row
                // exists.
                val id = if (!questionResponse.isNullOrEmpty()) {

                    questionResponse[0].id


                } else {

                    -1

                }

                saveQuestionResponse(questionId, id, markedAtMillis)


            }

        } else {

            syncQuestionResponse(questionId, "sync")

        }

    }

    fun getDurationLiveData(): MutableLiveData<Boolean> {

        return durationLiveData

    }

    fun isTimeShared(): Boolean {

        return testAttemptDetails.timeShared

    }

    /**
     * Siblings share the ssNo key in ssNoSiblingHashMap and differ by sssNo. The section passed in
     * is left out, and an unknown ssNo gives an empty list.
     */
    fun getSiblingSectionsExcluding(genericSectionDetails: GenericSectionDetails): MutableList<GenericSectionDetails> {
        val otherSections = mutableListOf<GenericSectionDetails>()

        testAttemptDetails.ssNoSiblingHashMap[genericSectionDetails.ssNo]?.forEach {
            if (it.sssNo != genericSectionDetails.sssNo) {
                otherSections.add(it)
            }
        }

        return otherSections
    }

    fun getTotalDuration(): Int {
        return testAttemptDetails.totalDuration
    }


    fun getOptionalSectionDetailsLiveData(): MutableLiveData<GenericSectionDetails> {

        return optionalSectionDetailsLiveData

    }

    /**
     * Checked in order, so a demo outranks everything, and a free live test reports "Live" rather
     * than "Free".
     */
    fun getTestMode(): String {

        return when {
            testAttemptDetails.isDemo -> "Demo"

            isLiveTest() -> "Live"

            testAttemptDetails.isFree -> "Free"

            else -> "Paid"

        }

    }

    fun getOptionalSectionResponseLiveData(): MutableLiveData<RequestResult<Any>> {

        return optionalSectionResponseLiveData

    }

    // Unattempted questions summed over every section in the map that has details.
    fun getSectionCount(): Int {
        // Example: sections with 20 questions and 12 attempted, and with 10 questions and 10
        // attempted, give 8. A negative sum is reported as 0.
        var remainingCount = 0
        for (key in testAttemptDetails.sectionDetailsHashMap.keys) {
            getSectionDetails(key)?.let {
                val totalCount = it.totalQuestions
                val attCount = it.attemptedList?.size ?: 0
                remainingCount += totalCount - attCount
            }
        }

        return if(remainingCount > 0) remainingCount else 0
    }

    fun getSubmitLiveData(): MutableLiveData<Boolean> {

        return submitLiveData

    }

    override fun setTimerValue(value: Int) {

        timerValueLiveData.value = value

    }

    fun isSectionalSubmitted(): Boolean {

        return isSectionalSubmit

    }

    fun showSubmitDialog() {

        autoSubmitLiveData.value = true

    }

    fun getFirstLoadLiveData(): MutableLiveData<Boolean> {

        return firstLoadLiveData

    }


    override fun showDuration() {

        durationLiveData.value = true

    }

    fun getQuestionDetails(questionId : String) : QuestionDetails? {

        return testAttemptDetails.questionsMap[questionId]

    }


    fun isAsmEnabled(): Boolean {

      return  remoteRepository.isFlagEnabled()

    }

    override fun onLanguageSelected(selectedLang: String) {

       langLiveData.value = selectedLang

    }

    fun getElapsedTime(questionId: String): Long {

        return getQuestionDetails(questionId)?.elapsedTime ?: 0L

    }

    /**
     * Unlike getChosenSiblingSection, this counts the section passed in as well: true when any
     * section sharing its ssNo is chosen.
     */
    fun hasChosenSibling(genericSectionDetails: GenericSectionDetails): Boolean {
       return testAttemptDetails.ssNoSiblingHashMap[genericSectionDetails.ssNo]?.any { it.isChosen } ?: false
    }

    /**
     * The first three branches cover every case except shared time without sectional submit, and
     * return questionIndex unchanged; only that last case searches questionList.
     */
    fun getQuestionIndex(sectionIndex: Int, questionIndex: Int): Int {

        return if (isTimeShared() && isSectionalSubmitFlag()) {

            questionIndex

        } else if (isSectionalSubmitFlag() && !isTimeShared()) {

            questionIndex

        } else if (!isTimeShared() && !isSectionalSubmitFlag()) {

            questionIndex

        } else {

            var questionCount = 0

            // Walks the String entries as question ids and returns the stored questionIndex of the
            // one whose 1-based section and question numbers match the 0-based arguments. Example:
            // sectionIndex 1 with questionIndex 4 finds section 2, question 5. With no match, the
            // count of String entries is returned.
            questionList.forEach {

                if(it is String){


                    getQuestionDetails(it)?.apply {

                        if (sectionNumber == sectionIndex + 1 && questionNumber == questionIndex + 1) {

                            // A non-local return: forEach and apply are both inline, so this
                            // leaves getQuestionIndex itself.
                            return this.questionIndex

                        }

                    }



                    questionCount++
                }

            }
            questionCount

        }

    }

    fun isQuizActive(): Boolean {

        return quizOverview?.isActive ?: true

    }

    /**
     * currentQuestion is read as "s~<section>~q~<question>" with 1-based numbers: "s~2~q~5" gives
     * Pair(1, 4). A blank value or fewer than four parts gives Pair(0, 0); a non-numeric number
     * part makes toInt throw NumberFormatException.
     */
    fun getCurrentQuestionPosition(): Pair<Int, Int> {

        val formattedCurrentQuestion: String = testAttemptDetails.currentQuestion

        if(formattedCurrentQuestion.isBlank()) return Pair(0,0)

        val splitFormattedCurrentQuestion = formattedCurrentQuestion.split("~")

        return if(splitFormattedCurrentQuestion.size < 4){

            Pair(0,0)

        }else{

            Pair(splitFormattedCurrentQuestion[1].toInt() - 1,
                splitFormattedCurrentQuestion[3].toInt() - 1)

        }


    }

    fun isTestExpired(): Boolean {

        return testExpired

    }

    /**
     * Loads the question list, keeps it for getQuestionIndex, reports the current language to the
     * server, then publishes Success. A failure publishes Error and leaves questionList as it was.
     */
    fun loadQuestionsData() {

        viewModelScope.launch{

            try {

                questionsLiveData.value = RequestResult.Loading("")

                val data: List<Any> = remoteRepository.getQuestionsData(
                    testAttemptDetails.testId,
                    getTestTypeLabel(),
                    testAttemptDetails.parentId,
                    testAttemptDetails.parentType,
                    testAttemptDetails.lessonId, testAttemptDetails
                )

                setQuestionList(data)

                postCurrentTestLang()

                questionsLiveData.value = RequestResult.Success(data)

            }catch (e: Exception){

                e.printStackTrace()

                questionsLiveData.value = RequestResult.Error(e)

            }


        }

    }

    fun isCountDownStarted(): Boolean {

        return countDownStarted

    }

    /**
     * Blocks only a new question: one already in attemptedList may always change its answer.
     * Example: with maxAttemptableCount 5 and five ids attempted, a sixth question is refused and
     * the limit error is posted. A missing section allows the option.
     */
    override fun isOptionAllowed(sectionNumber: Int, questionId: String): Boolean {

       getSectionDetails(sectionNumber)?.let {

           if (!it.attemptedList.contains(questionId)) {

               if (it.hasOptionalQuestions &&
                   it.attemptedList.size >= it.maxAttemptableCount
               ) {

                   showOptionalLimitError()

                   return false

               }

           }

           return true

       } ?: run {
           return true
       }

    }

    fun getQuestionsLiveData(): MutableLiveData<RequestResult<Any>> {

        return questionsLiveData

    }

    /**
     * Uses postValue, so it works from the JavaScript thread as well as the main thread.
     */
    fun showOptionalLimitError() {

        showLoaderLiveData.postValue(true)

    }

    /**
     * Stores the overview in quizOverview before publishing it, so isQuizActive and getQuizEndTime
     * already see it when observers run.
     */
    fun loadQuizOverview(){

            viewModelScope.launch {

                try{


                   quizOverviewLiveData.value = RequestResult.Loading("")


                    val data = remoteRepository.getQuizOverviewData(
                        testAttemptDetails.testId, testAttemptDetails.parentType,
                        testAttemptDetails.parentId, testAttemptDetails.lessonId,
                        testAttemptDetails.attemptsCompleted + 1, testAttemptDetails.isReAttemptTest
                    )

                    quizOverview = data

                    quizOverviewLiveData.value = RequestResult.Success(data)

                }catch(e: Exception){

                    e.printStackTrace()

                    quizOverviewLiveData.value = RequestResult.Error(e)

                }

        }
    }

    fun getQuizOverviewLiveData(): MutableLiveData<RequestResult<Any>> {

        return quizOverviewLiveData

    }

    /**
     * The selected language label and the attempt number go to the server; failures are only
     * logged, and nothing is published.
     */
    fun postCurrentTestLang(){

        viewModelScope.launch{

            try{

                remoteRepository.postSelectedLang(
                    testAttemptDetails.testId,
                    getTestTypeLabel(),
                    testAttemptDetails.attemptsCompleted + 1

                )


            }catch (e: Exception){

                e.printStackTrace()


            }

        }

    }



        fun getTimerVisibilityLiveData(): MutableLiveData<Boolean> {

            return timerVisibilityLiveData

        }

    override fun storeAnsweredText(questionId: String, text: String) {

        answeredTexts[questionId] = text

    }

    fun isAsm(): Boolean {

        return testAttemptDetails.isAsm

    }

    fun getTimerTextLiveData(): MutableLiveData<String> {

        return timerTextLiveData

    }

    fun postTestStatus(
        lessonId: String,
        parentId: String,
        status: String,
        testId: String,
        parentType: String
    ) {

        // Uses its own repository instance instead of remoteRepository; errors are only logged.
        viewModelScope.launch {

            try {

                TestAttemptRepo().postTestStatus(lessonId, status, testId, parentId, parentType)

            } catch (e: Exception) {

                e.printStackTrace()

            }
        }
    }

    fun getMarkedLiveData(): MutableLiveData<Boolean> {

        return markedLiveData

    }

    fun getRemainingTime(): Int {

        return testAttemptDetails.remTime

    }

    /**
     * Records the choice of an optional subsection with the server; reset sends subsection number
     * 0. isChosen changes only after the call succeeds, so a failure leaves the section as it was.
     */
    fun postOptionalSectionResponse(genericSectionDetails: GenericSectionDetails,
                                  reset: Boolean) {

        viewModelScope.launch{

            try{

                optionalSectionResponseLiveData.value = RequestResult.Loading("")

                val optionalRequest = OptionalSectionResponseBody()

                val optSections = OptionalSections()
                optSections.sectionSerialNumber = genericSectionDetails.ssNo
                optSections.subSectionSerialNumber = genericSectionDetails.sssNo

                if (reset) optSections.subSectionSerialNumber = 0

                optionalRequest.optionalSections.add(optSections)

                remoteRepository.postOptionalSectionResponse(
                    testAttemptDetails.testId, optionalRequest,
                    1, testAttemptDetails.attemptsCompleted + 1
                )

                genericSectionDetails.isChosen = !reset

                optionalSectionResponseLiveData.postValue(RequestResult.Success(genericSectionDetails))

            }catch(e: Exception){

                e.printStackTrace()

                optionalSectionResponseLiveData.value = RequestResult.Error(e)


            }


        }
    }

    fun getTestLangLiveData(): MutableLiveData<String> {

        return testLangLiveData

    }

    fun getSelectedOptionLiveData(): MutableLiveData<String> {

        return selectedOptionLiveData

    }

    /**
     * Syncs only when there was enough storage at construction. With low storage it does nothing;
     * updateQuestionResponseInDb syncs directly in that case.
     */
    fun syncQuestion(questionId: String) {

        if (hasEnoughStorage) {

            syncQuestionResponse(questionId, "sync")

        }

    }

    /**
     * Entry point for marking an answer from views and the WebView. When the test lets optional
     * sections be chosen during the attempt, a non-clearing answer in an optional section not yet
     * chosen re-enters with unMark true. It then posts the section to
     * optionalSectionDetailsLiveData.
     */
    override fun markOption(
        markedResponse: String,
        questionId: String,
        sectionNumber: Int,
        reviewMode: Boolean,
        unMark: Boolean
    ) {
        getSectionDetails(sectionNumber)?.apply {
            if (testAttemptDetails.chooseOptionalSecInTest && !isChosen && isOptionalSection
                && !unMark
            ) {
               markOption(markedResponse, questionId, sectionNumber, reviewMode, true)
               optionalSectionDetailsLiveData.postValue(getSectionDetails(sectionNumber))

            } else {

                // The limit check runs only for tests that have sections with optional questions;
                // isOptionAllowed posts the error itself before this line posts it.
                if(testAttemptDetails.hasSectionWithOptionalQuestions &&
                    isOptionAllowed(sectionNumber, questionId).not() ){

                    showOptionalLimitError()

                }else {

                    updateMarkedResponse(markedResponse, questionId, sectionNumber, reviewMode, unMark)

                }

            }
        } ?: updateMarkedResponse(markedResponse, questionId, sectionNumber, reviewMode, unMark)



    }

    /**
     * Returns the first chosen sibling in the map's list order, or null when none of the others is
     * chosen.
     */
    fun getChosenSiblingSection(genericSectionDetails: GenericSectionDetails): GenericSectionDetails? {

        getSiblingSectionsExcluding(genericSectionDetails).forEach {
            if (it.isChosen) return it

        }
        return null
    }

    fun getScholarshipInfo(): Pair<Boolean, String> {

        return Pair(testAttemptDetails.isScholarshipTest, testAttemptDetails.scholarshipTestId)

    }

    /**
     * Builds a request holding only this question's answer, from memory, and posts it. For
     * "sectionalSubmit" the current-question pointer moves to the first question of the next
     * section: section 2 gives "s~3~q~1".
     */
    fun syncQuestionResponse(
        questionId: String,
        task: String,
        refresh: Boolean = false,
        submitTest: Boolean = false
    ) {

        getQuestionDetails(questionId)?.apply {

            val resp = QuestionResponseBody()
            resp.currentQuestion =
                if (task == "sectionalSubmit")
                    "s~" + (sectionNumber + 1) + "~q~1" else formattedCurrentQuestion
            resp.task = task

            val questionResponseDetails = QuestionResponseDetails()

            questionResponseDetails.bookmarked = isMarkedForReview
            questionResponseDetails.lang = LanguageCodes.toLanguageCode(questionLang)

            // Multi-answer questions send the whole list as an array, and an empty list sends an
            // empty array; others send the first response or "".
            if (isMAMCQ) {

                questionResponseDetails.multiMarkedOptions =
                    if (markedResponses.size > 0) markedResponses.toTypedArray() else arrayOf()

            } else {

                questionResponseDetails.markedOption =
                    if (markedResponses.size > 0) markedResponses[0] else ""

            }

            questionResponseDetails.sectionNumber = sectionNumber
            questionResponseDetails.time = elapsedTime.toInt()
            resp.responses[questionId] = questionResponseDetails

            // postQuestionResponse reports a non-submit success on syncResponseLiveData only when
            // refresh or submitTest is set.
            postQuestionResponse(resp, refresh || submitTest)

        }

        // For a submit this runs even when the question is unknown and no request went out;
        // setValue needs the main thread.
        if (task == "submit") {

            submitLiveData.value = submitTest

        }


    }

    fun getTestIdLiveData(): MutableLiveData<String> {

        return testIdLiveData

    }

    /**
     * galveVan tests always report "TestInterface". For live tests the tracker's current screen
     * decides: "Live Tests" and "All Test Series" pass through, an exam-screen quiz names the
     * exam, and anything else becomes "TestInterface".
     */
    fun getScreenName(): String {

        return if (testAttemptDetails.parentType=="galveVan")
            "TestInterface"
        else if (testAttemptDetails.isLiveTest) {
            val currentScreenName: String = AnalyticsTracker.getCurrentScreenName()
            return if (currentScreenName == "Live Tests") {
                "Live Tests"
            } else if (currentScreenName == "All Test Series") {
                "All Test Series"
            } else if (testAttemptDetails.parentType == "EXAM_SCREEN_QUIZ") {
                "Specific Exam Screen ~ {examName}".replace(
                    "{examName}",
                    testAttemptDetails.examName.toString()
                )
            } else {
                "TestInterface"
            }
        } else if (testAttemptDetails.parentType == "EXAM_SCREEN_QUIZ") {
            "Specific Exam Screen ~ {examName}".replace(
                "{examName}",
                testAttemptDetails.examName.toString()
            )

        } else "TestInterface"
    }

    /**
     * Asks ViewModelProvider for the activity-scoped instance until setCountDownFlag(true), then
     * returns the one already held. If the flag is set before the first call, reading the lateinit
     * field throws UninitializedPropertyAccessException.
     */
    fun getCountDownTimerViewModel(activity: FragmentActivity): CountDownTimerViewModel {

        countDownTimerViewModel = if (!countDownStarted)
            ViewModelProvider(activity)
                .get(CountDownTimerViewModel::class.java)

        else countDownTimerViewModel

        return countDownTimerViewModel

    }

    fun getSectionDetails(sectionNumber: Int) : GenericSectionDetails? {

        return testAttemptDetails.sectionDetailsHashMap[sectionNumber]

    }

    /**
     * Sends the language with the next attempt number; failures are only logged.
     */
    fun postQuizPreferredLanguage(testLang: String) {

        viewModelScope.launch {

            try{

                remoteRepository.postQuizPreferredLanguage(
                    testLang,
                    testAttemptDetails.attemptsCompleted + 1
                )

            }catch (e: Exception){

                e.printStackTrace()

            }

        }
    }


    fun getLastTestLanguage() : String{

        return lastTestLanguage

    }

    fun getParentIdValue() :String {

        return testAttemptDetails.parentId.orEmpty()
    }

    /**
     * The general quiz-started event is not sent for study-tab quizzes. sendGalveVanAnalytics
     * always runs afterwards and sends one of the study, premium or course events.
     */
    fun sendQuizStartAnalytics(context: Context) {

        val attributes = QuizStartedAttributes()

        attributes.testName = getTestNameOrDefault()
        attributes.title = getTestNameOrDefault()
        attributes.testType = getTestMode()
        attributes.testId = testAttemptDetails.testId
        attributes.externalId = testAttemptDetails.testId
        attributes.eventTag = "Start Quiz"
        attributes.courseTitle = ""

        attributes.language = getTestTypeLabel()
        attributes.label = testAttemptDetails.label

        // The exam name lists every specific exam inside brackets, and the exam title is the first
        // exam's title.
        if (testAttemptDetails.specificExams != null && testAttemptDetails.specificExams.isNotEmpty()) {

            attributes.examName =
                "[" + SpecificExam.getExamString(testAttemptDetails.specificExams) + "]"

            attributes.examTitle = testAttemptDetails.specificExams[0].title

        }

        attributes.servesOn = StringUtils.formatForAnalytics(testAttemptDetails.servesOn)

        if (!testAttemptDetails.target.isNullOrEmpty() ) {

            attributes.targetTitles = Data.getTargetTitlesString(testAttemptDetails.target)

            attributes.targetIds = Data.getTargetIDsString(testAttemptDetails.target)
        }
        if (!testAttemptDetails.targetGroup.isNullOrEmpty()) {

            attributes.targetGroupTitles = Data.getTargetGroupTitlessString(testAttemptDetails.targetGroup)

            attributes.targetGroupIds =
                Data.getTargetGroupIDssString(testAttemptDetails.targetGroup)

        }
        if (!testAttemptDetails.targetSuperGroup.isNullOrEmpty()) {

            attributes.superGroupTitles =
                Data.getSuperGroupTitlesString(testAttemptDetails.targetSuperGroup)

            attributes.superGroupIds =
                Data.getSuperGroupIDsString(testAttemptDetails.targetSuperGroup)

        }

        attributes.isLive = isLiveTest()

        attributes.sourceScreen = getScreenName()

        // Case-insensitive compare against the tracker's current screen name.
        attributes.fromLiveTestBanner = AnalyticsTracker.getCurrentScreenName().equals(
            "Live Test Banner", ignoreCase = true)

        // Group tag and tag id are sent only when both are non-empty.
        if (!testAttemptDetails.groupTag.isNullOrEmpty() && !testAttemptDetails.groupTagID.isNullOrEmpty()) {

            attributes.groupTag = testAttemptDetails.groupTag!!

            attributes.groupTagId = testAttemptDetails.groupTagID!!
        }

        if (testAttemptDetails.parentType != "galveVan") {

            // Masterclass quizzes pass their own event name; others pass null.
            AnalyticsTracker.track(
                QuizStartedEvent(attributes, if (testAttemptDetails.isFromMasterClass)
                    "masterclass_quiz_started" else null), context)

        }

        sendGalveVanAnalytics(context)

    }

    @JavascriptInterface
    fun onAnswered(index: Int, questionId: String, answers: Array<String>) {

    }



    /**
     * Called by the page through the JavaScript interface, which runs on a WebView thread rather
     * than the main thread. It applies the same limit rule as isOptionAllowed but returns false
     * without posting an error.
     */
    @JavascriptInterface
    fun shouldMarkOptionForTestOptions(sectionNumber: Int, questionId: String) : Boolean {

        var result = true

        getSectionDetails(sectionNumber)?.let {

            if(!it.attemptedList.contains(questionId)){

                if(it.hasOptionalQuestions &&
                    it.attemptedList.size >= it.maxAttemptableCount){

                    result = false

                }

            }

        }

        return result

    }

    /**
     * Both branches call markOption with reviewMode true, so answers arriving through this
     * callback do not start the time-tracking clock in updateMarkedResponse.
     */
    @JavascriptInterface
    fun onAnsweredForTestOptions(sectionNumber: Int, questionId: String,
                                 userAns: String, reviewMode: Boolean) {

        if(reviewMode.not()){
            markOption(userAns, questionId, sectionNumber, true, false)
        }else{
            markOption(userAns, questionId, sectionNumber, true, false)
        }

    }

    /**
     * Only the question id is posted; the typed text reaches answeredTexts through
     * onNumericalTypeTextInput.
     */
    @JavascriptInterface
    fun onNumericalTypeSubmit(questionId: String, input: String) {

        numericalLiveData.postValue(questionId)

    }

    @JavascriptInterface
    fun onNumericalTypeTextInput(questionId: String, input: String) {

        storeAnsweredText(questionId, input)

    }

    @JavascriptInterface
    fun showErrorToast(errorMessage: String, questionId: String) {

        // Posted from the JavaScript thread as a message and question-id pair.
        languageSelectionLiveData.postValue(Pair(errorMessage, questionId))

    }

    @JavascriptInterface
    fun stopParentScroll() {

        stopScrollLiveData.postValue(true)

    }

    /**
     * -1 signals quiz navigation; every other index goes to optionalIndexLiveData.
     */
    @JavascriptInterface
    fun onImageClicked(index: Int) {

        if(index == -1){

            quizNavLiveData.postValue(true)

        }else {

            optionalIndexLiveData.postValue(index)

        }

    }

    fun getCourseIdValue(): String {

       return testAttemptDetails.courseId

    }

    /**
     * Sends the general quiz-submitted and interaction events for every parent type except
     * galveVan, then always calls sendStudySubmitAnalytics for the study, premium or course event.
     */
    fun sendQuizSubmitAnalytics(context: Context, timeTaken: Int, isTestExpired: Boolean) {
        val attributes = QuizSubmittedAttributes()
        attributes.testName = getTestNameOrDefault()
        attributes.title = getTestNameOrDefault()
        attributes.testType = getTestMode()
        attributes.testId = testAttemptDetails.testId
        attributes.externalId = testAttemptDetails.testId
        attributes.eventTag = "Submit"
        attributes.language = getTestTypeLabel()

        // The course title comes from the cached titles by course id, or "" when absent.
        attributes.courseTitle =
            BlogTitleCache.Titles.courseTitles[testAttemptDetails.courseId] ?: ""

        if (testAttemptDetails.specificExams != null && testAttemptDetails.specificExams.isNotEmpty()) {

            attributes.examName =
                "[" + SpecificExam.getExamString(testAttemptDetails.specificExams) + "]"

            attributes.examTitle = testAttemptDetails.specificExams[0].title

        }

        attributes.servesOn = StringUtils.formatForAnalytics(testAttemptDetails.servesOn)

        if (!testAttemptDetails.target.isNullOrEmpty()) {

            attributes.targetTitles = Data.getTargetTitlesString(testAttemptDetails.target)

            attributes.targetIds = Data.getTargetIDsString(testAttemptDetails.target)
        }
        if (!testAttemptDetails.targetGroup.isNullOrEmpty()) {

            attributes.targetGroupTitles =
                Data.getTargetGroupTitlessString(testAttemptDetails.targetGroup)

            attributes.targetGroupIds =
                Data.getTargetGroupIDssString(testAttemptDetails.targetGroup)
        }
        if (!testAttemptDetails.targetSuperGroup.isNullOrEmpty()) {

            attributes.superGroupTitles =
                Data.getSuperGroupTitlesString(testAttemptDetails.targetSuperGroup)

            attributes.superGroupIds =
                Data.getSuperGroupIDsString(testAttemptDetails.targetSuperGroup)
        }

        attributes.isLive = isLiveTest()

        attributes.sourceScreen = getScreenName()

        // An expired test counts as an automatic submit; otherwise the submit is manual.
        attributes.submitMode =
            if (isTestExpired) "Auto" else "Manual"

        attributes.fromLiveTestBanner = AnalyticsTracker.getCurrentScreenName()
            .equals("Live Test Banner", ignoreCase = true)

        // Live tests are reported as "Live Quiz", all others as "Quiz".
        attributes.quizType = if (testAttemptDetails.isLiveTest) "Live Quiz" else "Quiz"

        if (!testAttemptDetails.groupTag.isNullOrEmpty() && !testAttemptDetails.groupTagID.isNullOrEmpty()) {

            attributes.groupTag = testAttemptDetails.groupTag!!

            attributes.groupTagId = testAttemptDetails.groupTagID!!
        }

        if (testAttemptDetails.parentType != "galveVan") {

            AnalyticsTracker.track(
                QuizSubmittedEvent(attributes, if (testAttemptDetails.isFromMasterClass)
                    "masterclass_quiz_submitted" else null), context)

            AnalyticsTracker.track(
                InteractionEvent("Quiz Interface", getTestNameOrDefault(), "Quiz Submitted", ""), context)

        }

        sendStudySubmitAnalytics(context,timeTaken)

    }

    fun getStateLiveData(): MutableLiveData<RequestResult<Any>> {

        return stateLiveData

    }

    fun getHashMapQuestionResponses(): HashMap<String, QuestionResponseDetails> {

        return questionResponses
    }

     fun getVisibleSectionDuration(sectionNumber: Int): Int? {
        return if (isTimeShared()) {
            testAttemptDetails.totalDuration
        } else {
            testAttemptDetails.sectionDetailsHashMap[sectionNumber]?.duration
        }
    }


    fun getSectionName(sectionNumber: Int): String {

        return  remoteRepository.formatHms(sectionNumber)


    }

    fun isSectionalSubmitFlag(): Boolean {

        return testAttemptDetails.sectionalSubmit


    }

    /**
     * Builds the generic test-started event, sends it under one of two event names, then calls
     * sendPremiumStartAnalytics for the course or premium event.
     */
    fun sendTestStartAnalytics(context: Context) {
        val attributes = TestStartedAttributes()
        attributes.testName = getTestNameOrDefault()
        attributes.title = getTestNameOrDefault()
        attributes.testType = getTestMode()
        attributes.testId = testAttemptDetails.testId
        attributes.externalId = testAttemptDetails.testId
        attributes.eventTag = "Start Test"
        attributes.language = getTestTypeLabel()
        attributes.servesOn = StringUtils.formatForAnalytics(testAttemptDetails.servesOn)

        if (!testAttemptDetails.target.isNullOrEmpty()) {

            attributes.targetTitles = Data.getTargetTitlesString(testAttemptDetails.target)

            attributes.targetIds = Data.getTargetIDsString(testAttemptDetails.target)
        }
        if (!testAttemptDetails.targetGroup.isNullOrEmpty()) {

            attributes.targetGroupTitles =
                Data.getTargetGroupTitlessString(testAttemptDetails.targetGroup)

            attributes.targetGroupIds =
                Data.getTargetGroupIDssString(testAttemptDetails.targetGroup)
        }
        if (!testAttemptDetails.targetSuperGroup.isNullOrEmpty()) {

            attributes.superGroupTitles =
                Data.getSuperGroupTitlesString(testAttemptDetails.targetSuperGroup)

            attributes.superGroupIds =
                Data.getSuperGroupIDsString(testAttemptDetails.targetSuperGroup)
        }

        attributes.sourceScreen = getScreenName()

        // courseName here is this ViewModel's own field, separate from
        // testAttemptDetails.courseName used just below.
        if (courseName.isNotEmpty()) {

            attributes.courseTitle = courseName
        }

        if (!testAttemptDetails.parentType.isNullOrEmpty()) {

            attributes.parentType = testAttemptDetails.parentType
        }

        if (!testAttemptDetails.parentId.isNullOrEmpty()) {

            attributes.parentId = testAttemptDetails.parentId
        }

        if (!testAttemptDetails.courseName.isNullOrEmpty()) {

            attributes.courseName = testAttemptDetails.courseName
        }

        attributes.isFree = testAttemptDetails.isFree
        attributes.category = testAttemptDetails.category
        attributes.isPypPdfAvailable = testAttemptDetails.isPYPPDFAvailable
        attributes.attemptNumber = testAttemptDetails.attemptsCompleted + 1
        attributes.userType = AppUtils.getUserType()
        attributes.purchaseStatus = AppUtils.getPurchaseStatus(testAttemptDetails.purchaseInfo)

        // Super coaching tests override the type, source screen and category before sending, and
        // use their own event name.
        if (testAttemptDetails.isSuper) {

            attributes.testType = "Paid"
            attributes.sourceScreen = "Super Coaching Test Series"
            attributes.isSuper = testAttemptDetails.isSuper
            attributes.goalId = testAttemptDetails.goalId
            attributes.goalTitle = testAttemptDetails.goalTitle
            attributes.category = "TestSeries"

            AnalyticsTracker.track(
                TestStartedEvent(attributes, "zaltetia_test_started"), context)

        } else {

            AnalyticsTracker.track(
                TestStartedEvent(attributes, "test_started"), context)

        }

        sendPremiumStartAnalytics(context)

    }

    fun getTestStartSectionName(sectionNumber: Int): String {

        return remoteRepository.formatMs(sectionNumber)

    }

    fun getTimeTakenLiveData(): MutableLiveData<RequestResult<Any>> {

        return timeTakenLiveData

    }

    fun isLoggedIn(): Boolean {

        return remoteRepository.isLoggedIn()

    }

    fun getLanguageLiveData(): MutableLiveData<String> {

      return languageLiveData

    }

    /**
     * Sends the scholarship event when it applies, then the submitted event under one of two
     * names, then the course or premium event from sendPremiumSubmitAnalytics.
     */
    fun sendTestSubmitAnalytics(context: Context, timeTaken: Int, isTestExpired: Boolean) {

        val attributes = TestSubmittedAttributes()
        attributes.testName = getTestNameOrDefault()
        attributes.title = getTestNameOrDefault()
        attributes.testType = getTestMode()
        attributes.testId = testAttemptDetails.testId
        attributes.externalId = testAttemptDetails.testId
        attributes.eventTag = "Submit"
        attributes.language = getTestTypeLabel()

        attributes.courseTitle =
            BlogTitleCache.Titles.courseTitles[testAttemptDetails.courseId] ?: ""

        if (!testAttemptDetails.specificExams.isNullOrEmpty()) {

            attributes.examName =
                "[" + SpecificExam.getExamString(testAttemptDetails.specificExams) + "]"

            attributes.examTitle = testAttemptDetails.specificExams[0].title
        }

        attributes.servesOn = StringUtils.formatForAnalytics(testAttemptDetails.servesOn)

        if (!testAttemptDetails.target.isNullOrEmpty()) {

            attributes.targetTitles = Data.getTargetTitlesString(testAttemptDetails.target)
        }
        if (!testAttemptDetails.targetGroup.isNullOrEmpty()) {

            attributes.targetGroupTitles =
                Data.getTargetGroupTitlessString(testAttemptDetails.targetGroup)
        }
        if (!testAttemptDetails.targetSuperGroup.isNullOrEmpty()) {

            attributes.superGroupTitles =
                Data.getSuperGroupTitlesString(testAttemptDetails.targetSuperGroup)
        }

        attributes.isLive = isLiveTest()
        attributes.isFree = testAttemptDetails.isFree
        attributes.sourceScreen = getScreenName()
        attributes.submitMode = if (isTestExpired) "Auto" else "Manual"
        attributes.isPypPdfAvailable = testAttemptDetails.isPYPPDFAvailable
        attributes.category = testAttemptDetails.category

        if (!testAttemptDetails.parentType.isNullOrEmpty()) {

            attributes.parentType = testAttemptDetails.parentType
        }
        if (!testAttemptDetails.parentType.isNullOrEmpty()) {

            attributes.contentType = testAttemptDetails.parentType
        }
        if (!testAttemptDetails.parentId.isNullOrEmpty()) {

            attributes.parentId = testAttemptDetails.parentId
        }
        if (!testAttemptDetails.courseName.isNullOrEmpty()) {

            attributes.courseName = testAttemptDetails.courseName
        }

        attributes.freeTest = testAttemptDetails.isFree
        attributes.productName = testAttemptDetails.courseName

        // Live tests also report their start and end times.
        if (testAttemptDetails.isLiveTest) {

            attributes.liveStartTime = StringUtils.formatForAnalytics(testAttemptDetails.servesOn)

            attributes.liveEndTime = StringUtils.formatForAnalytics(testAttemptDetails.endTime)
        }

        // Seconds are split with integer division and remainder: 754 seconds becomes "12Mins 34"
        // before formatForAnalytics.
        attributes.timeTaken =
            StringUtils.formatForAnalytics((timeTaken / 60).toString() + "Mins " + timeTaken % 60)

        // Scholarship tests also send their own event, before the main submitted event.
        if (testAttemptDetails.isScholarshipTest) {

            val scholarshipAttributes = ScholarshipTestAttributes()
            scholarshipAttributes.courseId = testAttemptDetails.courseId
            scholarshipAttributes.courseName = testAttemptDetails.courseName
            scholarshipAttributes.screenName = getScreenName()
            scholarshipAttributes.targetName = testAttemptDetails.targetName
            scholarshipAttributes.targetGroupName = testAttemptDetails.targetGroupName
            scholarshipAttributes.superGroupName = testAttemptDetails.targetSuperGroupName
            scholarshipAttributes.startTime = testAttemptDetails.startTime
            scholarshipAttributes.endTime = testAttemptDetails.endTime
            scholarshipAttributes.language = getTestTypeLabel()
            scholarshipAttributes.testName = getTestNameOrDefault()
            scholarshipAttributes.testId = testAttemptDetails.testId

            AnalyticsTracker.track(
                ScholarshipTestSubmittedEvent(scholarshipAttributes, "scholarship_test_submitted"), context)
        }

        attributes.attemptNumber = testAttemptDetails.attemptsCompleted + 1
        attributes.userType = AppUtils.getUserType()
        attributes.purchaseStatus = AppUtils.getPurchaseStatus(testAttemptDetails.purchaseInfo)

        // As at the start, super coaching tests override type, source screen and category and use
        // their own event name.
        if (testAttemptDetails.isSuper) {

            attributes.testType = "Paid"
            attributes.sourceScreen = "Super Coaching Test Series"
            attributes.category = "TestSeries"
            attributes.goalId = testAttemptDetails.goalId
            attributes.goalTitle = testAttemptDetails.goalTitle

            AnalyticsTracker.track(
                TestSubmittedEvent(attributes, "zaltetia_test_submitted"), context)

        } else {

            AnalyticsTracker.track(
                TestSubmittedEvent(attributes, "test_submitted"), context)

        }

        sendPremiumSubmitAnalytics(context, timeTaken)

    }

    /**
     * Returns currentLanguage, the value given to setCurrentLanguage; loadConfirmationDetails uses
     * it as a key into the question map.
     */
    fun getCurrentQuestionId(): String {

       return currentLanguage

    }

    fun getCalculatorLiveData(): MutableLiveData<Boolean> {

       return calculatorLiveData

    }

    fun  getTestIdValue(): String {

        return testAttemptDetails.testId

    }

    /**
     * On success publishes Success(Unit) on timeTakenLiveData and then reports the language to the
     * server; the repository receives testAttemptDetails along with the ids.
     */
    fun loadSelectedLangResponse(){

        viewModelScope.launch{

            try {

                remoteRepository.getSelectedLangData(testAttemptDetails.testId,
                    getTestTypeLabel(),  testAttemptDetails.parentId,
                    testAttemptDetails.parentType, testAttemptDetails.lessonId, testAttemptDetails)

              timeTakenLiveData.value = RequestResult.Success(Unit)

                postCurrentTestLang()

            }catch(e: Exception){

                e.printStackTrace()

                timeTakenLiveData.value = RequestResult.Error(e)


            }

        }

    }

    /**
     * Posted, so it may be called from any thread.
     */
    fun showTimer() {

        timerVisibilityLiveData.postValue(true)

    }

    fun isLiveTest() = testAttemptDetails.isLiveTest

}
