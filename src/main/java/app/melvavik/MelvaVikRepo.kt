/*
 * Builds the screen state for one test or quiz. getQuizResponse fetches the test overview and the
 * student's event data in parallel. onQuizResponse then writes timing flags into response.data in
 * place, picks a call-to-action string resource with getCtaResultId and a countdown label with
 * getDateToShow. Both helpers read those flags, so the flags must be set first. logTestStatus is a
 * separate call that reports a status string through LivePanelRepository.
 */
package app.melvavik

import android.content.res.Resources
import app.share.CommonUtils
import com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz.QuizResponse
import com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz.QuizResponseData
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.StudentRepo
import com.dornerio.tbapp.resource_module.R
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import testseries.livepanel.LivePanelRepository

/**
 * Takes Resources only to build the LivePanelRepository; retrofit and ioDispatcher come from
 * BaseRepo.
 */
class MelvaVikRepo(resources: Resources) : BaseRepo() {
    private val quizApi = retrofit.create(QuizApi::class.java)
    /**
     * Read afresh on each access, so every status flag below is judged against the time of each
     * request; a long-lived repo does not keep a stale reference time.
     */
    private val serverTime get() = DateUtils2.now()
    /**
     * Supplies the student's event data, including the list of registered test ids.
     */
    private var repository = StudentRepo()
    /**
     * Used only by logTestStatus.
     */
    private val stringProvider = LivePanelRepository(resources)

    private fun getCtaResultId(
        isRegistered: Boolean, isAvailable: Boolean, isEnded: Boolean, isStarted: Boolean,
        isExpired: Boolean, isAttempted: Boolean, isResultOut: Boolean, isLive: Boolean,
        isQuiz: Boolean
    ): Int {
        // -1 is returned only in the live branch when nothing matches, e.g. not attempted,
        // unregistered, started but not available, not ended, not expired.
        var ctaResId = -1
        // Branches are checked top to bottom and the first match wins, so order settles overlaps:
        // a live, attempted, started test with no result yet shows check_status even if it is also
        // expired.
        if (isLive) {
            // if the test is live
            if (isAttempted) {
                // if user has attempted the test
                if (!isRegistered && !isStarted) {
                    // if test not registered and not started
                    ctaResId = R.string.register
                } else if (isStarted && !isResultOut) {
                    // if test is started but the result is not out
                    ctaResId = R.string.check_status
                } else if (isResultOut && !isExpired) {
                    // if test result out and not expired, that is available
                    ctaResId = R.string.view_results
                } else if (isExpired) {
                    // if test is expired
                    ctaResId =
                        if (isQuiz) R.string.quiz_expired else R.string.test_expired
                } else if (isRegistered) {
                    // if test is registered but yet to start
                    ctaResId = R.string.registered
                }
            } else {
                // if the user has not attempted the test
                if (!isRegistered && !isStarted) {
                    ctaResId = R.string.register
                } else if (isAvailable && isStarted && !isEnded) {
                    // Start needs available, started and not ended together; a registered live
                    // test past startTime but before availFrom, not ended or expired, falls
                    // through to registered instead.
                    ctaResId =
                        if (isQuiz) R.string.start_quiz else R.string.start_test
                } else if (isEnded && !isExpired) {
                    ctaResId =
                        if (isQuiz) R.string.quiz_over else R.string.test_over
                } else if (isExpired) {
                    ctaResId =
                        if (isQuiz) R.string.quiz_expired else R.string.test_expired;
                } else if (isRegistered) {
                    ctaResId = R.string.registered
                }
            }
        } else {
            // if the quiz is not live / quiz
            ctaResId = if (isAttempted) {
                // An attempted non-live test with no published result offers start again unless
                // expired; expiry takes priority over both start and view_results.
                if (!isResultOut || isExpired) {
                    if (isExpired) {
                        if (isQuiz) R.string.quiz_expired else R.string.test_expired
                    } else {
                        if (isQuiz) R.string.start_quiz else R.string.start_test
                    }
                } else {
                    R.string.view_results
                }
            } else {
                // Unattempted non-live tests ignore registration, availability and start times;
                // only expiry changes the label.
                if (isExpired) {
                    if (isQuiz) R.string.quiz_expired else R.string.test_expired
                } else {
                    if (isQuiz) R.string.start_quiz else R.string.start_test
                }
            }
        }
        return ctaResId
    }

    /**
     * Suspends on the network call; any request or parse error propagates to getQuizResponse.
     */
    private suspend fun getTestData(testId: String): QuizResponse {
        return quizApi.fetchOverview(testId)
    }

    /**
     * Adds a fixed 30 minutes to the given date, not to the current time; the helper may return
     * null.
     */
    private fun addTimeToServerCurrentTime(date: Date): Date? {
        return DateUtils2.addMinutes(date, 30L, TimeUnit.MINUTES)
    }

    private suspend fun getStudentData(): EventGsonStudent {
        return repository.getStudentEvents()
    }

