package app.mapping

import android.content.Context
import app.goal.state.AppPrefs
import app.goal.state.SavedTestStore
import com.dornerio.tbapp.R
import com.dornerio.tbapp.libs.DateUtil
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse.Data.YearWiseTest
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

/**
 * Fills the display state of test and quiz cards: the type, the flags the server sends under one
 * name and the cards read under another (live, free, registered, resumable), and the call
 * to action worked out from the test's times, registration and submission.
 */
object QuizTestDecorator {

    fun applyType(test: TestSeriesSectionTest, type: String) {
        test.type = type
    }

    fun markType(test: TestSeriesSectionTest, type: String) = applyType(test, type)

    /** The screen a card opens is named by its type. */
    fun applyTypeLabel(test: TestSeriesSectionTest, type: String) {
        test.screen = type
    }

    fun applyTypeFlags(test: TestSeriesSectionTest, showTags: Boolean) {
        test.showTags = showTags
    }

    fun setShowState(test: TestSeriesSectionTest, show: Boolean) {
        test.showTags = show
    }

    fun setActivePass(test: TestSeriesSectionTest, hasActivePass: Boolean) {
        test.isFree = hasActivePass || test.isFree || test.isFreeTest || test.free
        test.free = test.isFree
    }

    fun applyDefaults(test: TestSeriesSectionTest) {
        if (test.screen.isEmpty()) test.screen = test.type
        if (test.type.isEmpty()) test.type = if (test.isTypeQuiz) "QUIZ" else "TEST"
    }

    fun applyLiveFlags(test: TestSeriesSectionTest) {
        test.isLive = test.isLive || test.live
        test.live = test.isLive
    }

    fun applyStatusFlags(test: TestSeriesSectionTest) {
        test.isRegistered = test.isRegistered || test.registered
        test.registered = test.isRegistered
        test.isResumable = test.isResumable || test.resumable || test.status == "resumable"
        test.resumable = test.isResumable
    }

    fun applyDisplayFlags(test: TestSeriesSectionTest) {
        test.isFree = test.isFree || test.free || test.isFreeTest
        test.free = test.isFree
        test.lastItem = test.lastItem || test.isLastItem
    }

    /** An attempted test shows its result. */
    fun applyAttemptedState(test: TestSeriesSectionTest) {
        test.attemptedtestItem = true
        test.cta = LiveStatusConstants.VIEW_RESULT
    }

    fun applyTimeStatus(test: TestSeriesSectionTest, curTime: String) {
        test.curTime = curTime
        test.cta = TestStateHelper.getLiveCta(test)
    }

    /** Flags, then the call to action: the live one for live tests, the quiz one otherwise. */
    fun decorate(test: TestSeriesSectionTest, curTime: String = test.curTime) {
        test.curTime = curTime
        applyDefaults(test)
        applyLiveFlags(test)
        applyStatusFlags(test)
        applyDisplayFlags(test)
        test.cta = if (test.isLive) TestStateHelper.getLiveCta(test) else TestStateHelper.getFreeTestCta(test)
    }

    /** A previous year paper counts as purchased when it is free or the student has access. */
    fun decorate(test: YearWiseTest.Test): YearWiseTest.Test =
        test.copy(isFree = test.isFree == true || test.hasAccess == true)

    fun applyState(test: TestSeriesSectionTest, curTime: String) = decorate(test, curTime)

    fun updateState(test: TestSeriesSectionTest) = decorate(test)

    fun prepareTest(test: TestSeriesSectionTest) {
        applyLiveFlags(test)
        applyStatusFlags(test)
        applyDisplayFlags(test)
    }

    fun prepare(context: Context, test: TestSeriesSectionTest) {
        setActivePass(test, AppPrefs.hasActivePass())
        decorate(test)
    }

    /** Records whether the student saved the test. */
    fun record(test: TestSeriesSectionTest) {
        test.isSaved = SavedTestStore.isSaved(test.id)
    }