    /**
     * Returns a label only for live tests, and only when the day count falls in 0..15; otherwise
     * null. Day counts and time differences here use the device clock via Calendar, not
     * serverTime.
     */
    private fun getDateToShow(quizData: QuizResponseData, isQuiz: Boolean): String? {
        if (quizData.testDetails.isLive) {
            if (quizData.isQuizAvailable && quizData.isQuizStarted && !quizData.isQuizEnded) {
                val it: String = quizData.testDetails.endTime
                val endDate = CommonUtils.parseServerTime(quizData.testDetails.endTime)
                val currentTime = Calendar.getInstance().time
                val numberOfDays = DateUtils2.daysBetween(endDate, currentTime)
                // Example: 1 gives "Quiz Ends in 1 day", 3 gives "Test Ends in 3 days"; the
                // singular is used only at exactly 1.
                if (numberOfDays in 1..15) {
                    return if (numberOfDays == 1) {
                        if (isQuiz) "Quiz Ends in ${numberOfDays} day" else "Test Ends in ${numberOfDays} day"
                    } else {
                        if (isQuiz) "Quiz Ends in ${numberOfDays} days" else "Test Ends in ${numberOfDays} days"
                    }
                } else if (numberOfDays == 0) {
                    // On the final day the wording switches to the time left, formatted by
                    // CommonUtils.formatTimeDifference from now to the parsed end time.
                    return if (isQuiz) {
                        "Quiz Ends in ${
                            CommonUtils.formatTimeDifference(
                                Calendar.getInstance().time,
                                CommonUtils.parseServerTime(it)
                            )
                        }"
                    } else {
                        "Test Ends in ${
                            CommonUtils.formatTimeDifference(
                                Calendar.getInstance().time,
                                CommonUtils.parseServerTime(it)
                            )
                        }"
                    }
                }
            } else if (quizData.isQuizAvailable && !quizData.isQuizStarted) {
                // This upcoming branch requires availability but not start, so a live test before
                // availFrom gets no label; the same 1..15 and 0 rules apply to the start time.
                val it = quizData.testDetails.startTime
                val startDate = CommonUtils.parseServerTime(it)
                val currentTime = Calendar.getInstance().time
                val numberOfDays = DateUtils2.daysBetween(startDate, currentTime)
                if (numberOfDays in 1..15) {
                    return if (numberOfDays == 1) {
                        if (isQuiz) "Quiz Starts in ${numberOfDays} day" else "Test Starts in ${numberOfDays} day"
                    } else {
                        if (isQuiz) "Quiz Starts in ${numberOfDays} days" else "Test Starts in ${numberOfDays} days"
                    }
                } else if (numberOfDays == 0) {
                    return if (isQuiz) {
                        "Quiz Starts in ${
                            CommonUtils.formatTimeDifference(
                                Calendar.getInstance().time,
                                CommonUtils.parseServerTime(it)
                            )
                        }"
                    } else {
                        "Test Starts in ${
                            CommonUtils.formatTimeDifference(
                                Calendar.getInstance().time,
                                CommonUtils.parseServerTime(it)
                            )
                        }"
                    }
                }
            }
        }
        return null
    }

    /**
     * Exact, case-sensitive match of the test id against the student's registered ids.
     */
    private fun checkIfIdPresentInRegisteredTests(tests: List<String>, testId: String): Boolean {
        return tests.contains(testId)
    }

    // results are treated as out 30 minutes after the end time
    private fun isResultOut(resultDateStr: Date): Boolean {
        // A null from the date helper counts as result not out. Example: an end time of 10:00 lets
        // view_results appear only after 10:30 server time.
        val resultDate = addTimeToServerCurrentTime(resultDateStr)
        return if (resultDate != null) serverTime.after(resultDate) else false
    }

    private fun onQuizResponse(
        response: QuizResponse,
        data: EventGsonStudent,
        testId: String,
        isQuiz: Boolean
    ): QuizState {
        // When the student data has no tests list, isQuizRegistered keeps the value parsed from
        // the overview response.
        data.data.tests?.let { response.data.isQuizRegistered = checkIfIdPresentInRegisteredTests(it, testId); }
        // check is registered

        val startTime = CommonUtils.parseServerTime(response.data.testDetails.startTime)
        val endTime = CommonUtils.parseServerTime(response.data.testDetails.endTime)
        val availFrom = CommonUtils.parseServerTime(response.data.testDetails.availFrom)
        val availTill = CommonUtils.parseServerTime(response.data.testDetails.availTill)
        val isResultOut = isResultOut(endTime)
        // Each comparison is strict and reads serverTime anew; at exactly availFrom the test is
        // not yet available, and at exactly availTill it is neither available nor expired.
        response.data.isQuizAvailable = serverTime.after(availFrom) && serverTime.before(availTill)
        response.data.isQuizEnded = serverTime.after(endTime)
        response.data.isQuizStarted = serverTime.after(startTime)
        response.data.isQuizExpired = serverTime.after(availTill)
        response.data.isResultOut = isResultOut
        // cta and dateToShow must be computed after all flags above are assigned, since both read
        // them from response.data.
        response.data.cta =
            getCtaResultId(
                response.data.isQuizRegistered,
                response.data.isQuizAvailable,
                response.data.isQuizEnded,
                response.data.isQuizStarted,
                response.data.isQuizExpired,
                response.data.submission.isAttempted,
                response.data.isResultOut,
                response.data.testDetails.isLive,
                isQuiz
            )
        response.data.dateToShow = getDateToShow(response.data, isQuiz)
        return QuizState(response, data)
    }

    suspend fun getQuizResponse(testId: String, isQuiz: Boolean): QuizState {
        // Both requests run concurrently on ioDispatcher; if either throws, the other is cancelled
        // and the exception leaves withContext, so no partial state is built.
        return withContext(ioDispatcher) {
            val quizDataDeferred = async { getTestData(testId) }
            val studentDataDeferred = async { getStudentData() }

            val quizResponse = quizDataDeferred.await()
            val studentData = studentDataDeferred.await()
            onQuizResponse(quizResponse, studentData, testId, isQuiz)
        }
    }

    /**
     * blockingGet holds an IO thread until LivePanelRepository's call completes, then returns its
     * value or rethrows its error.
     */
    suspend fun logTestStatus(testId: String, status: String) =
        withContext(ioDispatcher) { stringProvider.logTestStatus(testId, status).blockingGet() }
}