    /** The position of the first test card, or -1. */
    fun indexOfFirstSection(items: List<Any?>): Int = items.indexOfFirst { it is TestSeriesSectionTest }

    object TestStateHelper {

        fun initState(test: TestSeriesSectionTest) = prepareTest(test)

        /** The position of the last subsection header (a Section row) in a section list, or -1. */
        fun lastSectionIndex(items: List<Any?>): Int = items.indexOfLast { it is Section }

        /** A section list's test: pass access, flags and call to action. */
        fun setTestState(context: Context, test: TestSeriesSectionTest) = prepare(context, test)

        /** Then the days and hours the test stays available. */
        fun updateTestState(test: TestSeriesSectionTest) = applyTimes(test)

        /** The series' section at [sectionIndex]; an empty section (no subsections) when there is none. */
        fun getSection(responses: TestSeriesSectionsResponses, sectionIndex: Int): Section =
            responses.testSeriesResponse.testSeries.details.sections.getOrNull(sectionIndex) ?: Section()

        fun updateState(test: TestSeriesSectionTest, showTags: Boolean) {
            applyTypeFlags(test, showTags)
            applyDefaults(test)
        }

        fun setTestType(test: TestSeriesSectionTest, type: String) = applyType(test, type)

        /** The server time a list was fetched at; the card's state and call to action follow from it. */
        fun applyCurTime(test: TestSeriesSectionTest, curTime: String?) = decorate(test, curTime.orEmpty())

        /** Marks a test as live (or not) and fills the flags the cards read. */
        fun applyFlags(test: TestSeriesSectionTest, isLiveTest: Boolean) {
            test.isLive = isLiveTest
            test.live = isLiveTest
            prepareTest(test)
        }

        fun applyType(test: TestSeriesSectionTest, type: String) = QuizTestDecorator.applyType(test, type)

        fun applyDefaults(test: TestSeriesSectionTest) = QuizTestDecorator.applyDefaults(test)

        /** Days and hours until the test stops being available, as the section lists count them. */
        fun applyTimes(test: TestSeriesSectionTest) {
            val expDate = com.dornerio.tbapp.libs.AppUtils.parseServerTime(test.availTill)
            val currentDate = com.dornerio.tbapp.libs.DateUtils2.now()
            if (expDate != null && currentDate != null) {
                test.daysToExpire = com.dornerio.tbapp.libs.DateUtils2.hoursBetween(currentDate, expDate) / 24
                test.hoursToExpire = com.dornerio.tbapp.libs.DateUtils2.hoursBetween(currentDate, expDate)
            }
        }

        /** Whether the student may take the test: free, or unlocked by an active pass. */
        fun applyPermissions(test: TestSeriesSectionTest) = setActivePass(test, AppPrefs.hasActivePass())

        /** Before the start: register or registered; during: start; after: result or over. */
        fun getLiveCta(test: TestSeriesSectionTest): Int {
            val now = DateUtil.parseServerTime(test.curTime)?.time ?: System.currentTimeMillis()
            val start = DateUtil.parseServerTime(test.startTime.ifEmpty { test.availFrom })?.time
            val end = DateUtil.parseServerTime(test.endTime.ifEmpty { test.availTill })?.time
            return when {
                test.submittedTest != null || test.attemptedtestItem -> LiveStatusConstants.VIEW_RESULT
                start != null && now < start ->
                    if (test.isRegistered || test.registered) LiveStatusConstants.REGISTERED else LiveStatusConstants.REGISTER
                end != null && now >= end -> LiveStatusConstants.TIMEOVER
                else -> LiveStatusConstants.START
            }
        }

        fun getFreeTestCta(test: TestSeriesSectionTest): Int = when {
            test.submittedTest != null -> if (test.type == "QUIZ") R.string.view_quiz else R.string.view_results
            test.isResumable || test.resumable -> if (test.type == "QUIZ") R.string.resume_quiz else R.string.resume_test
            else -> if (test.type == "QUIZ") R.string.start_quiz else R.string.start_test
        }
    }
}
